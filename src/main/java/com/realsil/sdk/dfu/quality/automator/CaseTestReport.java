/*
 * Holds one round's ordered list of automator cases, a cursor over it, and outcome counters, and
 * writes each finished case as a row of an Excel sheet through jxl. reset loads a round's list and
 * rewinds the cursor; getNextAutomatorCase shifts the current case into lastAutomatorCase and
 * advances. startCase, updateState and updateLastCaseState change a case's state, and the terminal
 * states (pass, fail, exception) increment the counters and append a row. The workbook is created
 * lazily when the first row is written and no sheet exists yet.
 */
package com.realsil.sdk.dfu.quality.automator;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.dfu.DfuConstants;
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

public class CaseTestReport extends Report<AutomatorCase> {

    /**
     * Relative export directory, resolved through FileUtils.getSavePath when the workbook is
     * created.
     */
    public final static String BASE_EXPORT_PATH = "OTA/report/case";
    /**
     * -1 means no case is selected yet; getNextAutomatorCase increments before reading, so its
     * first call yields index 0.
     */
    public int currentCaseIndex = -1;

    /**
     * currentTimes is the 1-based round number and maxTimes the configured number of rounds, as
     * set by reset.
     */
    public int currentTimes = 0;
    public int maxTimes = 0;

    /**
     * The case finished before currentAutomatorCase; it is the one validated after a reconnect.
     */
    public AutomatorCase lastAutomatorCase;
    public AutomatorCase currentAutomatorCase;
    public ArrayList<AutomatorCase> automatorCases = new ArrayList<>();

    public AutomatorCase getCurrentAutomatorCase(){
        return currentAutomatorCase;
    }

    public AutomatorCase getLastAutomatorCase() {
        return lastAutomatorCase;
    }

    public int getTotalCasesCount() {
        // A null list counts as zero cases.
        return automatorCases != null ? automatorCases.size() : 0;
    }

    public AutomatorCase getAutomatorCase(int index) {
        // Negative or out-of-range indexes return null, which is how the cursor detects the end of
        // the list.
        return automatorCases != null && index >= 0 && index < automatorCases.size()
                ? automatorCases.get(index) : null;
    }

    public int getCurrentCaseIndex() {
        return currentCaseIndex;
    }

    public ArrayList<AutomatorCase> getAutomatorCases() {
        return automatorCases;
    }

