/*
 * Fills an Xt1Fragment's injected fields from two stored providers. injectMembers sets the
 * presenter through the base fragment's static injector, then sets the entry DAO through this
 * class's own static setter. The constructor and create only keep the providers, and no instance
 * is fetched until injectMembers runs.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.mvp.presenter.XtDayPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Xt1Fragment_MembersInjector implements MembersInjector<Xt1Fragment> {
  private final Provider<XtDayPresenter> mPresenterProvider;

  private final Provider<XtEntryDao> dbEntryDaoProvider;

  public Xt1Fragment_MembersInjector(Provider<XtDayPresenter> mPresenterProvider,
      Provider<XtEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<Xt1Fragment> create(Provider<XtDayPresenter> mPresenterProvider,
      Provider<XtEntryDao> dbEntryDaoProvider) {
    return new Xt1Fragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(Xt1Fragment instance) {
    // The presenter goes first, then the DAO. Each call takes a fresh get() from its provider, so
    // the binding's scope decides whether instances are shared.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  // This assigns the field directly, so dbEntryDao in Xt1Fragment must stay visible within this
  // package.
  public static void injectDbEntryDao(Xt1Fragment instance, XtEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
