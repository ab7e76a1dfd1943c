/*
 * Lists MP3 files found on the device and lets the user filter them by file name. init asks
 * MediaStore for every audio path once, keeps those ending in "mp3", and fills mList with entries
 * holding the file name and full path before handing it to the adapter. The search listeners then
 * refill that same mList from the cached paths and call notifyDataSetChanged; they never pass a
 * new list to the adapter. A submitted query keeps matching names, while clearing the text or
 * closing the search restores every MP3. The empty-library picture and hint are hidden at start if
 * anything is found.
 */
package com.priraro.livefit.mvp.ui.device;

import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.priraro.livefit.R;
import com.priraro.livefit.jieli.ui.home.MainViewModel;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.mvp.ui.adapter.LingshengkuListListAdapter;
import com.priraro.livefit.util.SpaceItemDecoration;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class LingshengkuActivity extends BaseMvpActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.search)
    SearchView searchView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Empty-library picture and hint, looked up in init instead of bound.
     */
    private AppCompatImageView image23;
    private  AppCompatTextView text23;

    private LingshengkuListListAdapter adapter;
    private MainViewModel mViewModel;
    @BindView(R.id.layout33)
    LinearLayout baseline;


    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.ringtone_library));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }

    @Override
    public void init() {
        commonTopBar.setBackground(Color.WHITE);

         image23=findViewById(R.id.image3333);
        text23=findViewById(R.id.text3333);
        text23.setText(getString(R.string.Go_and_add_music_now));
        text23.setGravity(Gravity.CENTER);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20,20));
        adapter=new LingshengkuListListAdapter(this);
        recyclerView.setAdapter(adapter);

        // Glide loads the placeholder picture into the empty-state image, scaled to fit inside it.
        Glide.with(this).load(R.drawable.pic_add_music).centerInside().into(image23);
        List<DialEntry> mList=new ArrayList<>();

        // Queried only once; the listeners below filter this cached list, so audio added while the
        // screen is open appears only after the screen is created again.
        ArrayList<String> allSongs = getAllMusic();
        for (String str:allSongs){
            // The suffix test is case-sensitive and needs no dot: "/Music/a.mp3" passes,
            // "/Music/a.MP3" does not.
            if (str.endsWith("mp3")){
                String[] split = str.split("/");
                System.out.println("a===="+str);
                DialEntry entry=new DialEntry();
                // Splitting "/storage/Music/a.mp3" on "/" gives "a.mp3" as the last element, which
                // becomes the shown name.
                entry.setUpContent(split[split.length-1]);
                entry.setDialUrl(str);
                mList.add(entry);
            }
        }

        // Nothing below shows these views again, so a search with no matches leaves an empty list
        // with no hint.
        if(mList.size()>0){
            image23.setVisibility(View.GONE);
            text23.setVisibility(View.GONE);
        }

        System.out.println("list==="+mList);
        adapter.setDatas(mList);
        searchView.setQueryHint(getString(R.string.search));
        searchView.setIconifiedByDefault(false);

        // Rebuilds the unfiltered MP3 list; returning false lets SearchView go on with its own
        // close handling.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                System.out.println("关闭");
                mList.clear();
                for (String ff:allSongs){
                    if (!ff.endsWith("mp3")) continue;
                    String[] split = ff.split("/");
                    System.out.println("a===="+ff);
                    DialEntry entry=new DialEntry();
                    entry.setUpContent(split[split.length-1]);
                    entry.setDialUrl(ff);
                    mList.add(entry);
                }

                adapter.notifyDataSetChanged();
                return false;
            }
        });


        // Filtering happens only on submit; typing changes the list only when the field becomes
        // empty.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                //判断输入框是否为空
                if (TextUtils.isEmpty(query)){
                    System.out.println("搜索完"+query);
                    mList.clear();
                    for (String ff:allSongs){
                        if (!ff.endsWith("mp3")) continue;
                        String[] split = ff.split("/");
                        System.out.println("a===="+ff);
                        DialEntry entry=new DialEntry();
                        entry.setUpContent(split[split.length-1]);
                        entry.setDialUrl(ff);
                        mList.add(entry);
                    }

                    adapter.notifyDataSetChanged();

                }else{
                    System.out.println("搜索完"+query);
                    mList.clear();
                    for (String ff:allSongs){
                        // Every path is split, but only MP3 paths whose file name contains the
                        // query, case-sensitively, are kept: "love" matches "/Music/love song.mp3"
                        // but not "/Music/Love.mp3".
                        String[] split = ff.split("/");
                        System.out.println("a===="+ff);

                        if (ff.endsWith("mp3") && split[split.length-1].contains(query)){
                            DialEntry entry=new DialEntry();
                            entry.setUpContent(split[split.length-1]);
                            entry.setDialUrl(ff);
                            mList.add(entry);
                        }

                    }

                    adapter.notifyDataSetChanged();

                }


                // Returning false leaves SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Restores the full MP3 list once the field is emptied, for example after the last
                // character is deleted.
                if(TextUtils.isEmpty(newText)){
                    System.out.println("关闭");
                    mList.clear();
                    for (String ff:allSongs){
                        if (!ff.endsWith("mp3")) continue;
                        String[] split = ff.split("/");
                        System.out.println("a===="+ff);
                        DialEntry entry=new DialEntry();
                        entry.setUpContent(split[split.length-1]);
                        entry.setDialUrl(ff);
                        mList.add(entry);
                    }

                    adapter.notifyDataSetChanged();
                }
                return false;
            }
        });
        baseline.setBackgroundColor(Color.WHITE);

    }


    /**
     * Returns the DATA value of each row in external audio, in the provider's default order, or an
     * empty list when the query gives no cursor.
     */
    public ArrayList<String> getAllMusic(){

        //1.确定地址
        Uri uri= MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        //2.查询的列
        String[] projection=new String[]{

                MediaStore.Audio.Media.DATA

        };

        ArrayList<String> list=new ArrayList<String>();
        //3.查询进行
        Cursor cursor=getContentResolver().query(uri,projection,
                null,null,null);

        //4.遍历
        if (cursor!=null){

            while (cursor.moveToNext()){

                //获取对应列的信息 ,获取存储歌曲的地址
                String data=cursor.getString(0);
                // Paths are added unfiltered; callers do the MP3 check.
                list.add(data);

            }

            //关闭cursor
            cursor.close();
        }

        return list;

    }

    @Override
    protected void onDestroy() {
       super.onDestroy();
        // Skips cleanup when no view model was set.
        if (mViewModel != null) {
            mViewModel.destroy();
        }
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_lingshengku;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

}
