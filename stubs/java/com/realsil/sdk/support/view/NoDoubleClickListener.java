package com.realsil.sdk.support.view;

public abstract class NoDoubleClickListener {
}
