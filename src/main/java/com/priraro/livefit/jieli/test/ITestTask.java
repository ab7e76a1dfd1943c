package com.priraro.livefit.jieli.test;

/**
 * 测试任务: started with startTest, it reports log lines to its OnTestLogCallback and its result (code 0 = success) to its INextTask.
 */
public interface ITestTask {

    void startTest();

    void stopTest();

    String getName();

    void setOnTestLogCallback(OnTestLogCallback callback);

    void setINextTask(INextTask nextTask);

    interface INextTask {
        void next(TestResult result);
    }

    class TestResult {
        public final int code;
        public final String message;

        public TestResult(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return "TestResult{code=" + code + ", message='" + message + "'}";
        }
    }
}
