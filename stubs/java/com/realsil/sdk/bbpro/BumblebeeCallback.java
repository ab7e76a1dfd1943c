package com.realsil.sdk.bbpro;

public abstract class BumblebeeCallback {
}
