/*
 * Shows a list of notification rows and keeps which ones are on as a bitmask, persisted under
 * APP_MSG_REMINDER_SELECTED_TYPE. Row 0 switches all thirteen bits together (0b1111111111111, or
 * 8191), and each row n from 1 up owns bit n-1. Rows 1 and 2, the call and SMS rows, are turned on
 * only after runtime permissions are granted, while later rows need notification-listener access.
 * A click may therefore leave the change to the permission callback, or to onActivityResult once
 * the system settings screen returns. clickPosition carries the clicked row into those callbacks,
 * and the "phone" flag is stored and sent through CommandManager.send13 when row 0 or row 1
 * changes.
 */
package com.priraro.livefit.mvp.ui.device;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.ui.adapter.AppListAdapter;
import com.priraro.livefit.mvp.ui.adapter.DividerDecoration;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.SettingUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 消息提醒页
 */
public class MsgReminderActivity extends BaseActivity {

    /**
     * Request code for the notification-listener settings screen, matched in onActivityResult.
     */
    private final static int REQUEST_CODE = 1;

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private AppListAdapter adapter;

    /**
     * Bit n-1 belongs to row n; only the exact value 8191 counts as every row being on.
     */
    private int selectedType;
    /**
     * Read at creation and refreshed only when the settings screen returns.
     */
    private boolean isNotificationEnabled;
    private final static int REQUEST_PERMISSIONS_CODE = 2;
    private CommandManager mManager;
    private String[] permissions = {"android.permission.RECEIVE_SMS", "android.permission.READ_SMS", "android.permission.READ_CALL_LOG", "android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"};
    /**
     * Row of the latest click, read by the permission and settings callbacks; it is -1 until a row
     * is clicked.
     */
    private int clickPosition=-1;

