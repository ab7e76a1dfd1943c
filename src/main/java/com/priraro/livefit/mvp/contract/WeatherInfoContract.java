/*
 * The view receives a list of WeatherEntry values in one call; the model declares no methods.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.mvp.model.entity.WeatherEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;

/**
 * 説明: 天气信息契约类
 */
public interface WeatherInfoContract {

    interface View extends IView {
        void updateWeather(List<WeatherEntry> weatherEntries);
    }

    interface Model extends IModel {

    }
}
