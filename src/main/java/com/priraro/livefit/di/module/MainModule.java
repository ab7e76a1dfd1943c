/*
 * A Dagger module for the main activity. It derives the support FragmentManager from the bound
 * MainContract.View, creates the fragment and Bluetooth device lists, and maps MainContract.Model
 * to MainModel. All three provided objects are activity-scoped, so everything injected from one
 * component shares the same manager and the same mutable lists.
 */
package com.priraro.livefit.di.module;

import android.bluetooth.BluetoothDevice;

import androidx.fragment.app.FragmentManager;

import com.priraro.livefit.mvp.contract.MainContract;
import com.priraro.livefit.mvp.model.MainModel;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@dagger.Module
public abstract class MainModule {

    @ActivityScope
    @Provides
    static FragmentManager provideFragmentManager(MainContract.View view){
        // Needs the view's activity to exist at provision time, because the manager is read from
        // it.
        return view.getActivity().getSupportFragmentManager();
    }

    @ActivityScope
    @Provides
    static List<BaseMvpFragment> provideFragmentList(){
        // Starts empty; all injectees in the activity share this one list and mutate it.
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static List<BluetoothDevice> provideDeviceList(){
        // Starts empty and is shared in the same way as the fragment list.
        return new ArrayList<>();
    }

    @Binds
    abstract MainContract.Model bindMainModel(MainModel mModel);
}
