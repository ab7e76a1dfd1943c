/*
 * Callback that receives a loaded value of type T once loading succeeds.
 */
package com.priraro.livefit.manager;

public interface DataLoadCallBack<T>{

    void onLoadSuccessed(T mHealthDayData);

}
