package com.realsil.sdk.bbpro.core.transportlayer;

public abstract class TransportLayerCallback {
}
