/* Stand-in for Realtek's BBPro SDK EventContract (com.realsil.sdk.bbpro.core.protocol), which can't be had here: parses the event payloads the tools read. */
package com.realsil.sdk.bbpro.core.protocol;

public final class EventContract {
    private EventContract() {
    }

    /** Name report: first byte the name type (0 LE, 1 legacy), then the name bytes. */
    public static final class ReportName {
        public int type;
        public byte[] name;

        public static ReportName builder(byte[] payload) {
            if (payload == null || payload.length < 1) {
                return null;
            }
            ReportName report = new ReportName();
            report.type = payload[0] & 0xFF;
            report.name = new byte[payload.length - 1];
            System.arraycopy(payload, 1, report.name, 0, report.name.length);
            return report;
        }
    }
}
