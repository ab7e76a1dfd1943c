/*
 * Fills a HomeFragment's dependencies. create stores four providers, and injectMembers asks each
 * one for a value and writes it into the fragment: first the presenter, through the base
 * fragment's injector, then the three database access objects, through the static methods below.
 */
package com.priraro.livefit.mvp.ui.home;

import com.priraro.livefit.db.CurrentDataEntryDao;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.mvp.presenter.HomePresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  private final Provider<CurrentDataEntryDao> currentDataEntryDaoProvider;

  private final Provider<DBEntryDao> dbEntryDaoProvider;

  private final Provider<SportEntryDao> sportEntryDaoProvider;

  public HomeFragment_MembersInjector(
      Provider<HomePresenter> mPresenterProvider,
      Provider<CurrentDataEntryDao> currentDataEntryDaoProvider,
      Provider<DBEntryDao> dbEntryDaoProvider,
      Provider<SportEntryDao> sportEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.currentDataEntryDaoProvider = currentDataEntryDaoProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
    this.sportEntryDaoProvider = sportEntryDaoProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> mPresenterProvider,
      Provider<CurrentDataEntryDao> currentDataEntryDaoProvider,
      Provider<DBEntryDao> dbEntryDaoProvider,
      Provider<SportEntryDao> sportEntryDaoProvider) {
    return new HomeFragment_MembersInjector(
        mPresenterProvider,
        currentDataEntryDaoProvider,
        dbEntryDaoProvider,
        sportEntryDaoProvider);
  }

  /**
   * Must run before the fragment uses its presenter or any of the three DAO fields, which stay
   * unset until then. Each call asks every provider again.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCurrentDataEntryDao(instance, currentDataEntryDaoProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
    injectSportEntryDao(instance, sportEntryDaoProvider.get());
  }

  /**
   * Static, so each field can be set on its own without a full injection. It writes the fragment
   * field directly and accepts any value, including null.
   */
  public static void injectCurrentDataEntryDao(
      HomeFragment instance, CurrentDataEntryDao currentDataEntryDao) {
    instance.currentDataEntryDao = currentDataEntryDao;
  }

  /**
   * Same direct write as above for the DBEntryDao field, with no check on the value.
   */
  public static void injectDbEntryDao(HomeFragment instance, DBEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }

  public static void injectSportEntryDao(HomeFragment instance, SportEntryDao sportEntryDao) {
    instance.sportEntryDao = sportEntryDao;
  }
}
