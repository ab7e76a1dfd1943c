package com.realsil.sdk.dfu.base;

public class BaseDfuTask {
}
