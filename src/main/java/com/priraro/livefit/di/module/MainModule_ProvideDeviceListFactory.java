/*
 * Supplies a new empty List<BluetoothDevice> on each call by delegating to
 * MainModule.provideDeviceList and rejecting null. The factory holds no state, so create() hands
 * back a single instance built lazily through InstanceHolder.
 */
package com.priraro.livefit.di.module;

import android.bluetooth.BluetoothDevice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MainModule_ProvideDeviceListFactory implements Factory<List<BluetoothDevice>> {
  @Override
  public List<BluetoothDevice> get() {
    return provideDeviceList();
  }

  public static MainModule_ProvideDeviceListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<BluetoothDevice> provideDeviceList() {
    // No reuse happens here: each direct call yields a fresh list, and null throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        MainModule.provideDeviceList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MainModule_ProvideDeviceListFactory INSTANCE = new MainModule_ProvideDeviceListFactory();
  }
}
