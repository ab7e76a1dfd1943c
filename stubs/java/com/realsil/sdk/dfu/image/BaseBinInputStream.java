package com.realsil.sdk.dfu.image;

public class BaseBinInputStream {
}
