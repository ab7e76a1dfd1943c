package com.realsil.sdk.dfu.utils;

public class DfuAdapter {
}
