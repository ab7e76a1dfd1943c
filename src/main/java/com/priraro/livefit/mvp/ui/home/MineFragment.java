/*
 * Shows the "mine" tab: a header with the user name and a round avatar, and a menu of rows that
 * open screens or post an update-check event. init registers on the default EventBus, loads the
 * user row with rowid 1 if the table has any rows, sets row icons and fills the header. The header
 * is refreshed when the fragment becomes visible again and when an UPDATE_USERNAME event carries a
 * UserEntry. onDestroy unregisters from the EventBus, pairing with the register in init.
 */
package com.priraro.livefit.mvp.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.UserEntryDao;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.UserEntry;
import com.priraro.livefit.mvp.ui.data.Assistant_Location_Activity;
import com.priraro.livefit.mvp.ui.device.ElectrocardiogramActivity;
import com.priraro.livefit.mvp.ui.mine.AboutActivity;
import com.priraro.livefit.mvp.ui.mine.MyDataActivity;
import com.priraro.livefit.mvp.ui.mine.MyMedalActivity;
import com.priraro.livefit.mvp.ui.mine.MyTargetActivity;
import com.priraro.livefit.mvp.ui.mine.MyWeeklyActivity;
import com.priraro.livefit.mvp.ui.mine.SettingActivity;
import com.priraro.livefit.mvp.ui.mine.SuggestFeedbackActivity;
import com.priraro.livefit.mvp.ui.mine.UseHelpActivity;
import com.priraro.livefit.mvp.ui.mine.UserInfoActivity;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.widget.layout.ItemLeftDrawableLayout;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：我的界面
 */
public class MineFragment extends BaseMvpFragment {

    @BindView(R.id.iv_head_portrait)
    ImageView iv_head_portrait;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.ir_my_data)
    ItemLeftDrawableLayout ir_my_data;
    @BindView(R.id.ir_suggest_feedback)
    ItemLeftDrawableLayout ir_suggest_feedback;
    @BindView(R.id.ir_check_update)
    ItemLeftDrawableLayout ir_check_update;
    @BindView(R.id.ir_setting)
    ItemLeftDrawableLayout ir_setting;
    @BindView(R.id.ir_about)
    ItemLeftDrawableLayout ir_about;

    @BindView(R.id.ir_use_help)
    ItemLeftDrawableLayout ir_use_help;

    /**
     * Copied from userEntry in setUserInfo, but the header itself is drawn from the stored "user"
     * JSON.
     */
    private String nickName, imgUrl;//名字，头像地址
    private UserEntry userEntry;

    /**
     * Left empty: this fragment takes nothing from the Dagger component.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void init() {
        // Pairs with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);

        UserEntryDao dao = AppApplication.getInstance().getDaoSession().getUserEntryDao();
        // Reads the row with rowid 1 only when the table has rows; otherwise userEntry stays null
        // and setUserInfo skips the copy.
        if (dao.count() != 0) {
            userEntry = dao.loadByRowId(1);
        }
        ir_my_data.setLeftDrawable(R.drawable.icon_data);
        ir_suggest_feedback.setLeftDrawable(R.drawable.icon_fankui);
        ir_check_update.setLeftDrawable(R.drawable.icon_check_update);
        ir_setting.setLeftDrawable(R.drawable.icon_setting);
        ir_about.setLeftDrawable(R.drawable.icon_about);
        setUserInfo();
    }

    private void setUserInfo() {
        if (userEntry != null) {
            nickName = userEntry.getNickName();
            imgUrl = userEntry.getImgUrl();
        }

        // Header data comes from the "user" preference, parsed as a JSON object; when the parse
        // gives null, the name and avatar views are left as they are.
        JSONObject data = JSONObject.parseObject(SPUtils.getString(mContext, "user"));
        if (data != null) {
            System.out.println("data00====" + data);
            tv_username.setText(data.getString("name"));
            // A missing or empty avatarUrl shows the default head icon. Otherwise Glide loads the
            // URL with a circle crop and falls back to icon_head if the load fails.
            if (!TextUtils.isEmpty(data.getString("avatarUrl"))) {
                Glide.with(this).load(data.getString("avatarUrl")).error(R.drawable.icon_head)
                        .apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(iv_head_portrait);
            } else
                iv_head_portrait.setImageResource(R.drawable.icon_head);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setUserInfo();
        }
    }

    @OnClick({R.id.tv_user_info, R.id.tv_medal, R.id.tv_weekly, R.id.tv_target, R.id.ir_my_data, R.id.ir_suggest_feedback, R.id.ir_check_update, R.id.ir_use_help,
            R.id.ir_setting, R.id.ir_about,R.id.myfriend,R.id.btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                startAct(ElectrocardiogramActivity.class);
                break;

            case R.id.tv_user_info://个人信息
                startAct(UserInfoActivity.class);
                break;
            case R.id.tv_medal://我的勋章
                startAct(MyMedalActivity.class);
                break;
            case R.id.tv_weekly://我的周报
                startAct(MyWeeklyActivity.class);
                break;
            case R.id.tv_target://我的目标
                startAct(MyTargetActivity.class);
                break;
            case R.id.ir_my_data://我的数据
                startAct(MyDataActivity.class);
                break;
            case R.id.ir_suggest_feedback://意见反馈
                startAct(SuggestFeedbackActivity.class);
                break;
            case R.id.ir_check_update://检查更新
                // Opens no screen; it posts CHECK_APP_UPDATE for another subscriber to handle.
                EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.CHECK_APP_UPDATE));
                break;
            case R.id.ir_use_help://使用帮助
                startAct(UseHelpActivity.class);
                break;
            case R.id.ir_setting://设置
                startAct(SettingActivity.class);
                break;
            case R.id.ir_about://关于
                startAct(AboutActivity.class);
                break;
            case R.id.myfriend://亲友远程定位
                startAct(Assistant_Location_Activity.class);
                break;
        }
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread; setUserInfo touches views, so
     * UPDATE_USERNAME must be posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        switch (event.getEventType()) {
            case UPDATE_USERNAME:
                // The instanceof check rejects a null payload or a payload of another type,
                // keeping the previous userEntry.
                if (event.getObject() instanceof UserEntry) {
                    userEntry = (UserEntry) event.getObject();
                    setUserInfo();
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
