/*
 * Displays an HRV report received through the "key_report" Intent extra. When present, the first
 * five hrvScore entries, the neurosys value, the average heart rate and the health score are
 * written into their views. When the extra is absent, only the average heart rate is set, to 0,
 * and the other views keep their layout text. The remeasure button opens a new recording and
 * closes this screen.
 */
package com.priraro.livefit.mvp.ui.device;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavan.ndk.Report;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.ThreeLineView;
import com.priraro.themvp.base.BaseActivity;

public class EcgReportActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @BindView(R.id.tv_avg_hr)
    TextView tv_avg_hr;

    @BindView(R.id.tv_mental_stress)
    TextView tv_mental_stress;

    @BindView(R.id.tv_fatigue_index)
    TextView tv_fatigue_index;

    @BindView(R.id.tv_heart_age)
    TextView tv_heart_age;

    @BindView(R.id.tv_physical_and_mental_relaxation)
    TextView tv_physical_and_mental_relaxation;

    @BindView(R.id.tv_cardiac_vitality)
    TextView tv_cardiac_vitality;

    @BindView(R.id.tv_sympathy)
    TextView tv_sympathy;

    @BindView(R.id.ecg_report_score)
    ThreeLineView ecg_report_score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_report);
        Report report;
        // The extra is read twice, once for the null check and once for the cast; a value that is
        // not a Report would fail at the cast.
        if (getIntent() != null && getIntent().getSerializableExtra("key_report") != null) {
            report = (Report) getIntent().getSerializableExtra("key_report");
            // hrvScore must hold at least five entries, or index 4 throws
            // ArrayIndexOutOfBoundsException.
            int[] hrvScore = report.hrvScore;
            tv_mental_stress.setText(hrvScore[0] + "");
            tv_fatigue_index.setText(hrvScore[1] + "");
            tv_heart_age.setText(hrvScore[2] + "");
            tv_physical_and_mental_relaxation.setText(hrvScore[3] + "");
            tv_cardiac_vitality.setText(hrvScore[4] + "");
            tv_sympathy.setText(report.neurosys + "");
            // The avg_heart string resource is used as a format pattern, with the heart rate as
            // its only argument.
            tv_avg_hr.setText(String.format(getString(R.string.avg_heart), report.heartRate));
            ecg_report_score.setSorce(report.healthScore);
        } else {
            tv_avg_hr.setText(String.format(getString(R.string.avg_heart), 0));
        }
    }

    /**
     * The title color is set twice; the second call repeats the first with the same value.
     */
    @Override
    protected void initTopbar() {
        super.initTopbar();
        commonTopBar.setTitleColor(Color.WHITE);
        commonTopBar.setBackground(Color.parseColor("#2CEEB2"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTitleColor(Color.WHITE);
        commonTopBar.setTvTitle(getString(R.string.hrv_health_index));
    }

    /**
     * finish ensures that, after a remeasure, Back goes to the screen that opened the report
     * rather than to the old report.
     */
    @Override
    @OnClick({R.id.tv_remeasure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_remeasure:
                startAct(EcgRecordingActivity.class);
                finish();
                break;

        }
    }
}
