/*
 * Gives the presenter a Context from the view and a callback that hands back the loaded DialEntry
 * list; the model declares no methods.
 */
package com.priraro.livefit.mvp.contract;

import android.content.Context;

import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;

/**
 * 手表盘推荐管理者
 */

public interface DialRecommendContract {

    interface View extends IView {
        void loadDialSuccessed(List<DialEntry> dialEntries);
        Context getContext();
    }

    interface Model extends IModel {

    }
}
