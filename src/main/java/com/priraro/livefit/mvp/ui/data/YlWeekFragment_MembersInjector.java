/*
 * Dagger member injector for YlWeekFragment. It holds one provider for the presenter and one for
 * the DAO, and on injectMembers it pulls a fresh value from each and assigns it to the fragment.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.YlEntryDao;
import com.priraro.livefit.mvp.presenter.YlWeekPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YlWeekFragment_MembersInjector
  implements MembersInjector<YlWeekFragment> {
  private final Provider<YlWeekPresenter> mPresenterProvider;

  private final Provider<YlEntryDao> dbEntryDaoProvider;

  public YlWeekFragment_MembersInjector(
      Provider<YlWeekPresenter> mPresenterProvider,
      Provider<YlEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<YlWeekFragment> create(
      Provider<YlWeekPresenter> mPresenterProvider,
      Provider<YlEntryDao> dbEntryDaoProvider) {
    return new YlWeekFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(YlWeekFragment instance) {
    // The presenter goes through the base fragment's injector because mPresenter is declared
    // there. The DAO goes straight into this fragment's field.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Static so the component can set the field without constructing an injector.
   */
  public static void injectDbEntryDao(YlWeekFragment instance, YlEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
