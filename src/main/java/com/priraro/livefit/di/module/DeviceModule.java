/*
 * An empty Dagger module; including it adds no bindings.
 */
package com.priraro.livefit.di.module;

@dagger.Module
public abstract class DeviceModule {
}
