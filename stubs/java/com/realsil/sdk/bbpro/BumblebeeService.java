package com.realsil.sdk.bbpro;

public class BumblebeeService {
}
