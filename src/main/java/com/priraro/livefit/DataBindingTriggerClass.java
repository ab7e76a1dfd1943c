/*
 * Declares an empty public class with no fields or methods.
 */
package com.priraro.livefit;

public class DataBindingTriggerClass {
}
