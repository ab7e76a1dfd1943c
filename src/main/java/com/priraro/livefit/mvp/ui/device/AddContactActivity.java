/*
 * Keeps a list of contacts for the device, stored through ContactEntryDao and shown in a swipeable
 * list. onCreate loads every stored entry into contactEntries, the single list that the adapter
 * displays and that item positions index into. Adding a contact needs READ_CONTACTS and then a
 * pick from the system contact picker, handled in onActivityResult. Deleting (swipe menu) and
 * toggling status (tap) update the list, the adapter and the DAO together. The list is sent to the
 * device after a delete and from the send button while connected.
 */
package com.priraro.livefit.mvp.ui.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.ContactEntryDao;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.model.entity.ContactEntry;
import com.priraro.livefit.mvp.ui.adapter.ContactListAdapter;
import com.priraro.livefit.mvp.ui.adapter.DividerDecoration;
import com.priraro.livefit.util.ConvertUtils;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.livefit.util.PhoneUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseActivity;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AddContactActivity extends BaseActivity {
    /**
     * Matched in onActivityResult to recognise the contact picker's answer.
     */
    private static final int REQUEST_CONTACT_CODE = 0x01;
    private static final int REQUEST_PERMISSION_CODE = 0x01;
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.tv_send_to_device)
    TextView tv_send_to_device;

    private ContactEntryDao contactEntryDao;
    private ContactListAdapter adapter;
    /**
     * Shared by the adapter, both item listeners and onActivityResult. Any change to it must be
     * followed by adapter.setDatas or a notify call, or the item positions stop matching the rows
     * on screen.
     */
    private List<ContactEntry> contactEntries;
    private String[] permissions = {
            Manifest.permission.READ_CONTACTS
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        // loadAll reads the whole contact table at once, and that result becomes the working list
        // for the screen.
        contactEntryDao = AppApplication.getInstance().getDaoSession().getContactEntryDao();
        contactEntries = contactEntryDao.loadAll();
        initTopBar();
        initAdapter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the answer on to PermissionUtils so it can call the listener given in
        // initPermissions.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void initTopBar(){
        commonTopBar.setTvTitle(getString(R.string.add_contact));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
        commonTopBar.setTvRight(getString(R.string.add), v -> {
            // The Add button refuses once ten entries are stored. With 9 entries a tap asks for
            // permission, and with 10 it only shows the limit toast. A null list counts as empty.
            if (contactEntries != null && contactEntries.size()>=10){
                System.out.println("提示");
                ToastUtils.showSingleToast(this,getString(R.string.add_contact_upper_limit_tip));
            }else {
                System.out.println("申请权限");
                initPermissions();
            }
        });
    }

    /**
     * Returns READ_CONTACTS unless it appears in the JSON array that onPermissionDenied stored
     * under the key "AddContactActivity". For example, a stored
     * ["android.permission.READ_CONTACTS"] gives an empty array. If the stored text cannot be
     * parsed, the error is printed and the full list is returned.
     */
    private String[] initPermissions2() {
        List<String> requestPermissions = new ArrayList<>();
        requestPermissions.add(Manifest.permission.READ_CONTACTS);
        String contactString = SPUtils.getString(this,"AddContactActivity");
        if (contactString!=null){
            try {
                JSONArray contacts = new JSONArray(contactString);
                for (int i=0;i<contacts.length();i++){
                    String key = contacts.getString(i);
                    requestPermissions.remove(key);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return requestPermissions.toArray(new String[requestPermissions.size()]);
    }

    private void initPermissions() {
        PermissionUtils.requestPermissions(AddContactActivity.this, REQUEST_PERMISSION_CODE, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Once permission is granted, ACTION_PICK on the Contacts URI opens the system
                // picker, and its result comes back under REQUEST_CONTACT_CODE.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, REQUEST_CONTACT_CODE);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                // Each denial replaces the stored value with only the permissions refused this
                // time.
                JSONArray denyPermissions = new JSONArray();
                for (String permission:deniedPermissions){
                    denyPermissions.put(permission);
                    System.out.println("拒绝"+permission);
                }
                SPUtils.putString(AddContactActivity.this,"AddContactActivity",denyPermissions.toString());
            }
        });
    }

    private void initAdapter() {
        swipeRecyclerView.setHasFixedSize(true);
        DividerDecoration divider = new DividerDecoration(this);
        swipeRecyclerView.addItemDecoration(divider);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        swipeRecyclerView.setLayoutManager(layoutManager);// 布局管理器。
        // The creator runs for each item and adds one red delete button, 50dp wide and as tall as
        // the row, to its right side.
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                    .setBackgroundColor(Color.parseColor("#FF3838"))
                    .setImage(R.drawable.ic_delete)
                    .setWidth(ConvertUtils.dp2px(this,50))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        };
        // 将Item侧滑菜单创建器添加或者RecyclerView。
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // 设置Item的侧滑菜单 Item点击事件。
        swipeRecyclerView.setOnItemMenuClickListener((bridge, position) -> {
            // The position indexes contactEntries directly. The entry is removed from the list and
            // from the database, the adapter is refreshed, and the updated list is then sent to
            // the device without checking the connection flag.
            ContactEntry entry = contactEntries.get(position);
            contactEntries.remove(entry);
            contactEntryDao.delete(entry);
            adapter.setDatas(contactEntries);
            swipeRecyclerView.smoothCloseMenu();
            CommandManager.getInstance(this).sendContactsCommand(contactEntries);
        });
        swipeRecyclerView.setOnItemClickListener((View itemView, int position) -> {
            ContactEntry entry = contactEntries.get(position);
            // Status flips between 0 and 1: 0 becomes 1, 1 becomes 0, and any other value also
            // becomes 0. The row is redrawn before the change is written through the DAO.
            entry.setStatus(entry.getStatus()==0?1:0);
            adapter.notifyItemChanged(position);
            contactEntryDao.update(entry);
        });
        adapter = new ContactListAdapter();
        swipeRecyclerView.setAdapter(adapter);
        // The adapter is attached first and then handed the same list object that the listeners
        // change.
        adapter.setDatas(contactEntries);
    }

    @OnClick(R.id.tv_send_to_device)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_send_to_device:
                // Sends only while the application reports a connection. Otherwise the user just
                // sees the unconnected toast.
                if (AppApplication.getInstance().isConnected){
                    CommandManager.getInstance(this).sendContactsCommand(contactEntries);
                    ToastUtils.showSingleToast(this,getString(R.string.text_contact_send_to_device));
                }else {
                    ToastUtils.showSingleToast(this, getString(R.string.unconnect_device));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns a result other than RESULT_OK and leaves the list unchanged.
        if(requestCode == REQUEST_CONTACT_CODE && resultCode == Activity.RESULT_OK){
            if (data==null)return;
            Uri contactData = data.getData();
            // PhoneUtils returns the chosen contact as an array, read here as index 0 for the name
            // and index 1 for the number.
            String[] contact = PhoneUtils.getPhoneContacts(this,contactData);
            ContactEntry contactEntry = new ContactEntry();
            contactEntry.setName(contact[0]);
            contactEntry.setNumber(contact[1]);
            // Duplicates are detected by name alone. A second contact with the same name but a
            // different number is silently ignored.
            if (contactEntries!=null){
                boolean repeat = false;
                for (ContactEntry entry:contactEntries){
                    if (contactEntry.getName().equals(entry.getName())){
                        repeat = true;
                        break;
                    }
                }
                if (!repeat){
                    contactEntries.add(contactEntry);
                    adapter.setDatas(contactEntries);
                    contactEntryDao.save(contactEntry);
                }
            }else {
                // With no list yet, a new one is created to hold this first contact, and it is
                // saved the same way.
                contactEntries = new ArrayList<>();
                contactEntries.add(contactEntry);
                adapter.setDatas(contactEntries);
                contactEntryDao.save(contactEntry);
            }
        }

    }
}
