package com.realsil.sdk.support.view;

public class LineItemDecoration {
}
