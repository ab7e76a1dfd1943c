/*
 * Builds a screen in code, without a layout file, for following other accounts. It has a title bar
 * with a back button and an add menu, a welcome picture, two lines of text and two list rows. The
 * scan row starts CustomCaptureActivity for a result, in some cases going first through a
 * permission explanation dialog. When the returned QR text carries the expected prefix, it opens
 * Member1Activity with the text after the prefix as the username. The follow row opens
 * AccountFocusActivity, and the add menu opens MemberActiviy or MyQrActiviy.
 */
package com.priraro.livefit.mvp.ui.data;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.dialog.CommDialog;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import java.util.ArrayList;
import java.util.List;

public class InviteActiviy extends AppCompatActivity {

    /**
     * Passed with every capture start. Inside onActivityResult, the parameter of the same name
     * hides this field.
     */
    public static final int requestCode = 111;

    /**
     * Created at the end of onCreate. The scan handler and the dialog's own buttons use it; clicks
     * only arrive after onCreate has returned.
     */
    private CommDialog commDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar1 = new TitleBar(this);
        titleBar1.setTitle(getString(R.string.Add_follow));
        titleBar1.setTitleColor(Color.BLACK);

        // Kept so the anonymous classes below can reach the activity; inside them, this is the
        // anonymous object.
        InviteActiviy activiy = this;

