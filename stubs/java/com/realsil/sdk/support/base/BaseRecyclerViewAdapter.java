package com.realsil.sdk.support.base;

public class BaseRecyclerViewAdapter {
}
