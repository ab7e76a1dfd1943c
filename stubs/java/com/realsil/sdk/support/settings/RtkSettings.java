package com.realsil.sdk.support.settings;

public class RtkSettings {
}
