package com.priraro.themvp.base.delegate;

import android.os.Bundle;

import com.priraro.themvp.di.component.AppComponent;

/**
 * 框架要求框架中的每个 {@link Activity} 都需要实现此类,以满足规范
 */
public interface IActivity {
    /**
     * 提供在 {@link BaseActivity} 生命周期内需要做的一些操作
     */
    void setupActivityComponent(AppComponent appComponent);

    /**
     * 返回一个ContentView的id
     */
    int getContentView(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    void init();
}
