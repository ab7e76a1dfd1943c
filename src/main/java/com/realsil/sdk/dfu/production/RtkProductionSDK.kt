/*
 * Holds the debug flag and initializes the preference helper singleton from a context.
 */
package com.realsil.sdk.dfu.production

import android.content.Context

object RtkProductionSDK {
    var DBG: Boolean = false
        set(DBG) {
            field = DBG
        }

    fun initialize(context: Context) {
        ProductionPrefHelper.initialize(context)
    }

}
