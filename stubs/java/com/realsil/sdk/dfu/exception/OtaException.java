package com.realsil.sdk.dfu.exception;

public class OtaException {
}
