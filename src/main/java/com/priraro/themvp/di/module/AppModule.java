package com.priraro.themvp.di.module;

import dagger.Module;

/**
 * 全局的Module类
 *
 */
@Module
public abstract class AppModule {


}
