/*
 * Shows a list screen titled with R.string.sleep_aid_library, using the activity_lingshengku
 * layout. init sets up a vertical RecyclerView with spacing between items and a
 * LingshengkuListListAdapter. It then gives the adapter a fixed list of six DialEntry objects
 * built in place.
 */
package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.mvp.ui.adapter.LingshengkuListListAdapter;
import com.priraro.livefit.util.SpaceItemDecoration;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class ZhumiankuActivity extends BaseMvpActivity {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LingshengkuListListAdapter adapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.sleep_aid_library));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_lingshengku;
    }

    @Override
    public void init() {
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The spacing values are passed as 20 and 20; their meaning is set by SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, 20));
        adapter = new LingshengkuListListAdapter(this);
        recyclerView.setAdapter(adapter);
        // The six entries are created with the no-argument constructor and no field is set here,
        // so every row shows the adapter's rendering of a default DialEntry.
        List<DialEntry> entries = new ArrayList<>();
        DialEntry d1 = new DialEntry();
        DialEntry d2 = new DialEntry();
        DialEntry d3 = new DialEntry();
        DialEntry d4 = new DialEntry();
        DialEntry d5 = new DialEntry();
        DialEntry d6 = new DialEntry();
        entries.add(d1);
        entries.add(d2);
        entries.add(d3);
        entries.add(d4);
        entries.add(d5);
        entries.add(d6);
        // The data is handed over only after the adapter is attached, so the six rows appear with
        // the first layout pass.
        adapter.setDatas(entries);

    }
}
