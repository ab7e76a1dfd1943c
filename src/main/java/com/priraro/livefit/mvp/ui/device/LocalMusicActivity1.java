/*
 * Lists the device's MP3 files with a name filter, in the same flow as the ringtone library screen
 * and sharing its title and layout. init reads every audio path from MediaStore once, turns each
 * path ending in "mp3" into an entry with the file name and full path, and hands mList to the
 * adapter. Later searches only clear and refill mList from those cached paths and call
 * notifyDataSetChanged. A submitted query keeps file names containing it; emptying the field or
 * closing the search brings back the full list. When at least one MP3 is found, the empty-state
 * picture and hint are hidden.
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

public class LocalMusicActivity1 extends BaseMvpActivity {


    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.search)
    SearchView searchView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Empty-state views found by id in init, not bound like the fields above.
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

         // Explicit casts to the AppCompat types; a view of another type under these ids throws
         // ClassCastException here.
         image23 = (AppCompatImageView) findViewById(R.id.image3333);
        text23 = (AppCompatTextView) findViewById(R.id.text3333);
        text23.setText(getString(R.string.Go_and_add_music_now));
        text23.setGravity(Gravity.CENTER);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20,20));
        adapter=new LingshengkuListListAdapter(this);
        recyclerView.setAdapter(adapter);

        Glide.with(this).load(R.drawable.pic_add_music).centerInside().into(image23);
        List<DialEntry> mList=new ArrayList<>();


        // Read once; the listeners filter this snapshot, so files added while the screen is open
        // do not appear until the activity is recreated.
        ArrayList<String> allSongs = getAllMusic();
        for (String str:allSongs){
            // Case-sensitive suffix check with no dot needed: "x.mp3" is kept, "x.MP3" and "x.m4a"
            // are skipped.
            if (str.endsWith("mp3")){
                String[] split = str.split("/");
                System.out.println("a===="+str);
                DialEntry entry=new DialEntry();
                // The last "/" segment is the shown name: "/sdcard/Music/b.mp3" becomes "b.mp3".
                entry.setUpContent(split[split.length-1]);
                entry.setDialUrl(str);
                mList.add(entry);
            }
        }

        // These views are hidden only here and never shown again, so a search that matches nothing
        // shows an empty list with no hint.
        if(mList.size()>0){
            image23.setVisibility(View.GONE);
            text23.setVisibility(View.GONE);
        }

        System.out.println("list==="+mList);
        adapter.setDatas(mList);
        searchView.setQueryHint(getString(R.string.search));
        searchView.setIconifiedByDefault(false);

        // Refills the unfiltered list on close; returning false keeps SearchView's default close
        // behaviour.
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


        // The list is narrowed only on submit; onQueryTextChange acts only when the text is
        // emptied.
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
                        // Non-MP3 paths are skipped before splitting, so only MP3 names are
                        // compared with the query.
                        if (!ff.endsWith("mp3")) continue;
                        String[] split = ff.split("/");
                        System.out.println("a===="+ff);

                        // Case-sensitive substring match: query "rain" keeps "rain.mp3" and
                        // "spring rain.mp3" but not "Rain.mp3".
                        if (split[split.length-1].contains(query)){
                            DialEntry entry=new DialEntry();
                            entry.setUpContent(split[split.length-1]);
                            entry.setDialUrl(ff);
                            mList.add(entry);
                        }

                    }

                    adapter.notifyDataSetChanged();

                }


                // Returning false lets SearchView carry out its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any non-empty change is ignored; an empty field restores all MP3 entries.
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
     * Reads only the DATA column of external audio with no filter or sort order; a null cursor
     * yields an empty list.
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
