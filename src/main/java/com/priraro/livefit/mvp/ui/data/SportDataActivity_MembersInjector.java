/*
 * Puts dependencies into a SportDataActivity. injectMembers fetches the presenter from its
 * provider and stores it into the base class field through BaseMvpActivity_MembersInjector, then
 * fetches a SportEntryDao and writes it into the activity's package-visible sportEntryDao field.
 * Each injectMembers call asks both providers again.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.mvp.presenter.SportDataPresenter;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SportDataActivity_MembersInjector implements MembersInjector<SportDataActivity> {
  private final Provider<SportDataPresenter> mPresenterProvider;

  private final Provider<SportEntryDao> sportEntryDaoProvider;

  public SportDataActivity_MembersInjector(Provider<SportDataPresenter> mPresenterProvider,
      Provider<SportEntryDao> sportEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.sportEntryDaoProvider = sportEntryDaoProvider;
  }

  public static MembersInjector<SportDataActivity> create(
      Provider<SportDataPresenter> mPresenterProvider,
      Provider<SportEntryDao> sportEntryDaoProvider) {
    return new SportDataActivity_MembersInjector(mPresenterProvider, sportEntryDaoProvider);
  }

  @Override
  public void injectMembers(SportDataActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectSportEntryDao(instance, sportEntryDaoProvider.get());
  }

  public static void injectSportEntryDao(SportDataActivity instance, SportEntryDao sportEntryDao) {
    // A direct field write, which is why sportEntryDao in SportDataActivity cannot be private.
    instance.sportEntryDao = sportEntryDao;
  }
}
