package com.realsil.sdk.bbpro;

public class BeeProManager {
}
