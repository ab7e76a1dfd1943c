/*
 * Builds ClockPresenter in two steps: constructor injection with the model and view, then field
 * injection of ClockEntryDao through ClockPresenter_MembersInjector. Each get() asks all three
 * providers again.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.ClockEntryDao;
import com.priraro.livefit.mvp.contract.ClockContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockPresenter_Factory implements Factory<ClockPresenter> {
  private final Provider<ClockContract.Model> modelProvider;

  private final Provider<ClockContract.View> viewProvider;

  /**
   * Supplies the field-injected DAO, not a constructor argument.
   */
  private final Provider<ClockEntryDao> clockEntryDaoProvider;

  public ClockPresenter_Factory(
      Provider<ClockContract.Model> modelProvider,
      Provider<ClockContract.View> viewProvider,
      Provider<ClockEntryDao> clockEntryDaoProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.clockEntryDaoProvider = clockEntryDaoProvider;
  }

  @Override
  public ClockPresenter get() {
    ClockPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // Must run after construction; without this step clockEntryDao stays null and getClockEntries,
    // deteleClockEntry and updateClockEntry would all hit a null DAO.
    ClockPresenter_MembersInjector.injectClockEntryDao(instance, clockEntryDaoProvider.get());
    return instance;
  }

  public static ClockPresenter_Factory create(
      Provider<ClockContract.Model> modelProvider,
      Provider<ClockContract.View> viewProvider,
      Provider<ClockEntryDao> clockEntryDaoProvider) {
    return new ClockPresenter_Factory(modelProvider, viewProvider, clockEntryDaoProvider);
  }

  /**
   * Returns a presenter whose clockEntryDao is still null; the caller has to inject it, as get()
   * does.
   */
  public static ClockPresenter newInstance(ClockContract.Model model, ClockContract.View rootView) {
    return new ClockPresenter(model, rootView);
  }
}
