/*
 * Shows a vertical list of DialEntry rows in a RecyclerView backed by a RenshengkuListListAdapter.
 * getContentView supplies the layout, and init, which needs recyclerView already bound, sets up
 * the list and hands the adapter six entries built with no fields set. No dependencies are
 * injected and no click targets are registered.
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

public class RenshengkuLyFragment extends BaseMvpFragment {

    /**
     * ButterKnife fills this from the inflated layout, so it stays null until binding has run and
     * init must not run before that.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RenshengkuListListAdapter adapter;

    /**
     * The factory passes no arguments, so every instance starts from the same state and builds the
     * same list.
     */
    public static RenshengkuLyFragment getInstance() {
        return new RenshengkuLyFragment();
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root and the view is not attached by this call.
        return inflater.inflate(R.layout.fragment_renshengku_ly, null);
    }

    @Override
    public void init() {
        // A fixed size lets RecyclerView skip re-measuring itself when items change, which holds
        // only while its bounds do not depend on the item count.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, 20));
        adapter=new RenshengkuListListAdapter(getActivity());
        // The adapter is attached before it has data, and setDatas below then fills it.
        recyclerView.setAdapter(adapter);

        List<DialEntry> mlist=new ArrayList<>();

        // All six entries use the no-argument constructor, so the row count is always six whatever
        // the entries hold.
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

    @OnClick({ })
    public void onClick(View view) {

    }

}
