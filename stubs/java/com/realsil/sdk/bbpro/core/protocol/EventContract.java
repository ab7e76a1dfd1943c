package com.realsil.sdk.bbpro.core.protocol;

public class EventContract {
}
