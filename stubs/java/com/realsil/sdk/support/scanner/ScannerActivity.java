package com.realsil.sdk.support.scanner;

public class ScannerActivity {
}
