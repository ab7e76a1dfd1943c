package com.realsil.sdk.support.widget;

public class SmoothRecyclerView {
}
