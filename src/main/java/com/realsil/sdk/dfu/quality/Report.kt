/*
 * Base for a spreadsheet report that collects entries of type T into a jxl workbook and then
 * writes it out. Subclasses supply createWorkbook, which should assign workbook and usually sheet,
 * and add, which records one entry. The public counters and rowIndex are shared state that
 * subclasses update as entries arrive. The usual order is startRecord, then add for each entry,
 * then export, which writes and closes the workbook.
 */
package com.realsil.sdk.dfu.quality

import android.annotation.SuppressLint
import com.realsil.sdk.core.logger.ZLogger
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import jxl.write.WritableSheet
import jxl.write.WritableWorkbook
import jxl.write.WriteException
import jxl.write.biff.RowsExceededException

abstract class Report<T> {
    var workbook: WritableWorkbook? = null
    var sheet: WritableSheet? = null

    var rowIndex: Int = 0
    var totalCount = 0
    var successCount = 0
    var exceptionCount = 0
    var errorCount = 0
    var continuousFailCounter = 0

    abstract fun createWorkbook()

    abstract fun add(data: T)

    /**
     * If workbook is still null after one call to createWorkbook, export logs a warning and writes
     * nothing.
     */
    open fun export() {
        if (workbook == null) {
            createWorkbook()
        }

        // A local copy lets the null check smart-cast the mutable property for the calls below.
        val workbook = workbook
        if (workbook == null) {
            ZLogger.w("export failed, mWorkbook == null")
            return
        }

        try {
            ZLogger.v("writing xls file...")
            // Close runs after write, even when write fails. A failure in either is logged here
            // and not rethrown to the caller.
            try {
                workbook.write()
            } finally {
                workbook.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        } catch (e: RowsExceededException) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        } catch (e: WriteException) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        }
    }

    internal fun setEnabled(enable: Boolean) {

    }

    /**
     * This clears the five counters but leaves rowIndex as it is, and it always builds a new
     * workbook that replaces any earlier one.
     */
    open fun startRecord() {
        ZLogger.v("startRecord...")
        this.totalCount = 0
        this.successCount = 0
        this.exceptionCount = 0
        this.errorCount = 0
        this.continuousFailCounter = 0

        createWorkbook()
    }

    /**
     * SDF and SDF_3 produce only digits and underscores, while SDF_2 uses slashes, a space and
     * colons.
     */
    companion object {
        @JvmField
        @SuppressLint("SimpleDateFormat")
        val SDF = SimpleDateFormat("MM_dd_HH_mm_ss", Locale.US)

        @JvmField
        @SuppressLint("SimpleDateFormat")
        val SDF_2 = SimpleDateFormat("MM/dd HH:mm:ss", Locale.US)

        @JvmField
        @SuppressLint("SimpleDateFormat")
        val SDF_3 = SimpleDateFormat("yyyy_MM_dd", Locale.US)
    }
}
