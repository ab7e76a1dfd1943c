/*
 * Records the results of a pressure test and writes the failed runs to an .xls sheet through the
 * jxl library. startRecord empties the list. add updates the counters inherited from Report from
 * each result's type, but it keeps only ERROR results. export creates the workbook through
 * createWorkbook when no sheet exists yet, adds one row per stored result under a four-column
 * header, and then writes and closes the file.
 */
package com.realsil.sdk.dfu.quality.pressure

import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.core.utility.FileUtils
import com.realsil.sdk.dfu.quality.Report
import com.realsil.sdk.dfu.quality.TestResult
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.Locale
import jxl.Workbook
import jxl.write.Label
import jxl.write.WriteException
import jxl.write.biff.RowsExceededException

class TestReport : Report<TestResult>() {

    /**
     * Holds only results of type TYPE_ERROR, because add drops the others; startRecord and add
     * replace it with a new list if it is null.
     */
    private var results: MutableList<TestResult>? = ArrayList()

    companion object {
        // Folder passed to FileUtils.getSavePath; the file name adds "pressure_TP_" and a
        // timestamp from Report.SDF, so each createWorkbook call makes a new file.
        var BASE_EXPORT_PATH = "OTA/report/pressure"
    }

    override fun createWorkbook() {
        val reportPath = FileUtils.getSavePath(BASE_EXPORT_PATH) + File.separator + "pressure_TP_" + Report.SDF.format(Date()) + ".xls"
        try {
            workbook = Workbook.createWorkbook(File(reportPath))
            sheet = workbook!!.createSheet("Pressure Test", 0)//创建工作表
            // Row 0 holds the header; export increments rowIndex before each write, so data starts
            // at row 1.
            rowIndex = 0
            if (sheet != null) {
                //添加“测试序号”标题列
                sheet!!.addCell(Label(0, rowIndex, "测试序号"))
                //添加“测试结果”标题列
                sheet!!.addCell(Label(1, rowIndex, "测试结果"))
                //添加“时间”标题列
                sheet!!.addCell(Label(2, rowIndex, "时间"))
                //添加“备注”标题列
                sheet!!.addCell(Label(3, rowIndex, "备注"))
            }
            // Reached only when creation did not throw; after a caught exception, workbook or
            // sheet may stay null, and export checks for that.
            this.setEnabled(true)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: WriteException) {
            e.printStackTrace()
        }
    }

    override fun export() {
        // Returning here means no file is created when nothing was recorded, because
        // createWorkbook is called only after this check.
        if (this.results == null || results!!.size <= 0) {
            ZLogger.w("no report to export")
            return
        }

        rowIndex = 0
        //判断workbook是否初始化
        if (this.sheet == null) {
            // Runs only when no sheet exists yet; a sheet left by an earlier createWorkbook call
            // is reused.
            createWorkbook()
        }
        if (this.workbook == null || this.sheet == null) {
            ZLogger.w("initExcel failed");
            return
        }
        try {
            for (mTestResult in results!!) {
                // A type other than the three checked leaves the result cell empty.
                var result = ""
                if (mTestResult.type == TestResult.TYPE_SUCCESS) {
                    result = "SUCCESS"
                } else if (mTestResult.type == TestResult.TYPE_WARN) {
                    result = "WARN"
                } else if (mTestResult.type == TestResult.TYPE_ERROR) {
                    result = "ERROR"
                }
                // Example: the first result goes to row 1 with sequence cell "0" (rowIndex - 1),
                // and the second goes to row 2 with "1".
                rowIndex++
                sheet!!.addCell(Label(0, rowIndex, (rowIndex - 1).toString()));
                sheet!!.addCell(Label(1, rowIndex, result));
                sheet!!.addCell(
                        Label(
                                2,
                                rowIndex,
                                Report.SDF_2.format(mTestResult.createDate)
                        )
                );
                sheet!!.addCell(Label(3, rowIndex, mTestResult.message));
            }
            if (this.workbook != null) {
                ZLogger.v("writing xls file...");
                // The cells reach the file only on write(). Close comes after it, even when write
                // fails, and the workbook cannot be written again after closing.
                try {
                    this.workbook!!.write()
                } finally {
                    this.workbook!!.close()
                }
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

    fun getTestResults(): ArrayList<TestResult> {
        return results as ArrayList<TestResult>
    }

    override fun startRecord() {
        super.startRecord()
        // Clears the list so that a new recording starts without the errors of the last one.
        if (results != null) {
            results!!.clear()
        } else {
            results = ArrayList()
        }
    }

    override fun add(testResult: TestResult) {
        // Example: ERROR, WARN, ERROR raise continuousFailCounter to 3, and a following SUCCESS
        // resets it to 0; all four add to totalCount, and only the two ERRORs are stored. A type
        // other than the three checked changes no counter but is still logged.
        if (testResult.type == TestResult.TYPE_SUCCESS) {
            totalCount++
            successCount++
            continuousFailCounter = 0
        } else if (testResult.type == TestResult.TYPE_WARN) {
            totalCount++
            exceptionCount++
            continuousFailCounter++
        } else if (testResult.type == TestResult.TYPE_ERROR) {
            totalCount++
            errorCount++
            continuousFailCounter++
            if (results == null) {
                results = ArrayList()
            }
            results!!.add(testResult)
        }
        ZLogger.v(
                String.format(Locale.US, "totalCount=%d, errorCount=%d, continuousFailCounter=%d",
                        totalCount,
                        errorCount,
                        continuousFailCounter)
        )
    }
}