    // Permissions to request, minus those the user has already denied
    private String[] initPermissions2() {
        List<String> textArrays = new ArrayList<>();
            textArrays.add("android.permission.RECEIVE_SMS");
        textArrays.add("android.permission.READ_SMS");
            textArrays.add("android.permission.READ_CALL_LOG");
            textArrays.add("android.permission.GET_ACCOUNTS");
            textArrays.add("android.permission.READ_CONTACTS");
        // JSON array of earlier denials written by onPermissionDenied; if parsing fails partway,
        // names already removed stay removed and the rest are still requested.
        String isString = SPUtils.getString(this,  "MsgReminderActivity");
        if (!TextUtils.isEmpty(isString)) {
            try {
                JSONArray ba = new JSONArray(isString);
                for (int i = 0; i < ba.length(); i++) {
                    textArrays.remove(ba.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return textArrays.toArray(new String[textArrays.size()]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManager = CommandManager.getInstance(this);
        setContentView(R.layout.activity_msg_reminder);
        // A default of 0 means no row is enabled on first run.
        selectedType = SPUtils.getInt(this, "APP_MSG_REMINDER_SELECTED_TYPE", 0);
        isNotificationEnabled = SettingUtils.isNotificationEnabled(this);
        initAdapter();
        // clickPosition is still -1 here, so a grant only refreshes the adapter and changes no
        // bits.
        initPermissions();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.msg_reminder));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }

    private void initAdapter() {
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppListAdapter(this, selectedType);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(position -> {

            clickPosition = position;
            if (position == 0) {
                // Row 0 is all-or-nothing: a partly set mask is not 8191, so a click switches it
                // to all on rather than off.
                if (selectedType == 0b1111111111111) {
                    selectedType = 0;
                    adapter.setSelectedType(selectedType);
                    SPUtils.putInt(this, "APP_MSG_REMINDER_SELECTED_TYPE", selectedType);
                    System.out.println("关闭======"+SPUtils.getBoolean(this, "phone"));
                    SPUtils.putBoolean(this, "phone", false);
                    // The flag is written first and then read back, so the device is sent false
                    // here.
                    CommandManager.getInstance(this).send13(SPUtils.getBoolean(this, "phone"));
                } else {
                    if (isNotificationEnabled) {
                        selectedType = 0b1111111111111;
                        adapter.setSelectedType(selectedType);
                        SPUtils.putInt(this, "APP_MSG_REMINDER_SELECTED_TYPE", selectedType);
                    } else {
                        // Without listener access the mask is left unchanged until
                        // onActivityResult sets it, yet the phone flag below is still set to true
                        // and sent.
                        initPermissions();
                        gotoNotificationAccessSetting();
                    }
                    SPUtils.putBoolean(this, "phone", true);
                    System.out.println("打开======"+SPUtils.getBoolean(this, "phone"));
                    CommandManager.getInstance(this).send13(SPUtils.getBoolean(this, "phone"));
                }
            } else if(position==1){
                System.out.println("打开电话");
                System.out.println("selectedType2===="+selectedType);
                // The flag is set to true before the bit test so that only the turn-off path sends
                // false; turning on waits for the permission grant to set bit 0 but sends true at
                // once.
                SPUtils.putBoolean(this, "phone", true);
                // The bit test followed by subtraction clears the bit, so selectedType 3 becomes
                // 2.
                if ((selectedType & (1 << position - 1)) != 0) {
                    selectedType -= (1 << (position - 1));
                    adapter.setSelectedType(selectedType);
                    SPUtils.putInt(this, "APP_MSG_REMINDER_SELECTED_TYPE", selectedType);
                    SPUtils.putBoolean(this, "phone", false);
                    System.out.println("selectedType===="+selectedType);

                }else{
                    initPermissions();
                }
                CommandManager.getInstance(this).send13(SPUtils.getBoolean(this, "phone"));
            }else if(position==2){
                System.out.println("发短信");
                // Works like row 1 on bit 1 (value 2), but leaves the phone flag alone.
                if ((selectedType & (1 << position - 1)) != 0) {
                    selectedType -= (1 << (position - 1));
                    adapter.setSelectedType(selectedType);
                    SPUtils.putInt(this, "APP_MSG_REMINDER_SELECTED_TYPE", selectedType);
                }else{
                    initPermissions();
                }
            } else {
                if (isNotificationEnabled) {
                    // Toggles bit position-1: row 4 is bit 3 (value 8), so 5 becomes 13, and the
                    // next click turns it back into 5.
                    if ((selectedType & (1 << position - 1)) != 0) {
                        selectedType -= (1 << (position - 1));
                    } else {
                        selectedType += (1 << (position - 1));
                    }
                    adapter.setSelectedType(selectedType);
                    SPUtils.putInt(this, "APP_MSG_REMINDER_SELECTED_TYPE", selectedType);

                } else {
                    initPermissions();
                    gotoNotificationAccessSetting();
                }
            }
        });
    }

    private void gotoNotificationAccessSetting() {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // The screen starts only when some activity resolves the intent; otherwise nothing opens
        // and no result arrives.
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                startActivityForResult(intent, REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    private void initPermissions() {
        PermissionUtils.requestPermissions(this, REQUEST_PERMISSIONS_CODE, initPermissions2(), new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The startup request, made with clickPosition -1, only redraws the adapter with
                // the stored mask.
                if(clickPosition!=-1){
                    if(clickPosition==0){
                        // Row 0 sets bits 0 and 1, the call and SMS rows. Rows 1 and 2 set their
                        // own bit; later rows are toggled in onActivityResult.
                        selectedType|=3;
                    }else if(clickPosition<=2){
                        selectedType|=(1 << (clickPosition - 1));
                    }
                    // Rows above 2 set no bit here, so the mask is stored unchanged for them.
                    SPUtils.putInt(MsgReminderActivity.this, "APP_MSG_REMINDER_SELECTED_TYPE", selectedType);
                }
                adapter.setSelectedType(selectedType);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                // Remember denied permissions so they are not requested again
                JSONArray ba = new JSONArray();
                for (String deniedPermission : deniedPermissions) {
                    ba.put(deniedPermission);
                    System.out.println("拒绝"+deniedPermission);
                }
                // Replaces the stored array with this request's denials, which initPermissions2
                // then removes from later requests.
                SPUtils.putString(MsgReminderActivity.this,  "MsgReminderActivity", ba.toString());
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Re-read because access may have changed on the settings screen; if it is still off,
            // the mask stays as it was.
            isNotificationEnabled = SettingUtils.isNotificationEnabled(this);
            if (isNotificationEnabled) {
                // Row 0 flips between 0 and 8191; any other row toggles its own bit, so for row 3
                // (value 4) a mask of 1 becomes 5.
                if (clickPosition == 0) {
                    if (selectedType != 0b1111111111111) {
                        selectedType = 0b1111111111111;
                    }else{
                        selectedType=0;
                    }
                } else {
                    if ((selectedType & (1 << clickPosition - 1)) != 0) {
                        selectedType -= (1 << (clickPosition - 1));
                    } else {
                        selectedType += (1 << (clickPosition - 1));
                    }
                }
                adapter.setSelectedType(selectedType);
                SPUtils.putInt(this, "APP_MSG_REMINDER_SELECTED_TYPE", selectedType);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to PermissionUtils, which was given the listener in
        // initPermissions under request code 2.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
