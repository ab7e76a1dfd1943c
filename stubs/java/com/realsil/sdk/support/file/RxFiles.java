package com.realsil.sdk.support.file;

public class RxFiles {
}
