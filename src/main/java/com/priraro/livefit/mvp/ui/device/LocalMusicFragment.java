/*
 * Lists the device's MP3 audio files, sorted by sort key, in a list with a side letter bar for
 * jumping and a search box that filters by name or by the text getPinYin returns. Tapping a song
 * sends its file to the selected device with a TransferTask and shows progress in a text view. The
 * flow is: onCreateView builds views, values and listeners, then requests permission. Granting it
 * loads the songs through loadLocalMusic, sorts them with PinyinComparator and hands them to the
 * adapter. The static addMusicActivity is told when a transfer starts and ends, and its isDownload
 * flag blocks a second tap. The isScroll flag lets a side-bar jump skip one scroll-driven letter
 * update.
 */
package com.priraro.livefit.mvp.ui.device;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.jieli.WatchManagerDemo;
import com.priraro.livefit.mvp.ui.adapter.AlphabetSortAdapter;
import com.priraro.livefit.mvp.ui.device.entity.MusicInfo;
import com.priraro.livefit.util.CharacterParser;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.view.SideBarView;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.util.DeviceChoseUtil;
import com.jieli.jl_rcsp.task.ITask;
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.task.TransferTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

/**
 * 本地音乐
 */
public class LocalMusicFragment extends Fragment {
    private View view = null;
    /**
     * Shared by every getInstance call, so later calls return the same fragment.
     */
    private static LocalMusicFragment localMusicFragment;
    /**
     * Static host that gets onDownload and onDownload2 calls. getInstance and onAttach set it, and
     * onDetach clears it.
     */
    private static AddMusicActivity addMusicActivity;

    /**
     * Only one fragment instance is ever kept; each call and each attach replace the stored
     * activity, and detaching clears it, so callbacks reach the current AddMusicActivity.
     */
    public static LocalMusicFragment getInstance(AddMusicActivity activity) {
        if (localMusicFragment == null) {
            localMusicFragment = new LocalMusicFragment();
        }
        addMusicActivity = activity;
        return localMusicFragment;
    }

    private ListView sortListView;
    private SideBarView sideBarView;
    private TextView tv_dialog;
    private CharacterParser mCharacterParser;
    private PinyinComparator mPinyinComparator;
    /**
     * The full, unfiltered song list. startSearch filters from it, and a permission grant replaces
     * it.
     */
    private List<MusicInfo> sourceDataList;
    private AlphabetSortAdapter mAlphabetAadpter;
    //搜索框
    private EditText et_searchview;

    private Activity mActivity;
    /**
     * The what code of the delayed message that hides the letter popup.
     */
    private final static int MSG_HIDE_DIALOG = 0;
    /**
     * Holds the fragment through a weak reference, so a pending hide message does not keep it
     * alive.
     */
    private DialogHandler mHandle = new DialogHandler(this);

