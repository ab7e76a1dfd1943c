/*
 * Fills an Xt2Fragment's injected fields from two stored providers. injectMembers sets the week
 * presenter through the base fragment's static injector, then sets the entry DAO through this
 * class's own static setter. The constructor and create only keep the providers, and no instance
 * is fetched until injectMembers runs.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.mvp.presenter.XtWeekPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Xt2Fragment_MembersInjector implements MembersInjector<Xt2Fragment> {
  private final Provider<XtWeekPresenter> mPresenterProvider;

  private final Provider<XtEntryDao> dbEntryDaoProvider;

  public Xt2Fragment_MembersInjector(Provider<XtWeekPresenter> mPresenterProvider,
      Provider<XtEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<Xt2Fragment> create(Provider<XtWeekPresenter> mPresenterProvider,
      Provider<XtEntryDao> dbEntryDaoProvider) {
    return new Xt2Fragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(Xt2Fragment instance) {
    // The presenter goes first, then the DAO. Each call takes a fresh get() from its provider, so
    // the binding's scope decides whether instances are shared.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  // This assigns the field directly, so dbEntryDao in Xt2Fragment must stay visible within this
  // package.
  public static void injectDbEntryDao(Xt2Fragment instance, XtEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
