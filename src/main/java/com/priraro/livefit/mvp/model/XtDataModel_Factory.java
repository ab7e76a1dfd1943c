/*
 * Supplies XtDataModel objects for Dagger: get and newInstance each build a new model, while
 * create returns one shared factory held in a holder class the JVM loads on first use.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class XtDataModel_Factory implements Factory<XtDataModel> {
  @Override
  public XtDataModel get() {
    return newInstance();
  }

  public static XtDataModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XtDataModel newInstance() {
    return new XtDataModel();
  }

  private static final class InstanceHolder {
    private static final XtDataModel_Factory INSTANCE = new XtDataModel_Factory();
  }
}
