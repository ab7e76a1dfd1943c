/*
 * Bottom sheet that shows a CaseTestReport as a summary block on top of a per-case list.
 * setTestResults only stores the report, and onCreateView reads it once to fill the summary and
 * the list. A report set after the view exists is not shown until the view is created again, and
 * with no report set an empty CaseTestReport is shown.
 */
package com.realsil.sdk.dfu.quality.automator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.support.view.LineItemDecoration;
import com.realsil.sdk.support.widget.SmoothRecyclerView;

public class TestResultFragment extends BottomSheetDialogFragment {
    public static final String TAG = "TestResultFragment";
    public TestResultView resultView;
    public SmoothRecyclerView recyclerView;
    public TestResultAdapter adapter;

    public CaseTestReport report;

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new LineItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 8));

        // The adapter starts with a null list, and the real list is set in onCreateView.
        adapter = new TestResultAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_automator_test_result, container, false);
        resultView = view.findViewById(R.id.test_result_view);
        recyclerView = view.findViewById(R.id.test_result);

        // This must run before adapter.setEntityList below, because it is what creates the
        // adapter.
        initRecyclerView();
        if (report == null) {
            report = new CaseTestReport();
        }

        resultView.refresh(report);
        adapter.setEntityList(report.getAutomatorCases());
        return view;
    }


    /**
     * Stores the report without refreshing, so call it before the sheet is shown.
     */
    public void setTestResults(CaseTestReport report) {
        this.report = report;
    }


}
