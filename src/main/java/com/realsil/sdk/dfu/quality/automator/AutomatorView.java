/*
 * Shows the progress of an automated test run: the current case's name, its position in the run
 * and its state, a free-text message, and a progress bar with a percentage label. Callers push
 * data in through setProgress, setMessage or setState, and through refresh or updateCaseInfo,
 * which have one overload for CaseTestReport/AutomatorCase and one for HrpReport/HrpCase. The
 * percentage label is not written inside setProgress. Instead, a Handler message is queued, and
 * its handler reads the bar's current value when it runs, so a burst of updates ends as a single
 * text refresh.
 */
package com.realsil.sdk.dfu.quality.automator;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.hrp.HrpCase;
import com.realsil.sdk.dfu.quality.hrp.HrpReport;
import com.realsil.sdk.support.view.SettingsItem;

import java.util.Locale;

public class AutomatorView extends LinearLayout {
    public SettingsItem caseNameItem;
    public SettingsItem caseStateItem;

    public TextView messageView;
	public ProgressBar progressBar;
    public TextView progressNumberView;
    public Handler progressHandler;
    /**
     * Holds the last non-null text passed to setMessage or setState; passing null hides the
     * message view but leaves this value unchanged.
     */
    public CharSequence currentMessage;

    public AutomatorView(Context context, AttributeSet attrs) {
		super(context, attrs);

        View view = View.inflate(getContext(), R.layout.view_dfu_automator, this);
        caseNameItem = (SettingsItem)view.findViewById(R.id.view_case_name);
        caseStateItem = (SettingsItem)view.findViewById(R.id.view_case_state);

        messageView = (TextView) view.findViewById(R.id.message);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        progressNumberView = (TextView) view.findViewById(R.id.progress_number);

        // The no-argument Handler constructor binds to the looper of the thread running this
        // constructor, so label updates run on the thread that built the view.
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The value is read when the message is handled, not when it is sent, so only the
                // latest progress is shown; a progress of 42 becomes "42%".
                int number = progressBar.getProgress();
                String progressNumberFormat = "%1d%%";
                progressNumberView.setText(String.format(Locale.US, progressNumberFormat, number));
            }
        };
        // A negative value hides both the bar and the percentage label until real progress
        // arrives.
        setProgress(-1);
        // currentMessage is still null at this point, so this call hides the message view.
        setMessage(currentMessage);
        // The cast selects the AutomatorCase overload; a bare null would match both updateCaseInfo
        // overloads and would not compile.
        updateCaseInfo(-1, 0, (AutomatorCase) null);
    }

    /**
     * With a case, the name row is filled from the format string with index, total and case name
     * and turns green, and the state row shows the case's caption; with null, both rows are
     * cleared and the name colour turns grey.
     */
    public final void updateCaseInfo(int index, int total, AutomatorCase automatorCase){
        if(automatorCase != null){
            caseNameItem.setSubTitle(getContext().getString(R.string.text_automator_case_name_detail,
                    index, total, automatorCase.getName()));
            caseNameItem.setSubTextColor(ContextCompat.getColor(getContext(),R.color.material_green_500));
            caseStateItem.setSubTitle(automatorCase.getStateCaption());
        }else{
            caseNameItem.setSubTitle(null);
            caseNameItem.setSubTextColor(ContextCompat.getColor(getContext(),R.color.material_grey_500));
            caseStateItem.setSubTitle(null);
        }
    }

    /**
     * Converts the report's zero-based index to a one-based position, so index 2 of 5 cases is
     * passed as 3 and 5. A null report leaves the view unchanged.
     */
    public void refresh(CaseTestReport report) {
        if(report == null){
            return;
        }

        updateCaseInfo(report.getCurrentCaseIndex() + 1,
                report.getTotalCasesCount(),
                report.getCurrentAutomatorCase());
    }

    public void setIndeterminate(boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
    }

    public void setMessage(CharSequence message) {
        if (message != null) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
            currentMessage = message;
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Any negative value hides the bar and the label, and zero or above shows both. The value is
     * still handed to the bar, and a label refresh is queued afterwards.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            progressBar.setVisibility(View.GONE);
			progressNumberView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressNumberView.setVisibility(View.VISIBLE);
        }

        progressBar.setProgress(progress);

        updateProgressDisplay();
    }

    /**
     * Sends message 0 only when none is already pending, so repeated calls before the handler runs
     * collapse into one update; a null handler skips the update.
     */
    public final void updateProgressDisplay() {
        if (progressHandler != null && !progressHandler.hasMessages(0)) {
            progressHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Behaves the same as setMessage and writes to the same view and field, so the later call of
     * the two decides what is shown.
     */
    public void setState(CharSequence state) {
        if (state != null) {
            messageView.setText(state);
            messageView.setVisibility(View.VISIBLE);
            currentMessage = state;
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Overwrites only the state row, leaving the name row and its colour as they are; the next
     * updateCaseInfo replaces this text with the case's caption.
     */
    public void updateProcessState(String description) {
        caseStateItem.setSubTitle(description);
    }

    /**
     * Applies the same +1 index conversion as the CaseTestReport overload, using the report's
     * current HrpCase.
     */
    public void refresh(HrpReport report) {
        if(report == null){
            return;
        }
        updateCaseInfo(report.getCurrentCaseIndex() + 1,
                report.getTotalCasesCount(),
                report.getCurrentHrpCase());
    }

    /**
     * Mirrors the AutomatorCase overload but takes the name and state caption from an HrpCase.
     */
    public final void updateCaseInfo(int index, int total, HrpCase hrpCase){
        if(hrpCase != null){
            caseNameItem.setSubTitle(getContext().getString(R.string.text_automator_case_name_detail,
                    index, total, hrpCase.getName()));
            caseNameItem.setSubTextColor(ContextCompat.getColor(getContext(),R.color.material_green_500));
            caseStateItem.setSubTitle(hrpCase.getStateCaption());
        }else{
            caseNameItem.setSubTitle(null);
            caseNameItem.setSubTextColor(ContextCompat.getColor(getContext(),R.color.material_grey_500));
            caseStateItem.setSubTitle(null);
        }
    }
}
