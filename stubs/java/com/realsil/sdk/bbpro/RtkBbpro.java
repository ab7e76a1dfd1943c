package com.realsil.sdk.bbpro;

public class RtkBbpro {
}
