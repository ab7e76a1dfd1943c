/*
 * Empty Dagger module that adds no bindings to any component.
 */
package com.priraro.livefit.di.module;

import dagger.Module;

@Module
public abstract class ScanDeviceModule {
}
