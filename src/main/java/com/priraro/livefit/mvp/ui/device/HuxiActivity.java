/*
 * Shows the breathing screen: a top bar with the breathe title and back icon over a three-column
 * grid, whose adapter receives six default-constructed DialEntry objects.
 */
package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.mvp.ui.adapter.HuxiGridListAdapter;
import com.priraro.livefit.util.SpaceItemDecoration;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class HuxiActivity extends BaseMvpActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HuxiGridListAdapter adapter;




    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.breathe));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_huxi;
    }




    @Override
    public void init() {
        // Tells the RecyclerView that changes to its content never resize the view itself, so it
        // can skip some layout passes.
        recyclerView.setHasFixedSize(true);
        // Three columns; if the adapter draws one cell per entry, the six entries below fill two
        // rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20,40));
       adapter=  new HuxiGridListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Each entry keeps its default field values, so what each cell shows depends on how the
        // adapter handles unset fields.
        List<DialEntry> list=new ArrayList<>();
        DialEntry entry=new DialEntry();
        DialEntry entry1=new DialEntry();
        DialEntry entry2=new DialEntry();
        DialEntry entry3=new DialEntry();
        DialEntry entry4=new DialEntry();
        DialEntry entry5=new DialEntry();
        list.add(entry);
        list.add(entry1);
        list.add(entry2);
        list.add(entry3);
        list.add(entry4);
        list.add(entry5);

        adapter.setDatas(list);

    }

    /**
     * Nothing is injected for this screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }



}
