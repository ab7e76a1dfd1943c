/*
 * Stores a certification code in shared preferences and checks it against a fixed MD5 hex digest
 * held in the companion object. One instance is built by initialize from the application context
 * and read through getInstance, which logs a warning and returns null until initialize has run.
 * certificate saves a candidate code only when its digest matches. isCertified re-hashes whatever
 * code is currently stored, so it only stays true while the saved code still hashes to that
 * digest.
 */
package com.realsil.sdk.dfu.production

import android.content.Context
import android.text.TextUtils

import com.realsil.sdk.core.base.BaseSharedPrefes
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.core.utility.DataConverter

import java.nio.charset.Charset
import java.security.MessageDigest

class ProductionPrefHelper private constructor(context: Context) : BaseSharedPrefes(context) {

    var certificationCode: String
        get() {
            // An absent or empty stored value is written back as the empty string, so the key
            // exists afterwards and the getter never returns null.
            val certificationcode = getString(certificationCodeKey, null)

            if (TextUtils.isEmpty(certificationcode)) {
                set(certificationCodeKey, "")
                return ""
            }
            return certificationcode
        }
        set(code) {
            set(certificationCodeKey, code)
        }

    fun certificate(code: String): Boolean {
        val encoded = encode(code, "utf-8")

        // String equality is case-sensitive, so this matches only if bytes2Hex yields the same
        // letter case as the stored digest.
        return if (certificationHash == encoded) {
            this.certificationCode = code
            true
        } else {
            false
        }
    }

    fun encode(origin: String?, charsetname: String): String? {
        if (origin == null) {
            return null
        }

        // An unknown charset name or an unavailable MD5 algorithm is swallowed here and yields
        // null, which never equals the stored digest.
        try {
            val md = MessageDigest.getInstance("MD5")
            val charset = Charset.forName(charsetname)
            val result = md.digest(origin.toByteArray(charset))
            return DataConverter.bytes2Hex(result)
        } catch (ex: Exception) {
        }

        return null
    }

    fun isCertified(): Boolean {
        val code = encode(certificationCode, "utf-8")
        return certificationHash == code
    }

    companion object {
        // 单例模式
        @Volatile
        private var INSTANCE: ProductionPrefHelper? = null

        private var certificationCodeKey: String = "edittext_qc_certification_code"

        // MD5 hex digest of the valid certification code
        private var certificationHash: String = "2BF4DC40D1A34622BB891417C27FBE09"

        val KEY_QC_CERTIFICATION_CODE: String
            get() = certificationCodeKey

        /**
         * Double-checked locking on the volatile field: later calls keep the first instance, and
         * only the application context is retained, never the context passed in.
         */
        fun initialize(context: Context) {
            if (null == INSTANCE) {
                synchronized(ProductionPrefHelper::class.java) {
                    if (null == INSTANCE) {
                        INSTANCE = ProductionPrefHelper(context.applicationContext)
                    }
                }
            }
        }

        fun getInstance(): ProductionPrefHelper? {
            if (null == INSTANCE) {
                ZLogger.w("not initialized, please call initialize(Context context) first")
            }
            return INSTANCE
        }
    }
}
