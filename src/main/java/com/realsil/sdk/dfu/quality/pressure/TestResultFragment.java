/*
 * Bottom sheet that shows a pressure-test report: a summary view of counts and percentages above a
 * vertical list of the individual results. The caller passes in the report with setTestResults
 * before showing the sheet. onCreateView builds the list, then feeds the same report to both the
 * summary and the adapter.
 */
package com.realsil.sdk.dfu.quality.pressure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.support.view.LineItemDecoration;
import com.realsil.sdk.support.widget.SmoothRecyclerView;

public class TestResultFragment extends BottomSheetDialogFragment {

    public final static String TAG = "TestResultFragment";

    public TestReport report;
    public TestResultView resultView;
    public SmoothRecyclerView recyclerView;
    public TestResultAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_pressure_test_result, container, false);
        resultView = (TestResultView) v.findViewById(R.id.test_result_view);
        recyclerView = (SmoothRecyclerView) v.findViewById(R.id.test_result);
        // Must run before setEntityList below, because it creates the adapter.
        initRecyclerView();
        // If no report was set, for example when the system recreates the fragment through its
        // no-argument constructor, an empty report is shown instead.
        if(report == null){
            report = new TestReport();
        }
        resultView.refresh(report);
        adapter.setEntityList(report.getTestResults());
        return v;
    }

    /**
     * Only stores the reference. The report is read when the view is created, so call this before
     * show.
     */
    public void setTestResults(TestReport report) {
        this.report = report;
    }

    public final void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        LineItemDecoration itemDecoration = new LineItemDecoration(getContext(), 1, 8);
        recyclerView.addItemDecoration(itemDecoration);
        // Starts with a null list; the real list is supplied in onCreateView.
        adapter = new TestResultAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
    }

}
