/*
 * Shows one 3-column grid of three empty DialEntry placeholders through DialGridListAdapter3. It
 * has no presenter wiring, click handling or event subscriptions, so the grid content is fixed
 * once init runs.
 */
package com.priraro.livefit.mvp.ui.device;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.mvp.ui.adapter.DialGridListAdapter3;
import com.priraro.livefit.util.SpaceItemDecoration;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw BaseMvpFragment type, and setupFragmentComponent does nothing, so no presenter
 * is injected for this fragment.
 */
public class DialYsFragment extends BaseMvpFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DialGridListAdapter3 adapter;

    public static DialYsFragment getInstance() {
        return new DialYsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dial_ys, null);
    }

    @Override
    public void init() {
        // init runs after the ButterKnife-bound recyclerView is available, because it dereferences
        // that field straight away.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, 20));
        adapter = new DialGridListAdapter3(getActivity());
        recyclerView.setAdapter(adapter);

        List<DialEntry> dialEntries1 = new ArrayList<>();
        // Always three placeholders, one grid row at three columns.
        for (int i = 0; i < 3; i++) {
            dialEntries1.add(new DialEntry());
        }
        adapter.setDatas(dialEntries1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
