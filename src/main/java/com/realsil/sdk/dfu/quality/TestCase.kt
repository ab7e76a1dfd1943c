/*
 * Holds one test case's name, dates, optional result and an integer state, and maps that state to
 * a display caption.
 */
package com.realsil.sdk.dfu.quality

import java.util.Date

open class TestCase {
    var state = 0
    lateinit var name: String
    var createDate = Date()
    var updateDate = Date()
    var testResult: TestResult? = null

    /**
     * Only six states have captions, and STATE_EXCEPTION shows as WARNING. STATE_COMPLETE (0x2000)
     * and any unlisted value give null.
     */
    val stateCaption: String?
        get() {
            when (state) {
                STATE_INIT -> return "PENDING"
                STATE_PROCESSING -> return "PROCESSING"
                STATE_VALIDATING -> return "VALIDATING"
                STATE_PASS -> return "PASS"
                STATE_FAIL -> return "FAIL"
                STATE_EXCEPTION -> return "WARNING"
            }
            return null
        }

    companion object {
        const val STATE_INIT = 0
        const val STATE_PROCESSING = 0x1000 //4096
        /**
         * STATE_VALIDATING through STATE_EXCEPTION are numbered one to four above STATE_COMPLETE.
         */
        const val STATE_COMPLETE = 0x2000 //8192
        const val STATE_VALIDATING = 0x2001 //8193
        const val STATE_PASS = 0x2002 //8194
        const val STATE_FAIL = 0x2003 //8195
        const val STATE_EXCEPTION = 0x2004 //8196
    }
}
