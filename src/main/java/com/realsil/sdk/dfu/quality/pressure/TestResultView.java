/*
 * Summary panel that displays a test report's success, exception and failure counts, each with its
 * share of the total as a percentage. It inflates its own layout into itself. It shows an empty
 * report at construction, so the counts are filled before any report is given.
 */
package com.realsil.sdk.dfu.quality.pressure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.realsil.sdk.dfu.quality.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TestResultView extends LinearLayout {

    public TextView successView;
    public TextView failView;
    public TextView exceptionView;

    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * The only constructor, taking attributes as used when the view is inflated from XML.
     */
    public TestResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(getContext(), R.layout.view_dfu_pressure_test_result, this);
        successView = (TextView) view.findViewById(R.id.text_success);
        exceptionView = (TextView) view.findViewById(R.id.text_exception);
        failView = (TextView) view.findViewById(R.id.text_fail);
        refresh(new TestReport());
    }

    public void refresh(TestReport report) {
        // Percentages use float division: 3 successes out of 4 give 100.0f * 3 / 4 = 75.0. A zero
        // total takes the else branch, which passes 0 explicitly, because 0/0 in float gives NaN.
        long totalCount = report.getTotalCount();
        if (totalCount > 0) {
            successView.setText(getResources().getString(R.string.rtk_dfu_pressure_success_count,
                    report.getSuccessCount(), 100.0f * report.getSuccessCount() / totalCount));
            exceptionView.setText(getResources().getString(R.string.rtk_dfu_pressure_exception_count,
                    report.getExceptionCount(), 100.0f * report.getExceptionCount() / totalCount));
            failView.setText(getResources().getString(R.string.rtk_dfu_pressure_fail_count,
                    report.getErrorCount(), 100.0f * report.getErrorCount() / totalCount));
        } else {
            successView.setText(getResources().getString(R.string.rtk_dfu_pressure_success_count,
                    report.getSuccessCount(), 0f));
            exceptionView.setText(getResources().getString(R.string.rtk_dfu_pressure_exception_count,
                    report.getExceptionCount(), 0f));
            failView.setText(getResources().getString(R.string.rtk_dfu_pressure_fail_count,
                    report.getErrorCount(), 0f));
        }
    }

}
