/*
 * Sets up the bbpro library and the quality preferences helper, each with the given Context,
 * through one initialize call.
 */
package com.realsil.sdk.dfu.quality

import android.content.Context
import com.realsil.sdk.bbpro.RtkBbpro
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper

/**
 * @exclude
 */
object DfuQualitySDK {
    @Suppress("MemberVisibilityCanBePrivate")
    var DBG = false

    @Suppress("unused")
    fun initialize(context: Context) {
        RtkBbpro.initialize(context)
        QualityPrefHelper.initialize(context)
    }
}
