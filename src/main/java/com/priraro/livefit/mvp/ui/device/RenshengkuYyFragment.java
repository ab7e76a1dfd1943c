/*
 * Shows a vertical list of DialEntry rows in a RecyclerView backed by a RenshengkuListListAdapter,
 * set up the same way as the Ly list but inflated from its own layout. init, which needs
 * recyclerView already bound by ButterKnife, adds the layout manager, spacing decoration and
 * adapter, then passes six entries built with no fields set. The lifecycle overrides only delegate
 * to the base class.
 */
package com.priraro.livefit.mvp.ui.device;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.mvp.ui.adapter.RenshengkuListListAdapter;
import com.priraro.livefit.util.SpaceItemDecoration;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class RenshengkuYyFragment extends BaseMvpFragment {

    /**
     * Null until ButterKnife binds the layout, so init depends on binding having happened first.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RenshengkuListListAdapter adapter;

    public static RenshengkuYyFragment getInstance() {
        return new RenshengkuYyFragment();
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null parent keeps the container's layout params off the root and leaves attaching
        // the view to the caller.
        return inflater.inflate(R.layout.fragment_renshengku_yy, null);
    }

    @Override
    public void init() {
        // Fixed size lets RecyclerView skip re-measuring when items change, valid only while its
        // bounds do not follow the item count.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, 20));
        adapter=new RenshengkuListListAdapter(getActivity());
        // The adapter is attached empty, and setDatas below fills it.
        recyclerView.setAdapter(adapter);

        List<DialEntry> mlist=new ArrayList<>();

        // Each entry comes from the no-argument constructor, so the list always shows six rows.
        DialEntry dialEntry1=new DialEntry();
        DialEntry dialEntry2=new DialEntry();
        DialEntry dialEntry3=new DialEntry();
        DialEntry dialEntry4=new DialEntry();
        DialEntry dialEntry5=new DialEntry();
        DialEntry dialEntry6=new DialEntry();
        mlist.add(dialEntry1);
        mlist.add(dialEntry2);
        mlist.add(dialEntry3);
        mlist.add(dialEntry4);
        mlist.add(dialEntry5);
        mlist.add(dialEntry6);

        adapter.setDatas(mlist);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({ })
    public void onClick(View view) {

    }


}
