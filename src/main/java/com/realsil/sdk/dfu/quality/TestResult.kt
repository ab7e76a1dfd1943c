/*
 * Describes the outcome of a test: a type code, a numeric code, a message and optionally the
 * DfuConfig used. It also carries creation and update times and two conflict flags.
 */
package com.realsil.sdk.dfu.quality

import com.realsil.sdk.dfu.model.DfuConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TestResult constructor(
    val dfuConfig: DfuConfig?,
    var type: Int,
    var code: Int,
    var message: String?) {
    var createDate: Date? = Date()
    var updateDate: Date? = Date()
    var isVersionConflict = false
    var isBankConflict = false

    /**
     * Both secondary constructors leave dfuConfig null. This two-argument form also sets code to
     * -1.
     */
    internal constructor(type: Int, message: String)
            : this(null, type, -1, message)

    internal constructor(type: Int, code: Int, message: String)
            : this(null, type, code, message)

    /**
     * A new formatter is built on each call, so createDate prints with seconds.
     */
    override fun toString(): String {
        return String.format(Locale.US, "type=%d, code=%d, message=%s, createDate=%s",
            type, code, message, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(createDate))
    }

    companion object {
        const val TYPE_SUCCESS = 0
        const val TYPE_INFO = 1
        /**
         * Unlike the two constants above, TYPE_WARN and TYPE_ERROR are mutable and exposed to Java
         * as plain static fields.
         */
        @JvmField
        var TYPE_WARN = 2
        @JvmField
        var TYPE_ERROR = 3
    }
}
