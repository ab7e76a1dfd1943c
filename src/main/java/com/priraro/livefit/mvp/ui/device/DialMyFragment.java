/*
 * Provides the "my" tab of the dial market, showing a three-column grid of dial entries. init
 * fills the grid with three entries made by the default constructor. getInstance creates each
 * page, and its onClick is bound to no view, so clicks do nothing.
 */
package com.priraro.livefit.mvp.ui.device;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.mvp.ui.adapter.DialGridListAdapter1;
import com.priraro.livefit.util.SpaceItemDecoration;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class DialMyFragment extends BaseMvpFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DialGridListAdapter1 adapter;

    /**
     * Returns a new fragment on each call, with no arguments, so every pager built with it gets
     * its own instance.
     */
    public static DialMyFragment getInstance() {
        return new DialMyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View getContentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the view is not attached here. The caller places the
        // returned view.
        return inflater.inflate(R.layout.fragment_dial_my, null);
    }

    @Override
    public void init() {
        recyclerView.setHasFixedSize(true);
        // getActivity supplies the context and is non-null only while the fragment is attached, so
        // init must run after attachment.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Spacing of 20 in both directions between cells, matching the "more" screen.
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, 20));
        adapter = new DialGridListAdapter1(getActivity());
        recyclerView.setAdapter(adapter);
        // Three entries made by the default constructor. What the cells show comes from
        // DialEntry's defaults and the adapter.
        List<DialEntry> datas = new ArrayList<>();
        DialEntry e0 = new DialEntry();
        DialEntry e1 = new DialEntry();
        DialEntry e2 = new DialEntry();
        datas.add(e0);
        datas.add(e1);
        datas.add(e2);
        adapter.setDatas(datas);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The empty id list means no view calls this method, and its body does nothing.
     */
    @OnClick({})
    public void onClick(View view) {
    }

}
