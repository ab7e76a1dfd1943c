package com.realsil.sdk.bbpro.model;

public class DeviceInfo {
}
