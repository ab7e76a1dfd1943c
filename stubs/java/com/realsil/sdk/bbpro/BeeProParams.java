/* Stand-in for Realtek's BBPro SDK BeeProParams (com.realsil.sdk.bbpro), which can't be had here: the options of the earbud manager. */
package com.realsil.sdk.bbpro;

public class BeeProParams {
    public boolean autoConnectOnStart;
    public boolean foreground;
    public boolean listenHfp;
    public boolean functionModuleEnabled;
    public boolean otaModuleEnabled;
    public boolean eqModuleEnabled;
    public boolean ttsModuleEnabled;

    public static class Builder {
        private final BeeProParams params = new BeeProParams();

        public Builder autoConnectOnStart(boolean enabled) {
            params.autoConnectOnStart = enabled;
            return this;
        }

        public Builder foreground(boolean enabled) {
            params.foreground = enabled;
            return this;
        }

        public Builder listenHfp(boolean enabled) {
            params.listenHfp = enabled;
            return this;
        }

        public Builder functionModuleEnabled(boolean enabled) {
            params.functionModuleEnabled = enabled;
            return this;
        }

        public Builder otaModuleEnabled(boolean enabled) {
            params.otaModuleEnabled = enabled;
            return this;
        }

        public Builder eqModuleEnabled(boolean enabled) {
            params.eqModuleEnabled = enabled;
            return this;
        }

        public Builder ttsModuleEnabled(boolean enabled) {
            params.ttsModuleEnabled = enabled;
            return this;
        }

        public BeeProParams build() {
            return params;
        }
    }
}
