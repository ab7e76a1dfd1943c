package com.realsil.sdk.support.utilities;

public class NetworkHelper {
}
