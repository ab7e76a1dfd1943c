/*
 * Help screen that pairs two string arrays by index into question-and-answer entries and shows
 * them in a vertical list with dividers. onCreate has to load both arrays before initAdapter,
 * which reads them to build the entries.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.ProblemEntry;
import com.priraro.livefit.mvp.ui.adapter.DividerDecoration;
import com.priraro.livefit.mvp.ui.adapter.ProblemsListAdapter;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述　: 使用帮助
 */
public class UseHelpActivity extends BaseActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private String[] titles;
    private String[] contents;
    /**
     * Filled once in initAdapter and then handed to the adapter; calling initAdapter again would
     * append a second copy of every entry.
     */
    private List<ProblemEntry> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_help);
        titles = getResources().getStringArray(R.array.useHelpTitles);
        contents = getResources().getStringArray(R.array.useHelpContents);
        initAdapter();
    }

    @Override

    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.use_help));
        commonTopBar.setTitleColor(Color.BLACK);
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }


    private void initAdapter() {
        // setHasFixedSize tells the list that its size does not change with its items, and the
        // cache size keeps up to 12 off-screen rows ready for reuse.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(12);
        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        ProblemsListAdapter adapter = new ProblemsListAdapter();
        // The loop runs over titles, so contents needs at least as many items or contents[i]
        // throws; extra contents are ignored.
        for (int i = 0;i< titles.length;i++){
            ProblemEntry entry = new ProblemEntry();
            entry.setTitle(titles[i]);
            entry.setContent(contents[i]);
            datas.add(entry);
        }
        adapter.setDatas(datas);
        recyclerView.setAdapter(adapter);
    }
}
