/* Stand-in for Realtek's DFU SDK ConnectParams (com.realsil.sdk.dfu.utils), which can't be had here: whom and how to connect for an OTA run. */
package com.realsil.sdk.dfu.utils;

import java.util.UUID;

/**
 * Made only by Builder.build, which copies the address, local name and service UUID into final
 * fields; the builder's other settings are not carried over.
 */
public class ConnectParams {
    private final String address;
    private final String localName;
    private final UUID otaServiceUuid;

    private ConnectParams(Builder b) {
        address = b.address;
        localName = b.localName;
        otaServiceUuid = b.otaServiceUuid;
    }

    public String getAddress() {
        return address;
    }

    public String getLocalName() {
        return localName;
    }

    public UUID getOtaServiceUuid() {
        return otaServiceUuid;
    }

    public static class Builder {
        private String address;
        private boolean hid;
        private int reconnectTimes;
        private String localName;
        private UUID otaServiceUuid;
        private int usbGattRxEndpointType;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder hid(boolean hid) {
            this.hid = hid;
            return this;
        }

        public Builder reconnectTimes(int times) {
            this.reconnectTimes = times;
            return this;
        }

        public Builder localName(String localName) {
            this.localName = localName;
            return this;
        }

        public Builder otaServiceUuid(UUID uuid) {
            this.otaServiceUuid = uuid;
            return this;
        }

        public Builder usbGattRxEndpointType(int type) {
            this.usbGattRxEndpointType = type;
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(this);
        }
    }
}
