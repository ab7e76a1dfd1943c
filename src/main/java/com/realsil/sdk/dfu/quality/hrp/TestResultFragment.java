/*
 * Bottom sheet that shows an HrpReport: a summary view refreshed from the report, and a vertical
 * list of its cases through TestResultAdapter. setTestResults has to be called before the view is
 * created. Otherwise onCreateView falls back to an empty HrpReport.
 */
package com.realsil.sdk.dfu.quality.hrp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.automator.TestResultView;
import com.realsil.sdk.support.view.LineItemDecoration;
import com.realsil.sdk.support.widget.SmoothRecyclerView;

public class TestResultFragment extends BottomSheetDialogFragment {
    public static final String TAG = "TestResultFragment";

    public TestResultView resultView;
    public SmoothRecyclerView recyclerView;
    public TestResultAdapter adapter;

    public HrpReport report;

    /**
     * Creates the adapter with a null list, which onCreateView replaces with the report's cases.
     * This must run before that replacement.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(
                new LineItemDecoration(getContext(), 1, 8));
        adapter = new TestResultAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_automator_test_result, container, false);
        resultView = (TestResultView) rootView.findViewById(R.id.test_result_view);
        recyclerView = (SmoothRecyclerView) rootView.findViewById(R.id.test_result);
        setupRecyclerView();
        // An empty report gives an empty case list, since the HrpReport constructor creates an
        // empty ArrayList.
        if (report == null) {
            report = new HrpReport();
        }
        resultView.refresh(report);
        adapter.setEntityList(report.getHrpCases());

        return rootView;
    }


    /**
     * Stores the reference only. The view reads it just in onCreateView, so setting it afterwards
     * does not update a sheet already shown.
     */
    public void setTestResults(HrpReport report) {
        this.report = report;
    }
}
