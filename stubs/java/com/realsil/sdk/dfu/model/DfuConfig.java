package com.realsil.sdk.dfu.model;

public class DfuConfig {
}