    /**
     * Set when the search box is touched. hideKeyboard acts only while it is true and then resets
     * it.
     */
    private boolean isInputMethodShow;
    /**
     * Shows the state of the current transfer: started, percent, success or failure.
     */
    private TextView tv_music_progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_local_music, container, false);
        mActivity = getActivity();
        // This order matters. initValues sets the adapter on the list that initViews found, and
        // listeners use both. requestPermission comes last because its grant callback uses the
        // comparator and the adapter.
        initViews();
        initValues();
        initListeners();
        requestPermission();
        return view;
    }


    private int REQUEST_PERMISSION_CODE = 1;
    /**
     * Starts true, and either permission callback sets it false. After that, onGetMusicInfo no
     * longer asks, even when the user denied.
     */
    private boolean isPermission = true;

    private void requestPermission() {
        String[] permissions;
        // Below Android 13 one storage read permission covers media. From 13 on, the separate
        // image and audio permissions are requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO};
        }
        // mContext is set in onAttach, which runs before onCreateView, so it is available here.
        PermissionUtils.requestPermissions(mContext, REQUEST_PERMISSION_CODE, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                isPermission = false;
                // Replaces the empty startup list with the queried songs, sorts them, then passes
                // them to the adapter.
                sourceDataList = loadLocalMusic();
                Collections.sort(sourceDataList, mPinyinComparator);
                mAlphabetAadpter.addMusicInfo(sourceDataList);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermission) {
                isPermission = false;
                JSONArray array = new JSONArray();
                // Each denied permission is printed.
                for (String permission : deniedPermission) {
                    array.put(permission);
                    System.out.println("拒绝" + permission);
                }
            }
        });
    }

    /**
     * Public entry for asking again. It requests only while no permission answer has arrived yet.
     */
    public void onGetMusicInfo() {
        if (isPermission) {
            requestPermission();
        }
    }

    private Context mContext = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for toasts, the adapter and the permission request.
        mContext = context;
        if (context instanceof AddMusicActivity) {
            addMusicActivity = (AddMusicActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reference comparison: the static host is cleared only if it is still this fragment's own
        // context, so a different activity stored later by getInstance is kept.
        if (addMusicActivity == mContext) {
            addMusicActivity = null;
        }
    }

    private void initViews() {
        sortListView = (ListView) view.findViewById(R.id.name_listview);
        sideBarView = (SideBarView) view.findViewById(R.id.sidrbar);
        tv_dialog = (TextView) view.findViewById(R.id.tv_dialog);
        et_searchview = (EditText) view.findViewById(R.id.et_searchview);
        tv_music_progress = (TextView) view.findViewById(R.id.tv_music_progress);
    }

    private void initValues() {
        mCharacterParser = new CharacterParser();
        mPinyinComparator = new PinyinComparator();//用来对Name取拼音的第一个字母进行排序的
        sourceDataList = new ArrayList<>();
        // The adapter starts on the empty list, and permission handling fills it later.
        mAlphabetAadpter = new AlphabetSortAdapter(mContext, sourceDataList);
        sortListView.setAdapter(mAlphabetAadpter);
    }

    private void initListeners() {
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > -1) {
                    // While the host reports a transfer in progress, a tap only shows a toast and
                    // does nothing else.
                    if (addMusicActivity.isDownload) {
                        ToastUtils.showSingleToast(mContext, getString(R.string.installing));
                        return;
                    }
                    // Marks the transfer as started before the device check. onDownload2 ends it
                    // on finish, on error, and when no target device exists.
                    addMusicActivity.onDownload();

                    // Uses the adapter's item, so the position refers to the filtered list shown
                    // on screen.
                    MusicInfo item = (MusicInfo) mAlphabetAadpter.getItem(position);
                    WatchManagerDemo watchManager = AppApplication.getInstance().watchManagerTest.watchManager;
                    // A null result means the watch side is not ready, which leads to the error
                    // toast below.
                    SDCardBean targetDev = DeviceChoseUtil.getTargetDev();
                    if (targetDev != null) {
                        TransferTask.Param param = new TransferTask.Param();
                        // The transfer goes to the storage handle of the chosen target device.
                        param.devHandler = targetDev.getDevHandler();
                        // Sends the song's file path, taken from the _data column in
                        // loadLocalMusic.
                        ITask task = new TransferTask(watchManager, item.getPath(), param);
                        task.setListener(new TaskListener() {
                            @Override
                            public void onBegin() {
                                tv_music_progress.setVisibility(View.VISIBLE);
                                tv_music_progress.setText(getString(R.string.download));
                            }

                            @Override
                            public void onProgress(int progress) {
                                // For example, progress 42 shows the installing text followed by
                                // "42%".
                                tv_music_progress.setText(getString(R.string.installing) + progress + "%");
                            }

                            @Override
                            public void onFinish() {
                                if (addMusicActivity != null) {
                                    addMusicActivity.onDownload2();
                                }
                                tv_music_progress.setText(getString(R.string.install_success));
                            }

                            @Override
                            public void onError(int code, String message) {
                                System.out.println("传输失败===" + message);
                                // Reads the string from mActivity, not from the fragment.
                                tv_music_progress.setText(mActivity.getString(R.string.install_fail));
                                if (addMusicActivity != null) {
                                    addMusicActivity.onDownload2();
                                }
                            }

                            @Override
                            public void onCancel(int reason) {

                            }
                        });
                        // Starts the task only if it is not already running.
                        if (task.isRun()) {
                        } else {
                            task.start();
                        }
                    } else {
                        addMusicActivity.onDownload2();
                        ToastUtil.showToastShort(mActivity.getString(R.string.watchSystemHasNotBeenInitialized));
                    }
                }
            }
        });
        sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        sortListView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // After a side-bar jump, the first scroll change is skipped and clears the flag.
                // That keeps the letter the side bar set.
                if (!isScroll) {
                    int firstVisiblePosition = sortListView.getFirstVisiblePosition();
                    // Guards the lookup when the list is empty, for example when no songs are
                    // found or the search has no matches.
                    if (mAlphabetAadpter.getCount() > 0) {
                        // Syncs the side bar highlight and the popup text to the letter of the top
                        // visible row.
                        String alphabet = mAlphabetAadpter.getAlpha(firstVisiblePosition);
                        sideBarView.setCurrCharacter(alphabet);
                        tv_dialog.setText(alphabet);

                    }
                } else {
                    isScroll = false;
                }
            }
        });
        sortListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false lets the list still scroll and handle clicks after hiding the
                // keyboard.
                return false;
            }
        });
        //设置右侧[A-Z]快速导航栏触摸监听
        sideBarView.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAlphabetAadpter.getPositionForSection(s.charAt(0));
                // The popup shows the touched letter itself.
                tv_dialog.setText(s);
                // The side bar highlights what findGetAlpha returns for the touched letter, rather
                // than the raw letter.
                String alpha = mAlphabetAadpter.findGetAlpha(s);
                sideBarView.setCurrCharacter(alpha);
                // Shows the popup and restarts its one-second hide timer.
                showDialog();
                // -1 means no song has this letter, so the list stays where it is.
                if (position != -1) {
                    // Set before setSelection, so the scroll change that follows is skipped and
                    // does not overwrite the highlight.
                    isScroll = true;
                    sortListView.setSelection(position);
                }
            }
        });
        et_searchview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit filters the list again from the full source list.
                startSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_searchview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the EditText still gets focus and opens the keyboard as usual.
                isInputMethodShow = true;
                return false;
            }
        });
    }

    /**
     * Queries external audio rows whose IS_MUSIC value is non-zero, ordered by TITLE_KEY. It keeps
     * only display names containing ".mp3" or ".MP3", so "a.Mp3" is dropped. An exception,
     * including a null cursor, ends the loop and returns the songs gathered so far.
     */
    private List<MusicInfo> loadLocalMusic() {
        List<MusicInfo> tempList = new ArrayList<MusicInfo>();
        Cursor cursor = null;
        try {
            // A null projection returns all columns, which the getColumnIndex lookups below rely
            // on.
            cursor = mActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media.IS_MUSIC, null, MediaStore.Audio.Media.TITLE_KEY);

            Log.d("", "moveToNext: " + cursor.moveToNext());

            // The logged moveToNext moves past the first row, so moveToFirst resets the cursor and
            // that row is not skipped.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Log.d("", "loadLocalMusic: ");
                MusicInfo musicInfo = new MusicInfo();
                String name = cursor.getString(cursor.getColumnIndex("_display_name"));
                String time = cursor.getString(cursor.getColumnIndex("duration"));
                // This is the cursor row index, and skipped non-MP3 rows count too. If row 0 is a
                // .flac and row 1 an .mp3, the song gets "1".
                String position = String.valueOf(cursor.getPosition());
                String data = cursor.getString(cursor.getColumnIndex("_data"));
                if (name != null && (name.contains(".mp3") || name.contains(".MP3"))) {
                    musicInfo.setName(name);
                    musicInfo.setTime(time);
                    musicInfo.setPosition(position);
                    musicInfo.setPath(data);
                    // This key drives PinyinComparator ordering and the side bar letters.
                    musicInfo.fistLetter = mCharacterParser.getSortKey(name);
                    tempList.add(musicInfo);
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on both the normal and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }

        return tempList;
    }

    public void hideKeyboard() {
        if (mActivity == null) {
            return;
        }
        // With no focused view there is no window token to hide the keyboard from.
        if (mActivity.getCurrentFocus() == null) {
            return;
        }
        if (isInputMethodShow) {
            isInputMethodShow = false;
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // hideSoftInputFromWindow needs the token of the focused view's window. Flag 0 means
            // no special hide options.
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    private boolean isScroll = false;

    /**
     * Matching ignores case and looks for the query inside the name or inside its getPinYin text.
     * For example, "ab" matches "Abc.mp3".
     */
    private void startSearch(String str) {
        List<MusicInfo> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            // An empty query reuses the source list itself, so the sort below reorders
            // sourceDataList in place.
            filterDateList = sourceDataList;
        } else {
            filterDateList.clear();
            for (MusicInfo sortModel : sourceDataList) {
                String name = sortModel.getName();
                if (name.toUpperCase().indexOf(str.toUpperCase()) != -1 || mCharacterParser.getPinYin(name).toUpperCase().contains(str.toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, mPinyinComparator);
        // The adapter gets the filtered list, or the whole list for an empty query.
        mAlphabetAadpter.updateListView(filterDateList);
    }

    private void showDialog() {
        tv_dialog.setVisibility(View.VISIBLE);
        // Removing the pending hide first means only the last letter change counts. The popup
        // hides one second after the final touch.
        mHandle.removeMessages(MSG_HIDE_DIALOG);
        mHandle.sendEmptyMessageDelayed(MSG_HIDE_DIALOG, 1000);
    }

    private void hideDialog() {
        tv_dialog.setVisibility(View.GONE);
    }

    private static class DialogHandler extends Handler {
        WeakReference<LocalMusicFragment> mFragment;

        public DialogHandler(LocalMusicFragment fragment) {
            mFragment = new WeakReference<LocalMusicFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LocalMusicFragment fragment = mFragment.get();
            // Messages that arrive after the fragment was garbage-collected are ignored.
            if (msg.what == MSG_HIDE_DIALOG && fragment != null) {
                fragment.hideDialog();
            }
        }
    }

    /**
     * Orders songs by their sort key. Keys of "#" come before all other keys; equal keys are
     * treated as equal.
     */
    public class PinyinComparator implements Comparator<MusicInfo> {
        @Override
        public int compare(MusicInfo o1, MusicInfo o2) {
            if (o1.fistLetter.equals(o2.fistLetter)) {
                return 0;
            }
            if (o1.fistLetter.equals("#")) {
                return -1;
            }
            if (o2.fistLetter.equals("#")) {
                return 1;
            }
            // Plain String.compareTo orders by UTF-16 code units, so "B" sorts before "a".
            return o1.fistLetter.compareTo(o2.fistLetter);
        }
    }

}
