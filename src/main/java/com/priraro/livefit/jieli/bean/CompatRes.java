/*
 * Answers getStr through a private strategy interface that has three fixed-string implementations;
 * the field is set to API17, so getStr returns "17".
 */
package com.priraro.livefit.jieli.bean;

public class CompatRes {

    private interface ICompatRes {

        String getStr();
    }

    /**
     * Changing this assignment selects a different string.
     */
    private ICompatRes iCompatRes = new API17();

    String getStr() {
        return iCompatRes.getStr();
    }

    private static class API19 implements ICompatRes {

        @Override
        public String getStr() {
            return "19";
        }
    }

    private static class API18 implements ICompatRes {

        @Override
        public String getStr() {
            return "18";
        }
    }

    private static class API17 implements ICompatRes {

        @Override
        public String getStr() {
            return "17";
        }
    }
}
