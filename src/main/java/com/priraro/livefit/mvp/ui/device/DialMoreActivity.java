/*
 * Shows a "more" screen with dial entries in a three-column grid. init fills the grid with six
 * entries created by the default constructor.
 */
package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.mvp.ui.adapter.DialGridListAdapter1;
import com.priraro.livefit.util.SpaceItemDecoration;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class DialMoreActivity extends BaseMvpActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DialGridListAdapter1 adapter;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        commonTopBar.setTvTitle("更多");
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
    }

    @Override
    public void init() {
        // The grid's size does not depend on its content, so adapter changes do not trigger a new
        // measure of the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Adds the same spacing of 20 in both directions passed to SpaceItemDecoration around
        // every cell.
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, 20));
        adapter = new DialGridListAdapter1(this);
        recyclerView.setAdapter(adapter);
        // Six entries made by the default constructor. What each cell shows depends on DialEntry's
        // defaults and on how the adapter renders them, not on any data loaded here.
        List<DialEntry> datas = new ArrayList<>();
        DialEntry e0 = new DialEntry();
        DialEntry e1 = new DialEntry();
        DialEntry e2 = new DialEntry();
        DialEntry e3 = new DialEntry();
        DialEntry e4 = new DialEntry();
        DialEntry e5 = new DialEntry();
        datas.add(e0);
        datas.add(e1);
        datas.add(e2);
        datas.add(e3);
        datas.add(e4);
        datas.add(e5);
        adapter.setDatas(datas);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_dial_more;
    }
}
