/*
 * Lets the user view and edit their profile (avatar, nickname, sex, height, weight, birthday) and
 * save it locally, to shared preferences and to a connected device. The presenter loads the stored
 * UserEntry and hands it back through updateUserInfo, which fills the rows and decides whether
 * saving later updates or inserts. Each picker or dialog writes its choice into both the matching
 * field and userEntry, so the tick button only has to persist userEntry. Avatar images go from the
 * camera or gallery through onActivityResult to HttpUtil.postImage, and the upload reply arrives
 * on the main-thread handler, which keeps the returned URL for the save step.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.UserEntryDao;
import com.priraro.livefit.di.component.DaggerUserInfoComponent;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.contract.UserInfoContract;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.UserEntry;
import com.priraro.livefit.mvp.presenter.UserInfoPresenter;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.dialog.CommDialog;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's View side: the presenter calls back into getUserInfo results,
 * permission outcomes and messages, while this class owns all dialogs and pickers.
 */
public class UserInfoActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoContract.View {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.iv_head_portrait)
    ImageView iv_head_portrait;
    @BindView(R.id.ir_nickname)
    ItemRelativeLayout ir_nickname;
    @BindView(R.id.ir_sex)
    ItemRelativeLayout ir_sex;
    @BindView(R.id.ir_height)
    ItemRelativeLayout ir_height;
    @BindView(R.id.ir_weight)
    ItemRelativeLayout ir_weight;
    @BindView(R.id.ir_birthday)
    ItemRelativeLayout ir_birthday;

    /**
     * Index 0 is female and 1 is male; the sex picker index is stored as-is, and updateUserInfo
     * maps 0 back to the female label.
     */
    private List<String> sexOptions = new ArrayList<>();
    private List<Integer> heights = new ArrayList<>();
    private List<Integer> weights = new ArrayList<>();
    /**
     * The defaults only seed the pickers' starting positions before a stored entry replaces them:
     * 170 cm, 60 kg and 1990-01-01 (birthMonth is 0-based as in Calendar).
     */
    private int sex, height = 170, weight = 60, birthYear = 1990, birthMonth = 0, birthDay = 1;
    private String nickName, userId, imgUrl;
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    private static final int TAKE_PHOTO_CODE = 1;
    private static final int LOCAL_PICTURE_CODE = 2;
    private CommDialog commDialog, commDialog2;
    private UserEntryDao userEntryDao;
    private UserEntry userEntry;
    /**
     * Starts true and becomes false only when no stored entry exists, which makes the tick button
     * call save instead of update.
     */
    private boolean isUpdate = true;
    /**
     * Avatar URL returned by the upload reply; it is written into the cached "user" JSON only when
     * non-empty.
     */
    private String image;

    /**
     * Handles both image sources in the same way: show the new avatar at once, store its URI in
     * preferences and userEntry, then upload a file path so the server reply can set image.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TAKE_PHOTO_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        final Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // A camera intent started without an output target returns only a
                            // small thumbnail Bitmap under the "data" extra, so that thumbnail is
                            // what gets saved and uploaded.
                            Bitmap bit = (Bitmap) bundle.get("data");
                            System.out.println("bit====" + bit);
                            if (bit != null) {
                                // insertImage writes the bitmap into the media store and returns
                                // its content URI as a string, which is then resolved to a file
                                // path for the upload.
                                imgUrl = MediaStore.Images.Media.insertImage(getContentResolver(), bit, "", null);
                                String path = getRealFilePath(UserInfoActivity.this, Uri.parse(imgUrl));

                                System.out.println("uri===" + imgUrl);

                                // The same "headimage" key is written by both branches, so the
                                // last chosen image wins.
                                SPUtils.putString(UserInfoActivity.this, "headimage", imgUrl); //头像
                                userEntry.setImgUrl(imgUrl);

                                Glide.with(UserInfoActivity.this)
                                        .load(imgUrl)
                                        .error(R.drawable.icon_head)
                                        .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                                        .into(iv_head_portrait);

                                try {
                                    // The handler and what-code 1 are passed on so the upload
                                    // result comes back to handleMessage on the main thread; an
                                    // exception here only shows a toast, leaving the avatar
                                    // already displayed.
                                    HttpUtil.postImage(UserInfoActivity.this, "image/upload", path, handler, 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showMessage(getString(R.string.upload_failed));
                                }
                            }
                        }
                    }
                }
                break;
            case LOCAL_PICTURE_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // Gallery providers that expose no DATA column yield null here, so the
                            // stream is copied into the cache to still get a real file to upload.
                            String path = getRealFilePath(UserInfoActivity.this, uri);
                            if (path == null) {
                                path = copyToCacheFile(uri);
                            }
                            System.out.println("path====" + path);

                            // The displayed and stored avatar is the picked URI itself, not the
                            // copied cache file.
                            imgUrl = uri.toString();
                            userEntry.setImgUrl(imgUrl);


                            SPUtils.putString(UserInfoActivity.this, "headimage", imgUrl); //头像

                            Glide.with(UserInfoActivity.this)
                                    .load(imgUrl)
                                    .error(R.drawable.icon_head)
                                    .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                                    .into(iv_head_portrait);
                            try {
                                // Same upload call and error handling as the camera branch.
                                HttpUtil.postImage(UserInfoActivity.this, "image/upload", path, handler, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showMessage(getString(R.string.upload_failed));
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Resolves the file system path of a file or content Uri.
     */
    public static String getRealFilePath(final Context context,
                                         final Uri uri) {
        // Resolves three cases: no scheme or "file" gives the Uri's path, "content" asks the
        // resolver for the DATA column, and any other scheme leaves data as null.
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the DATA column is requested; an empty cursor or a provider without that column
            // returns null.
            final String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA};
            final Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    final int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Copies the content of a Uri into a cache file and returns its path, or null on failure.
     */
    private String copyToCacheFile(Uri uri) {
        // The extension comes from the resolver's MIME type, falling back to "jpg" when the type
        // is unknown, e.g. "image/png" gives avatar_upload.png.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        // A fixed file name means every pick overwrites the previous cached copy.
        File file = new File(getCacheDir(), "avatar_upload." + (ext == null ? "jpg" : ext));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1; both streams are closed by
            // try-with-resources on every exit.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // Any read or write error makes the caller upload with a null path.
            return null;
        }
    }

    /**
     * Bound to the main looper so the upload result can be stored while the activity's fields are
     * touched only on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            com.alibaba.fastjson.JSONObject obj = (com.alibaba.fastjson.JSONObject) msg.obj;
            System.out.println("msg===" + msg);
            // The message object is cast to a fastjson JSONObject and its "data" string kept as
            // the avatar URL for the next save.
            image = obj.getString("data");
        }
    };

    /**
     * Dagger builds the component with this activity as the view, which injects mPresenter before
     * init uses it.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserInfoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public UserInfoActivity getActivity() {
        return this;
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.user_info));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
        // The tick button persists and broadcasts the edited entry; finish runs even when the DAO
        // was never set.
        commonTopBar.setIvRight(R.drawable.icon_tick_white, view -> {
            if (userEntryDao != null) {
                // isUpdate was decided in updateUserInfo: an entry loaded from storage is updated,
                // a freshly created one is saved.
                if (isUpdate) {
                    userEntryDao.update(userEntry);
                } else {
                    userEntryDao.save(userEntry);
                }

                // The cached "user" JSON is only patched when it already exists; no new object is
                // created here.
                if (!TextUtils.isEmpty(SPUtils.getString(UserInfoActivity.this, "user"))) {
                    JSONObject object = JSONObject.parseObject(SPUtils.getString(UserInfoActivity.this, "user"));
                    // Values are read from the rows' displayed text, so they are stored as shown,
                    // e.g. a picked height appears as "170cm" and sex as the localized label.
                    object.put("name", ir_nickname.getRightText().getText().toString());
                    object.put("sex", ir_sex.getRightText().getText().toString());
                    object.put("height", ir_height.getRightText().getText().toString());
                    object.put("weight", ir_weight.getRightText().getText().toString());
                    object.put("birthday", ir_birthday.getRightText().getText().toString());

                    // Keeps the previous avatarUrl when no upload reply has arrived.
                    if (!TextUtils.isEmpty(image)) {
                        object.put("avatarUrl", image);
                    }

                    SPUtils.putString(UserInfoActivity.this, "user", object.toString());
                }

                // The device command and the UPDATE_USERNAME event both carry the same userEntry
                // object that was just written.
                CommandManager.getInstance(UserInfoActivity.this).sendUserInfoCommand(userEntry);
                BaseEvent baseEvent = new BaseEvent(BaseEvent.EventType.UPDATE_USERNAME);
                baseEvent.setObject(userEntry);
                EventBus.getDefault().post(baseEvent);
            }
            finish();
        });
    }

    /**
     * Runs after injection, so mPresenter is available for the load request below.
     */
    @Override
    public void init() {
        ir_nickname.setRightDrawable(R.drawable.icon_next);
        ir_sex.setRightDrawable(R.drawable.icon_next);
        ir_height.setRightDrawable(R.drawable.icon_next);
        ir_weight.setRightDrawable(R.drawable.icon_next);
        ir_birthday.setRightDrawable(R.drawable.icon_next);

        // Order must match the 0 = female, 1 = male mapping used elsewhere.
        sexOptions.add(getString(R.string.female));
        sexOptions.add(getString(R.string.male));

        // Heights 50 through 250 cm inclusive (201 entries); 170 sits at index 120.
        for (int i = 50; i < 251; i++) {
            heights.add(i);
        }

        // Weights 10 through 250 kg inclusive (241 entries); 60 sits at index 50.
        for (int i = 10; i < 251; i++) {
            weights.add(i);
        }

        userEntryDao = AppApplication.getInstance().getDaoSession().getUserEntryDao();
        userId = SPUtils.getString(this, "USER_ID");

        // userId must be read first, because updateUserInfo copies it into a new entry when
        // nothing is stored.
        mPresenter.getUserInfo(userEntryDao, userId);

        // Explanation dialog shown before asking for camera access; confirming hands the request
        // to the presenter.
        commDialog2 = new CommDialog.Builder(UserInfoActivity.this)
                .setDialogGravity(Gravity.CENTER)
                .setTitle(getString(R.string.permission_description))
                .setMessage(getString(R.string.permission_context3))
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPresenter.requestCameraPermission();
                        commDialog2.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        commDialog2.dismiss();
                    }
                })
                .create();
    }

    /**
     * Both the avatar image and its edit label open the same picture-source dialog.
     */
    @OnClick({R.id.iv_head_portrait, R.id.tv_edit_head_portrait, R.id.ir_nickname, R.id.ir_sex, R.id.ir_height,
            R.id.ir_weight, R.id.ir_birthday})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_portrait:
            case R.id.tv_edit_head_portrait:
                showEditPictureDialog(this);
                break;

            case R.id.ir_nickname:
                showInputDialog(this);
                break;

            case R.id.ir_sex:
                initOptionsPicker();
                break;
            case R.id.ir_height:
                initNumbersPicker(getString(R.string.height), "cm", heights, height, ir_height);
                break;
            case R.id.ir_weight:
                initNumbersPicker(getString(R.string.weight), "kg", weights, weight, ir_weight);
                break;
            case R.id.ir_birthday:
                initTimePicker();
                break;
            default:
                break;
        }
    }

    /**
     * A new picker is built on every tap, starting at the current sex index.
     */
    private void initOptionsPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // options1 is the chosen row, 0 or 1, which is stored directly as the sex code.
            sex = options1;
            ir_sex.setRightText(sexOptions.get(sex));
            userEntry.setSex(sex);
        }).setTitleText(getString(R.string.sex))
                .setSelectOptions(sex)
                .setItemVisibleCount(5)
                .isDialog(true)
                .setDialogGravity(Gravity.BOTTOM)
                .build();
        pvOptions.setPicker(sexOptions);
        pvOptions.show();
    }

    /**
     * Shared by the height and weight rows; the title, unit label and value list change, while the
     * callback picks the target by the view id.
     */
    private void initNumbersPicker(String title, String label, List<Integer> numbers, int initSelection, View view) {
        OptionsPickerView pvHeight = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // v is the row passed to show(view) below, so its id tells which field to update.
            switch (v.getId()) {
                case R.id.ir_height:
                    height = heights.get(options1);
                    ir_height.setRightText(String.format("%dcm", height));
                    userEntry.setHeight(height);
                    break;
                case R.id.ir_weight:
                    weight = weights.get(options1);
                    ir_weight.setRightText(String.format("%dkg", weight));
                    userEntry.setWeight(weight);
                    break;
            }
        }).setTitleText(title)
                .setLabels(label, "", "")
                .setItemVisibleCount(5)
                .setSelectOptions(numbers.indexOf(initSelection))
                .isDialog(true)
                .setDialogGravity(Gravity.BOTTOM)
                .build();
        // setSelectOptions uses indexOf, so a stored value outside the list (such as 0) gives -1
        // as the starting index.
        pvHeight.setPicker(numbers);
        pvHeight.show(view);
    }

    /**
     * Year-month-day picker limited to 1900-01-01 through the current date.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            Calendar seletedDate = Calendar.getInstance();
            seletedDate.setTime(date);
            birthYear = seletedDate.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so it is stored that way and shown plus one, e.g. January
            // gives birthMonth 0 and text "1990-01-01".
            birthMonth = seletedDate.get(Calendar.MONTH);
            birthDay = seletedDate.get(Calendar.DATE);
            ir_birthday.setRightText(String.format(Locale.ROOT, "%04d-%02d-%02d", birthYear, birthMonth + 1, birthDay));
            userEntry.setBirthYear(birthYear);
            userEntry.setBirthMonth(birthMonth);
            userEntry.setBirthDay(birthDay);
        }).setTitleText(getString(R.string.birthday))
                .setItemVisibleCount(5)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), "", "", "")
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .setDialogGravity(Gravity.BOTTOM)
                .build();
        Calendar calendar = Calendar.getInstance();
        // Opens on the current birthday, using the same 0-based month.
        calendar.set(birthYear, birthMonth, birthDay);
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Builds a bottom sheet offering camera or gallery; a new dialog replaces commDialog each time
     * so onPermissionGranted can dismiss it.
     */
    private void showEditPictureDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_picture, null);
        TextView tv_take_photo = view.findViewById(R.id.tv_take_photo);
        TextView tv_local_picture = view.findViewById(R.id.tv_local_picture);
        tv_take_photo.setTextColor(Color.BLACK);
        tv_local_picture.setTextColor(Color.BLACK);

        commDialog = new CommDialog.Builder(context)
                .setContentView(view)
                .setDialogGravity(Gravity.BOTTOM)
                .setAnimations(R.style.picker_view_slide_anim)
                .create();
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.tv_take_photo:
                    // When any of these checks returns true and the app flag and language are set
                    // to en or zh, the explanation dialog is shown first and its confirm button
                    // makes the permission request instead.
                    if (PermissionUtils.checkPermission(UserInfoActivity.this, Manifest.permission.CAMERA) ||
                            PermissionUtils.checkPermission(UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                            PermissionUtils.checkPermission(UserInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        if (AppApplication.getInstance().isDialog
                                && (AppApplication.getInstance().language.equals("en") || AppApplication.getInstance().language.equals("zh"))) {
                            commDialog2.show();
                            return;
                        }
                    }

                    // In every other case the presenter requests the permission directly; the
                    // capture itself starts in onPermissionGranted.
                    mPresenter.requestCameraPermission();
                    break;
                case R.id.tv_local_picture:
                    // GET_CONTENT is the chooser's main target and the media-store PICK intent is
                    // added as an extra option, both filtered to images.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");

                    Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent2.setType("image/*");

                    Intent chooserIntent = Intent.createChooser(intent, "Select Image");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent2});


                    // Launches only if something can handle the chooser; the sheet stays open when
                    // launching fails.
                    if (getPackageManager().resolveActivity(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        try {
                            startActivityForResult(chooserIntent, LOCAL_PICTURE_CODE);
                            commDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        };
        tv_take_photo.setOnClickListener(listener);
        tv_local_picture.setOnClickListener(listener);
        commDialog.show();
    }

    /**
     * Nickname edit dialog; Cancel discards the text, Submit writes it to the row, the field and
     * userEntry.
     */
    private void showInputDialog(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_input_name, null);
        EditText et_name = dialogView.findViewById(R.id.et_name);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        Button btnSubmit = dialogView.findViewById(R.id.btnSubmit);

        CommDialog dialog = new CommDialog.Builder(context)
                .setContentView(dialogView)
                .create();
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.btnCancel:
                    dialog.dismiss();
                    break;
                case R.id.btnSubmit:
                    // Trimmed input is accepted as-is, including an empty string.
                    nickName = et_name.getText().toString().trim();
                    ir_nickname.setRightText(nickName);
                    userEntry.setNickName(nickName);
                    dialog.dismiss();
                    break;
            }
        };
        btnCancel.setOnClickListener(listener);
        btnSubmit.setOnClickListener(listener);

        dialog.show();
    }

    /**
     * Presenter callback with the stored entry, or null when none exists for userId.
     */
    @Override
    public void updateUserInfo(UserEntry userEntry) {
        // Copies every field into the activity so pickers open on the stored values.
        if (userEntry != null) {
            this.userEntry = userEntry;
            imgUrl = userEntry.getImgUrl();
            nickName = userEntry.getNickName();
            sex = userEntry.getSex();
            height = userEntry.getHeight();
            weight = userEntry.getWeight();
            birthYear = userEntry.getBirthYear();
            birthMonth = userEntry.getBirthMonth();
            birthDay = userEntry.getBirthDay();

            // The avatar is loaded from the cached "user" JSON's avatarUrl, not from userEntry; a
            // missing or unparsable value shows the default head icon.
            JSONObject object = JSONObject.parseObject(SPUtils.getString(UserInfoActivity.this, "user"));
            Glide.with(UserInfoActivity.this)
                    .load(object == null ? null : object.getString("avatarUrl"))
                    .error(R.drawable.icon_head)
                    .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                    .into(iv_head_portrait);
            ir_nickname.setRightText(nickName);
            ir_sex.setRightText(getString(sex == 0 ? R.string.female : R.string.male));
            // Zero is treated as unset, so the row keeps its layout text; birthday is likewise
            // skipped when birthYear is 0.
            if (height != 0) {
                ir_height.setRightText(String.format(Locale.ROOT, "%d cm", height));
            }
            if (weight != 0) {
                ir_weight.setRightText(String.format(Locale.ROOT, "%d kg", weight));
            }
            if (birthYear != 0) {
                ir_birthday.setRightText(String.format(Locale.ROOT, "%04d-%02d-%02d", birthYear, birthMonth + 1, birthDay));
            }
        } else {
            // Starts a blank entry tied to the current user so the edit callbacks have an object
            // to write into.
            this.userEntry = new UserEntry();
            this.userEntry.setUserId(userId);

            isUpdate = false;
        }
    }

    /**
     * Starts the system camera once the presenter reports access; without an output URI the result
     * comes back as a thumbnail extra.
     */
    @Override
    public void onPermissionGranted() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                startActivityForResult(intent, TAKE_PHOTO_CODE);
                // The picture sheet is closed only after the camera actually launched.
                if (commDialog != null && commDialog.isShowing()) {
                    commDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only a toast is shown; the picture sheet stays open.
     */
    @Override
    public void onPermissionDenied(String[] perms) {
        showMessage(getString(R.string.take_photo_permission_denied));
    }

    @Override
    public void showMessage(String text) {
        ToastUtils.showSingleToast(this, text);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to PermissionUtils along with this activity.
        PermissionUtils.onRequestPermissionsResult(UserInfoActivity.this, requestCode, permissions, grantResults);
    }
}
