package com.realsil.sdk.support.view;

public class SettingsItem {
}
