/*
 * Steps through a list of HrpCase entries one at a time and records their outcomes in counters and
 * an Excel sheet written with jxl. reset installs the list and rewinds the cursor. getNextHrpCase
 * advances the cursor, keeping the previous case as lastHrpCase, and startCase marks the current
 * case as processing. updateState and updateLastCaseState apply a result to the current or last
 * case, bump the inherited total and per-outcome counts, and append a row. appendRow creates the
 * sheet and its header row through createWorkbook on first use.
 */
package com.realsil.sdk.dfu.quality.hrp;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.dfu.DfuConstants;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.quality.Report;
import com.realsil.sdk.dfu.quality.TestCase;
import com.realsil.sdk.dfu.quality.TestResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WriteException;

public class HrpReport extends Report<HrpCase> {

    public static final String BASE_EXPORT_PATH = "OTA/report/hrp";


    /**
     * Set only through reset; nothing in this class advances them.
     */
    public int currentTimes = 0;
    public int maxTimes = 0;

    //ota test cases
    public int currentCaseIndex = -1;
    /**
     * The case at currentCaseIndex, or null before the first case, after the last case, or when
     * the list is empty.
     */
    public HrpCase currentHrpCase;
    public HrpCase lastHrpCase;// store last hrp case, used for check result
    public ArrayList<HrpCase> hrpCases;

    public HrpReport() {
        super();
        this.hrpCases = new ArrayList<>();
    }

    /**
     * If keyResult is null, the case's own result is used; if both are null, reading the config
     * throws and the generic catch only logs it. The row index is advanced before any cell is
     * written, so the first data row is sheet row 1 with sequence number 0. A row that fails
     * partway still uses up its index.
     */
    public final void appendRow(HrpCase otaCase, TestResult keyResult) {
        if (otaCase == null) {
            ZLogger.w("HrpCase == null");
            return;
        }
        TestResult testResult = keyResult;
        if (testResult == null) {
            testResult = otaCase.getTestResult();
        }
        if (getSheet() == null) {
            createWorkbook();
        }
        if (getSheet() != null) {
            try {

                DfuConfig dfuConfig = testResult.getDfuConfig();

                setRowIndex(getRowIndex() + 1);
                getSheet().addCell(new Label(0, getRowIndex(), String.valueOf(getRowIndex() - 1)));
                getSheet().addCell(new Label(1, getRowIndex(), otaCase.getName()));
                getSheet().addCell(new Label(2, getRowIndex(), dfuConfig != null ? DfuConstants.parseOtaMode(dfuConfig.getOtaWorkMode()) : "--"));
                getSheet().addCell(new Label(3, getRowIndex(), otaCase.getStateCaption()));
                getSheet().addCell(new Label(4, getRowIndex(), testResult.isVersionConflict() ? "Conflict" : "OK"));
                getSheet().addCell(new Label(5, getRowIndex(), testResult.isBankConflict() ? "Conflict" : "OK"));
                getSheet().addCell(new Label(6, getRowIndex(), testResult.getMessage()));
                getSheet().addCell(new Label(7, getRowIndex(), SDF_2.format(otaCase.getUpdateDate())));
            } catch (WriteException e) {
                e.printStackTrace();
                ZLogger.e(e.toString());
            } catch (Exception e) {
                e.printStackTrace();
                ZLogger.e(e.toString());
            }

        } else {
            ZLogger.d("mSheet == null");
        }
    }