        // The back arrow closes this screen.
        titleBar1.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteActiviy.this.finish();
            }
        });
        titleBar1.setBackgroundColor(Color.WHITE);
        titleBar1.setLeftTextColor(Color.BLACK);
        titleBar1.addAction(new TitleBar.ImageAction(R.drawable.icon_add) {

            @Override
            public void performAction(View view) {
                // The order of the menu items fixes the positions checked below: 0 is member
                // management, 1 is the QR code.
                List<AdapterItem> data = new ArrayList<>();
                AdapterItem item1 = new AdapterItem(getString(R.string.Member_management));
                item1.setIcon(ContextCompat.getDrawable(activiy, R.drawable.icon_member_management));
                data.add(item1);

                AdapterItem item2 = new AdapterItem(getString(R.string.My_QR_code));
                item2.setIcon(ContextCompat.getDrawable(activiy, R.drawable.icon_qr_code));
                data.add(item2);

                XUISimplePopup mListPopup = new XUISimplePopup<AdapterItem>(activiy, data);
                mListPopup.create(1000).create(new XUISimplePopup.OnPopupItemClickListener() {

                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int pos) {
                        System.out.println("position" + pos);
                        // Any other position does nothing.
                        if (pos == 0) {
                            Intent intent = new Intent(activiy, MemberActiviy.class);
                            activiy.startActivity(intent);
                        } else if (pos == 1) {
                            Intent intent = new Intent(activiy, MyQrActiviy.class);
                            activiy.startActivity(intent);
                        }
                    }
                }).showDown(view);

            }
        });
        titleBar1.setLeftVisible(true);
        titleBar1.setLeftImageResource(R.drawable.ic_back_black);
        rootLayout.addView(titleBar1);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.pic_welcome);
        rootLayout.addView(imageView);


        TextView textView = new TextView(this);
        textView.setText(getString(R.string.Health_data_and_location_information_at_your_fingertips));
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.parseColor("#ff222222"));
        rootLayout.addView(textView);

        // Side margins of 18 dp and a top margin of 24 dp, converted to pixels for this screen's
        // density.
        LinearLayout.LayoutParams paramText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramText.setMargins(UiUtil.dip2px(this, 18), UiUtil.dip2px(this, 24), UiUtil.dip2px(this, 18), 0);

        TextView textView1 = new TextView(this);
        textView1.setText(getString(R.string.No_matter_how_far_apart));
        textView1.setTextSize(12.0f);
        textView1.setGravity(Gravity.CENTER_HORIZONTAL);
        textView1.setLayoutParams(paramText);
        rootLayout.addView(textView1);

        // Rows are 100 dp tall, but the 20 margins are raw pixels. The same params object is given
        // to both rows.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(this, 100));
        itemParams.setMargins(20, 20, 20, 0);

        XUICommonListItemView scan = new XUICommonListItemView(this);
        scan.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_scanning_code1));
        scan.setText(getString(R.string.Scan_code_attention));
        scan.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        scan.setOrientation(XUICommonListItemView.VERTICAL);
        scan.setLayoutParams(itemParams);
        scan.setOrientation(XUICommonListItemView.HORIZONTAL);
        scan.setDetailText(getString(R.string.Scan_the_other_partys_business_card_attention));
        scan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog path is taken when the CAMERA check passes, or when the RECORD_AUDIO
                // check passes while the app's isDialog flag is set. Every other case opens the
                // scanner at once.
                if (PermissionUtils.checkPermission(InviteActiviy.this, Manifest.permission.CAMERA) || (
                        PermissionUtils.checkPermission(InviteActiviy.this, Manifest.permission.RECORD_AUDIO) && AppApplication.getInstance().isDialog)) {
                    // Even on the dialog path, the dialog appears only for the language codes en
                    // and zh; other languages skip it and open the scanner directly.
                    if (AppApplication.getInstance().language.equals("en") || AppApplication.getInstance().language.equals("zh")) {
                        commDialog.show();
                    } else {
                        Intent intent = new Intent(InviteActiviy.this, CustomCaptureActivity.class);
                        startActivityForResult(intent, requestCode);
                    }

                } else {
                    Intent intent = new Intent(InviteActiviy.this, CustomCaptureActivity.class);
                    startActivityForResult(intent, requestCode);
                }

            }
        });
        rootLayout.addView(scan);


        XUICommonListItemView follow = new XUICommonListItemView(this);
        follow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_account_follow1));
        follow.setText(getString(R.string.Account_following));
        follow.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        follow.setOrientation(XUICommonListItemView.VERTICAL);
        follow.setLayoutParams(itemParams);
        follow.setOrientation(XUICommonListItemView.HORIZONTAL);
        follow.setDetailText(getString(R.string.Search_for_contact_ID_attention));
        follow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InviteActiviy.this, AccountFocusActivity.class);
                InviteActiviy.this.startActivity(intent);
            }
        });
        rootLayout.addView(follow);

        rootLayout.setBackgroundColor(Color.WHITE);
        // The whole tree built above becomes the content view, with no layout resource.
        setContentView(rootLayout);


        // Centered explanation dialog. Confirm opens the scanner and cancel only closes the
        // dialog.
        commDialog = new CommDialog.Builder(this)
                .setDialogGravity(Gravity.CENTER)
                .setTitle(getString(R.string.permission_description))
                .setMessage(getString(R.string.permission_context8))
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(InviteActiviy.this, CustomCaptureActivity.class);
                        startActivityForResult(intent, requestCode);
                        // Dismissed after the capture screen is started.
                        commDialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        commDialog.dismiss();
                    }
                })
                .create();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to handleScanResult, whatever its request code or result code. A
        // return with null data or no extras is ignored there.
        handleScanResult(data);
        System.out.println("接收结果");
    }

    private void handleScanResult(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Only a result_type equal to XQRCode.RESULT_SUCCESS is handled; any other type
                // does nothing.
                if (bundle.getInt("result_type") == XQRCode.RESULT_SUCCESS) {
                    String result = bundle.getString("result_data");
                    System.out.println("解析结果:" + result);
                    if (result.startsWith("ModelHealth://") && result.split("ModelHealth://").length > 1) {
                        String[] split = result.split("ModelHealth://");
                        Intent intent = new Intent(this, Member1Activity.class);
                        intent.putExtra("username", split[1]);
                        startActivity(intent);
                    } else {
                        // Any other QR content shows the tip toast instead of opening a screen.
                        ToastUtils.showSingleToast(this, getString(R.string.tip));
                    }
                }
            }
        }
    }

}
