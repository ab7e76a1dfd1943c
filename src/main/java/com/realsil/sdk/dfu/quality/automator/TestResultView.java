/*
 * Compound view with four text lines: the run counter as current and maximum times, and the pass,
 * NT and fail counts, each with its share of the total as a percentage. One refresh overload takes
 * a CaseTestReport and the other an HrpReport; both use the same string resources and the same
 * arithmetic, so a format change has to be made in both. The constructor inflates the layout into
 * this view and fills it from an empty CaseTestReport.
 */
package com.realsil.sdk.dfu.quality.automator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.hrp.HrpReport;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TestResultView extends LinearLayout {
    public TextView textTimes;
    public TextView textSuccess;
    public TextView textException;
    public TextView textFail;

    public TestResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        // Passing this as the root attaches the inflated layout to this LinearLayout, so the
        // lookups below find its children.
        View view = View.inflate(getContext(), R.layout.view_dfu_automator_test_result, this);

        textTimes = view.findViewById(R.id.text_times);
        textSuccess = view.findViewById(R.id.text_success);
        textException = view.findViewById(R.id.text_exception);
        textFail = view.findViewById(R.id.text_fail);

        // Shows the values of a fresh, empty report until a real one is passed in.
        refresh(new CaseTestReport());
    }

    /**
     * Fills all four lines from the report, and a null report shows zero counts and 0 percent.
     */
    public void refresh(CaseTestReport report) {
        if(report!=null){
            textTimes.setText(getResources().getString(R.string.rtk_dfu_automator_times_count,
                    report.getCurrentTimes(), report.getMaxTimes()));

            // The check keeps the divisions from running with a zero total, since 0f/0f would give
            // NaN. Example: 3 passes out of 4 give 3*100/4 = 75.0.
            if (report.getTotalCount() > 0) {
                textSuccess.setText(getResources().getString(R.string.rtk_dfu_automator_pass_count,
                        report.getSuccessCount(), (float) report.getSuccessCount() * 100 / (float) report.getTotalCount()));

                textException.setText(getResources().getString(R.string.rtk_dfu_automator_nt_count,
                        report.getExceptionCount(), (float) report.getExceptionCount() * 100 / (float) report.getTotalCount()));

                textFail.setText(getResources().getString(R.string.rtk_dfu_automator_fail_count,
                        report.getErrorCount(), (float) report.getErrorCount() * 100 / (float) report.getTotalCount()));
            } else {
                // With no cases the counts are still shown, and each percentage is fixed at 0.
                textSuccess.setText(getResources().getString(R.string.rtk_dfu_automator_pass_count,
                        report.getSuccessCount(), 0f));

                textException.setText(getResources().getString(R.string.rtk_dfu_automator_nt_count,
                        report.getExceptionCount(), 0f));

                textFail.setText(getResources().getString(R.string.rtk_dfu_automator_fail_count,
                        report.getErrorCount(), 0f));
            }
        }else{
            // A null report sets every line to zero, with the times line set last here, unlike the
            // non-null branch.
            textSuccess.setText(getResources().getString(R.string.rtk_dfu_automator_pass_count,
                    0, 0f));

            textException.setText(getResources().getString(R.string.rtk_dfu_automator_nt_count,
                    0, 0f));

            textFail.setText(getResources().getString(R.string.rtk_dfu_automator_fail_count,
                    0, 0f));

            textTimes.setText(getResources().getString(R.string.rtk_dfu_automator_times_count,
                    0, 0));
        }

    }

    /**
     * Same steps as the CaseTestReport overload, reading the same counters from an HrpReport.
     */
    public void refresh(HrpReport report) {
        if(report!=null){
            textTimes.setText(getResources().getString(R.string.rtk_dfu_automator_times_count,
                    report.getCurrentTimes(), report.getMaxTimes()));

            // Guards the percentage divisions against a zero total in the same way; for example, 1
            // fail out of 5 gives 20.0.
            if (report.getTotalCount() > 0) {
                textSuccess.setText(getResources().getString(R.string.rtk_dfu_automator_pass_count,
                        report.getSuccessCount(), (float) report.getSuccessCount() * 100 / (float) report.getTotalCount()));

                textException.setText(getResources().getString(R.string.rtk_dfu_automator_nt_count,
                        report.getExceptionCount(), (float) report.getExceptionCount() * 100 / (float) report.getTotalCount()));

                textFail.setText(getResources().getString(R.string.rtk_dfu_automator_fail_count,
                        report.getErrorCount(), (float) report.getErrorCount() * 100 / (float) report.getTotalCount()));
            } else {
                textSuccess.setText(getResources().getString(R.string.rtk_dfu_automator_pass_count,
                        report.getSuccessCount(), 0f));

                textException.setText(getResources().getString(R.string.rtk_dfu_automator_nt_count,
                        report.getExceptionCount(), 0f));

                textFail.setText(getResources().getString(R.string.rtk_dfu_automator_fail_count,
                        report.getErrorCount(), 0f));
            }
        }else{
            textSuccess.setText(getResources().getString(R.string.rtk_dfu_automator_pass_count,
                    0, 0f));

            textException.setText(getResources().getString(R.string.rtk_dfu_automator_nt_count,
                    0, 0f));

            textFail.setText(getResources().getString(R.string.rtk_dfu_automator_fail_count,
                    0, 0f));

            textTimes.setText(getResources().getString(R.string.rtk_dfu_automator_times_count,
                    0, 0));
        }

    }
}
