package com.realsil.sdk.support.settings;

public class BasePreferenceFragment {
}
