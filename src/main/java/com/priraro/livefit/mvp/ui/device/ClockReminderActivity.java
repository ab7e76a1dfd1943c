/*
 * Shows the alarm clock list and lets the user add entries (up to five), edit them, toggle them
 * and swipe-delete them. After each change it sends the whole list through CommandManager. Dagger
 * supplies ClockPresenter. init asks the presenter for entries, and they arrive through
 * updateClocks, which keeps the passed list object as clockEntries. Local edits change that list
 * in place, push it to the adapter with setDatas, tell the presenter and call sendClockCommand,
 * while updateClock inserts or replaces one entry by _id.
 */
package com.priraro.livefit.mvp.ui.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.R;
import com.priraro.livefit.di.component.DaggerClockReminderComponent;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.contract.ClockContract;
import com.priraro.livefit.mvp.model.entity.ClockEntry;
import com.priraro.livefit.mvp.presenter.ClockPresenter;
import com.priraro.livefit.mvp.ui.adapter.ClockListAdapter;
import com.priraro.livefit.mvp.ui.adapter.DividerDecoration;
import com.priraro.livefit.util.ConvertUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/*
 * 闹钟提醒界面
 */
public class ClockReminderActivity extends BaseMvpActivity<ClockPresenter> implements ClockContract.View {


    private CommandManager mManager;

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    /**
     * Null until updateClocks or updateClock runs; after updateClocks it is the very list object
     * the presenter passed in.
     */
    private List<ClockEntry> clockEntries;
    private ClockListAdapter adapter;

    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.iv_add_clock)
    ImageView iv_add_clock;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerClockReminderComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.clock_reminder));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);

    }

    @Override
    public void init() {
        mManager = CommandManager.getInstance(this);
        initAdapter();
        // Entries reach this view through updateClocks, which sets clockEntries and fills the
        // adapter.
        mPresenter.getClockEntries();
    }

    private void initAdapter() {

        swipeRecyclerView.setHasFixedSize(true);
        DividerDecoration divider = new DividerDecoration(this);
        divider.setDrawBottomDivider(true);
        int dip2px = ConvertUtils.dp2px(this, 16);
        divider.setMagin(dip2px, dip2px);
        swipeRecyclerView.addItemDecoration(divider); //添加分割线
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Every row gets one right-side menu item: a red delete icon 49dp wide and as tall as the
        // row.
        SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
            SwipeMenuItem menuItem = new SwipeMenuItem(ClockReminderActivity.this)
                    .setBackgroundColor(Color.parseColor("#FF3838"))
                    .setImage(R.drawable.ic_delete)
                    .setWidth(ConvertUtils.dp2px(this, 49f))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(menuItem);
        };

        swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);//设置menu创建器;


        // The entry is read for the presenter before it is removed locally, because the removal
        // shifts the positions. Then the adapter is refreshed, the open menu is closed and the
        // shortened list is sent.
        swipeRecyclerView.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            mPresenter.deteleClockEntry(clockEntries.get(adapterPosition));

            clockEntries.remove(adapterPosition);
            adapter.setDatas(clockEntries);
            swipeRecyclerView.smoothCloseMenu();
            sendClockCommand();
        });

        // Opens ClockSettingActivity with the tapped entry serialized under the key clockEntry,
        // inside a Bundle stored as the extra bundle.
        swipeRecyclerView.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this, ClockSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("clockEntry", clockEntries.get(position));
            intent.putExtra("bundle", bundle);
            startActivity(intent);

        });
        adapter = new ClockListAdapter(this);
        swipeRecyclerView.setAdapter(adapter);

        // Flips the status and puts the same object back at its position; remove followed by add
        // at the same index keeps the order. Then the entry is saved through the presenter and the
        // list is sent.
        adapter.setOnItemClickListener(position -> {
            ClockEntry clockEntry = clockEntries.get(position);
            clockEntry.setStatus(!clockEntry.getStatus());
            clockEntries.remove(position);
            clockEntries.add(position, clockEntry);

            adapter.setDatas(clockEntries);

            mPresenter.updateClockEntry(clockEntry);
            sendClockCommand();
        });

    }


    @OnClick({R.id.iv_add_clock})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_add_clock) {

            //最多添加五个
            if (clockEntries != null) {
                if (clockEntries.size() >= 5) {
                    showMessage(getString(R.string.add_clock_upper_limit_tip));
                    return;
                }
            }

            // Reached with fewer than five entries, or while no list has been loaded yet.
            startAct(ClockSettingActivity.class);
        }
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_clock_reminder;
    }

    @Override
    public void updateClocks(List<ClockEntry> clockEntries) {
        this.clockEntries = clockEntries;

        adapter.setDatas(clockEntries);

    }

    @Override
    public void updateClock(ClockEntry clockEntry) {


        // Inserts or replaces by _id. For ids [a, b], an incoming b replaces index 1 and keeps the
        // order, while an incoming c is appended as the third entry. A null list is created first
        // so that the first entry can be added.
        if (clockEntries == null) clockEntries = new ArrayList<>();

        boolean isUPdate = false;
        for (int i = 0; i < clockEntries.size(); i++) {

            String id = clockEntries.get(i).get_id();
            if (id.equals(clockEntry.get_id())) {
                //更新
                isUPdate = true;
                clockEntries.remove(i);
                clockEntries.add(i, clockEntry);
                break;
            }
        }
        if (!isUPdate) {
            //添加
            clockEntries.add(clockEntry);
        }
        adapter.setDatas(clockEntries);
        sendClockCommand();
    }

    /**
     * Sends the full current list, not just the changed entry; every add, edit, toggle and delete
     * in this class ends with this call.
     */
    private void sendClockCommand() {
        mManager.sendClockReminderCommand(clockEntries);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showSingleToast(this, message);
    }
}