    @Override
    public void createWorkbook() {
        ZLogger.v( "initExcel ...");
        String path = FileUtils.getSavePath(BASE_EXPORT_PATH);

        String resultFile;
        resultFile = path + File.separator + SDF.format(new java.util.Date()) + ".xls";

        try {
            /* 创建Excel工作簿和工作表 */
            setWorkbook(Workbook.createWorkbook(new File(resultFile)));
            setSheet(getWorkbook().createSheet("Automator Test", 0));
            setRowIndex(0);
            getSheet().addCell(new Label(0, getRowIndex(), "序号"));
            getSheet().addCell(new Label(1, getRowIndex(), "固件"));
            getSheet().addCell(new Label(2, getRowIndex(), "升级方式"));
            getSheet().addCell(new Label(3, getRowIndex(), "状态"));
            getSheet().addCell(new Label(4, getRowIndex(), "版本检查"));
            getSheet().addCell(new Label(5, getRowIndex(), "Bank检查"));
            getSheet().addCell(new Label(6, getRowIndex(), "测试结果"));
            getSheet().addCell(new Label(7, getRowIndex(), "更新时间"));

            ZLogger.d("initExcel complete");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    public int getCurrentCaseIndex() {
        return currentCaseIndex;
    }

    public HrpCase getCurrentHrpCase() {
        return currentHrpCase;
    }

    public int getCurrentTimes() {
        return currentTimes;
    }

    /**
     * Bounds-checked, so a null list or an out-of-range index returns null instead of throwing.
     */
    public HrpCase getHrpCase(int index) {
        if (hrpCases == null || index < 0 || index >= hrpCases.size()) {
            return null;
        } else {
            return hrpCases.get(index);
        }
    }

    public ArrayList<HrpCase> getHrpCases() {
        return hrpCases;
    }

    public HrpCase getLastHrpCase() {
        return lastHrpCase;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    /**
     * Each call first moves currentHrpCase into lastHrpCase, so the case just run can still be
     * updated through updateLastCaseState. Past the end, the index resets to -1 and the call
     * returns false. With two cases, calls return true, true, false, and the next call starts
     * again at index 0.
     */
    public boolean getNextHrpCase() {
        lastHrpCase = currentHrpCase;
        currentCaseIndex++;
        ZLogger.v( "mCurrentCaseIndex=" + currentCaseIndex);
        currentHrpCase = getHrpCase(currentCaseIndex);
        if (currentHrpCase == null) {
            ZLogger.w("no pending automator case to pendding");
            currentCaseIndex = -1;
            return false;
        } else {
            ZLogger.v( "last: " + (lastHrpCase != null ? lastHrpCase.toString() : null));
            ZLogger.v( "current: " + (currentHrpCase != null ? currentHrpCase.toString() : null));
            return true;
        }
    }

    public int getTotalCasesCount() {
        return hrpCases != null ? hrpCases.size() : 0;
    }

    /**
     * Stores the given list as is and clears the cursor and both case references. startRecord,
     * inherited from Report, runs only when times is 1 or less, so later rounds skip it.
     */
    public void reset(int times, int maxTimes, ArrayList<HrpCase> hrpCases) {

        ZLogger.d("have " + (hrpCases != null ? hrpCases.size() : 0) + " test cases");
        this.currentTimes = times;
        this.maxTimes = maxTimes;
        this.hrpCases = hrpCases;

        this.currentCaseIndex = -1;
        this.currentHrpCase = null;
        this.lastHrpCase = null;

        if (times <= 1) {
            startRecord();
        }
    }

    /**
     * Clears any earlier result so the case shows as processing with no stale outcome. It does
     * nothing until getNextHrpCase has selected a case.
     */
    public void startCase() {
        if (currentHrpCase != null) {
            // processing
            currentHrpCase.setState(TestCase.STATE_PROCESSING);
            currentHrpCase.setTestResult(null);
        }
    }

    /**
     * @param state new state of the last case
     */
    public void updateLastCaseState(int state, TestResult testResult) {
        if (lastHrpCase != null) {
            lastHrpCase.setState(state);
            if (testResult != null) {
                lastHrpCase.setTestResult(testResult);
                lastHrpCase.setUpdateDate(new Date());
            }
        }
        switch (state) {
            case TestCase.STATE_PASS:
                setTotalCount(getTotalCount() + 1);
                setSuccessCount(getSuccessCount() + 1);
                appendRow(lastHrpCase, testResult);
                break;
            case TestCase.STATE_FAIL:
                setTotalCount(getTotalCount() + 1);
                setErrorCount(getErrorCount() + 1);
                appendRow(lastHrpCase, testResult);
                break;
            case TestCase.STATE_EXCEPTION:
                setTotalCount(getTotalCount() + 1);
                setExceptionCount(getExceptionCount() + 1);
                appendRow(lastHrpCase, testResult);
                break;
        }
    }

    public void updateState(TestResult testResult) {
        if (testResult == null) {
            return;
        }
        if (currentHrpCase == null) {
            return;
        }

        ZLogger.d(testResult.toString());
        // Result types map to case states: success to PASS, types 2 and 3 to FAIL, and info to
        // EXCEPTION. Any other type leaves the case and the counters untouched.
        switch (testResult.getType()) {
            case TestResult.TYPE_SUCCESS:
                setTotalCount(getTotalCount() + 1);
                setSuccessCount(getSuccessCount() + 1);
                currentHrpCase.setState(TestCase.STATE_PASS);
                currentHrpCase.setTestResult(testResult);
                currentHrpCase.setUpdateDate(new Date());
                appendRow(currentHrpCase, testResult);
                break;
            case 2:
            case 3:
                // A result with this code is skipped entirely: no count, no state change and no
                // row.
                if (testResult.getCode() == 4128) {
                    // ignore
                } else {
                    setTotalCount(getTotalCount() + 1);
                    setErrorCount(getErrorCount() + 1);
                    currentHrpCase.setState(TestCase.STATE_FAIL);
                    currentHrpCase.setTestResult(testResult);
                    currentHrpCase.setUpdateDate(new Date());
                    appendRow(currentHrpCase, testResult);
                }
                break;
            case TestResult.TYPE_INFO:
                setTotalCount(getTotalCount() + 1);
                setExceptionCount(getExceptionCount() + 1);
                currentHrpCase.setState(TestCase.STATE_EXCEPTION);
                currentHrpCase.setTestResult(testResult);
                currentHrpCase.setUpdateDate(new Date());
                appendRow(currentHrpCase, testResult);
                break;
            default:
                break;
        }
    }

    @Override
    public void add(HrpCase hc) {

    }
}