    public int getCurrentTimes() {
        return currentTimes;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public boolean isCurrentCaseSupported() {
        return currentAutomatorCase != null && currentAutomatorCase.isSupported();
    }

    @Override
    public void add(AutomatorCase automatorCase) {
    }

    public void reset(int currentTimes, int maxTimes, ArrayList<AutomatorCase> cases) {
        ZLogger.v("have " + (cases != null ? cases.size() : 0) + " test cases");
        this.currentTimes = currentTimes;
        this.maxTimes = maxTimes;
        // The caller's list is stored by reference and the cursor is rewound to the state before
        // the first case.
        this.automatorCases = cases;
        this.currentCaseIndex = -1;
        this.currentAutomatorCase = null;
        this.lastAutomatorCase = null;

        // startRecord runs only for round 1 or lower, so later rounds keep adding to the same
        // record.
        if (currentTimes <= 1) {
            startRecord();
        }
    }

    public boolean getNextAutomatorCase() {
        // The current case shifts to last before the increment. With 2 cases, calls yield index 0,
        // then index 1; the third call finds nothing at index 2, rewinds to -1 and returns false,
        // leaving the second case as last and no current case.
        lastAutomatorCase = currentAutomatorCase;
        currentCaseIndex++;

        ZLogger.v("mCurrentCaseIndex=" + currentCaseIndex);

        currentAutomatorCase = getAutomatorCase(currentCaseIndex);

        if (currentAutomatorCase != null) {
            ZLogger.d("last: " + (lastAutomatorCase != null ? lastAutomatorCase.toString() : null));
            ZLogger.d("current: " + (currentAutomatorCase != null ? currentAutomatorCase.toString() : null));
            return true;
        } else {
            ZLogger.w("no pending automator case to pendding");
            currentCaseIndex = -1;
            return false;
        }
    }

    public void startCase(int workMode) {
        // Clears any previous result and stamps the start time along with the work mode.
        if (currentAutomatorCase != null) {
            currentAutomatorCase.setState(TestCase.STATE_PROCESSING);
            currentAutomatorCase.setTestResult(null);
            currentAutomatorCase.setWorkmode(workMode);
            currentAutomatorCase.setUpdateDate(new Date());
        }
    }

    public void updateLastCaseState(int state, TestResult testResult) {
        if (lastAutomatorCase != null) {
            lastAutomatorCase.setState(state);
            // The update date changes only when a result is supplied.
            if (testResult != null) {
                lastAutomatorCase.setTestResult(testResult);
                lastAutomatorCase.setUpdateDate(new Date());
            }
        }

        // Counters change even when lastAutomatorCase is null; writeCaseRecord then logs and
        // writes no row.
        switch (state) {
        case TestCase.STATE_PASS:
            setTotalCount(getTotalCount() + 1);
            setSuccessCount(getSuccessCount() + 1);
            writeCaseRecord(lastAutomatorCase, testResult);
            break;
        case TestCase.STATE_FAIL:
            setTotalCount(getTotalCount() + 1);
            setErrorCount(getErrorCount() + 1);
            writeCaseRecord(lastAutomatorCase, testResult);
            break;
        case TestCase.STATE_EXCEPTION:
            setTotalCount(getTotalCount() + 1);
            setExceptionCount(getExceptionCount() + 1);
            writeCaseRecord(lastAutomatorCase, testResult);
            break;
        }
    }

    public void updateState(int state, TestResult testResult) {
        if (currentAutomatorCase != null) {
            currentAutomatorCase.setState(state);
            if (testResult != null) {
                currentAutomatorCase.setTestResult(testResult);
                currentAutomatorCase.setUpdateDate(new Date());
            }

            // Unlike updateLastCaseState, counting happens only when a current case exists.
            switch (state) {
            case TestCase.STATE_PASS:
                setTotalCount(getTotalCount() + 1);
                setSuccessCount(getSuccessCount() + 1);
                writeCaseRecord(currentAutomatorCase, testResult);
                break;
            case TestCase.STATE_FAIL:
                setTotalCount(getTotalCount() + 1);
                setErrorCount(getErrorCount() + 1);
                writeCaseRecord(currentAutomatorCase, testResult);
                break;
            case TestCase.STATE_EXCEPTION:
                setTotalCount(getTotalCount() + 1);
                setExceptionCount(getExceptionCount() + 1);
                writeCaseRecord(currentAutomatorCase, testResult);
                break;
            }
        }
    }

    @Override
    public void createWorkbook() {
        ZLogger.d("initExcel ...");
        // Each workbook gets a timestamped name under the export path, formatted by SDF.
        String fileName = FileUtils.getSavePath(BASE_EXPORT_PATH) + File.separator
                + SDF.format(new Date()) + ".xls";

        try {
            setWorkbook(Workbook.createWorkbook(new File(fileName)));
            setSheet(getWorkbook().createSheet("Automator Test", 0));

            // Row 0 holds the headers: sequence, case, update mode, state, update time and test
            // result.
            setRowIndex(0);

            getSheet().addCell(new Label(0, getRowIndex(), "序号"));
            getSheet().addCell(new Label(1, getRowIndex(), "用例"));
            getSheet().addCell(new Label(2, getRowIndex(), "升级方式"));
            getSheet().addCell(new Label(3, getRowIndex(), "状态"));
            getSheet().addCell(new Label(4, getRowIndex(), "更新时间"));
            getSheet().addCell(new Label(5, getRowIndex(), "测试结果"));

            ZLogger.d("initExcel complete");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    public final void writeCaseRecord(AutomatorCase automatorCase, TestResult testResult) {
        if (automatorCase == null) {
            ZLogger.w("automatorCase == null");
            return;
        }
        // An explicit result takes precedence over the one stored on the case.
        TestResult tResult = testResult != null ? testResult : automatorCase.getTestResult();
        // The first row written creates the workbook if none exists yet.
        if (getSheet() == null) {
            createWorkbook();
        }

        if (getSheet() != null) {
            // The row index advances before writing, so the first record lands on row 1 with
            // sequence "0", directly under the headers.
            try {
                // write record result to report excel
                setRowIndex(getRowIndex() + 1);
                // add sequence
                getSheet().addCell(new Label(0, getRowIndex(),
                        String.valueOf(getRowIndex() - 1)));

                // add case name
                getSheet().addCell(new Label(1, getRowIndex(),
                        String.valueOf(automatorCase.getName())));

                // add work mode
                getSheet().addCell(new Label(2, getRowIndex(),
                        DfuConstants.parseOtaMode(automatorCase.getWorkmode())));

                // add case state
                getSheet().addCell(new Label(3, getRowIndex(),
                        automatorCase.getStateCaption()));

                // add case state update time
                getSheet().addCell(new Label(4, getRowIndex(),
                        Report.SDF_2.format(automatorCase.getUpdateDate())));

                // add test result message
                getSheet().addCell(new Label(5, getRowIndex(),
                        tResult != null ? tResult.getMessage() : null));

                ZLogger.v("add 2 sheet complete, mRow=" + getRowIndex());
            } catch (WriteException e) {
                e.printStackTrace();
                ZLogger.e(e.toString());
            }
        } else {
            ZLogger.w("mSheet == null");
        }
    }
}
