package com.realsil.sdk.bbpro.core;

public class BeeError {
}
