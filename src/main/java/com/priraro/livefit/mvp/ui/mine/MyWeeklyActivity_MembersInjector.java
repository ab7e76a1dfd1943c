/*
 * Dagger members injector for MyWeeklyActivity, holding one provider per injected dependency.
 * injectMembers takes a value from each provider on every call. It assigns the presenter through
 * the base activity's injector, then the step DAO, then the original-sleep DAO. The static inject
 * methods write the activity's fields directly, so those fields have to stay visible within this
 * package.
 */
package com.priraro.livefit.mvp.ui.mine;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.mvp.presenter.MyWeeklyPresenter;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWeeklyActivity_MembersInjector implements MembersInjector<MyWeeklyActivity> {
  private final Provider<MyWeeklyPresenter> mPresenterProvider;

  private final Provider<StepEntryDao> stepEntryDaoProvider;

  private final Provider<SleepOriginalEntryDao> sleepOriginalEntryDaoProvider;

  public MyWeeklyActivity_MembersInjector(Provider<MyWeeklyPresenter> mPresenterProvider,
      Provider<StepEntryDao> stepEntryDaoProvider,
      Provider<SleepOriginalEntryDao> sleepOriginalEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.stepEntryDaoProvider = stepEntryDaoProvider;
    this.sleepOriginalEntryDaoProvider = sleepOriginalEntryDaoProvider;
  }

  /**
   * Stores the providers only; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<MyWeeklyActivity> create(
      Provider<MyWeeklyPresenter> mPresenterProvider,
      Provider<StepEntryDao> stepEntryDaoProvider,
      Provider<SleepOriginalEntryDao> sleepOriginalEntryDaoProvider) {
    return new MyWeeklyActivity_MembersInjector(mPresenterProvider, stepEntryDaoProvider, sleepOriginalEntryDaoProvider);
  }

  @Override
  public void injectMembers(MyWeeklyActivity instance) {
    // The presenter field belongs to BaseMvpActivity, so its assignment goes through that class's
    // injector.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectStepEntryDao(instance, stepEntryDaoProvider.get());
    injectSleepOriginalEntryDao(instance, sleepOriginalEntryDaoProvider.get());
  }

  public static void injectStepEntryDao(MyWeeklyActivity instance, StepEntryDao stepEntryDao) {
    instance.stepEntryDao = stepEntryDao;
  }

  public static void injectSleepOriginalEntryDao(MyWeeklyActivity instance,
      SleepOriginalEntryDao sleepOriginalEntryDao) {
    instance.sleepOriginalEntryDao = sleepOriginalEntryDao;
  }
}
