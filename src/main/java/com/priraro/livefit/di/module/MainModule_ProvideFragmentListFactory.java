/*
 * Supplies List<BaseMvpFragment> values by calling MainModule.provideFragmentList and rejecting
 * null. With no fields, one shared factory instance, built on first create(), serves all callers.
 */
package com.priraro.livefit.di.module;

import com.priraro.themvp.base.BaseMvpFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MainModule_ProvideFragmentListFactory implements Factory<List<BaseMvpFragment>> {
  @Override
  public List<BaseMvpFragment> get() {
    return provideFragmentList();
  }

  public static MainModule_ProvideFragmentListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<BaseMvpFragment> provideFragmentList() {
    // A fresh empty list comes back on every call unless a scoped wrapper caches it; null throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        MainModule.provideFragmentList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MainModule_ProvideFragmentListFactory INSTANCE = new MainModule_ProvideFragmentListFactory();
  }
}
