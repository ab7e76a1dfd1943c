/*
 * Builds the custom watch-face screen: the user picks a background photo from the gallery or
 * camera, cropped to the watch's width-to-height ratio, then chooses a style, a time position,
 * content above and below the time, and a time colour. The choice indices are saved with SPUtils
 * and shown in a live preview. Install takes one of two paths. For product IDs containing "F", the
 * cropped file is converted with BmpConvert and handed to FatInsertBgTask. Otherwise an asset .bin
 * template is patched with the RGB565 image and sent through CommandManager, driven by EventBus
 * events: erase success, MTU, start, data, then progress, success or failure.
 * CommandManager.isDrawableSending and the activity's isCustomDial flag gate those steps, and a
 * delayed handler message marks the install failed if erase success never arrives.
 */
package com.priraro.livefit.mvp.ui.device;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.Constant;
import com.priraro.livefit.R;
import com.priraro.livefit.jieli.test.ITestTask;
import com.priraro.livefit.jieli.test.OnTestLogCallback;
import com.priraro.livefit.jieli.test.fattask.FatInsertBgTask;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.ui.adapter.ColorListAdapter;
import com.priraro.livefit.util.BitmapUtils;
import com.priraro.livefit.util.CloseUtils;
import com.priraro.livefit.util.ConvertUtils;
import com.priraro.livefit.util.GlideEngine;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.OnConvertListener;
import com.jieli.component.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * @Description: 自定义表盘界面
 */
public class DialCustomFragment extends BaseMvpFragment {
    private static final String TAG = "DialCustomFragment";
    /**
     * ButterKnife-bound views; event and task callbacks test tv_install for null before touching
     * it.
     */
    @BindView(R.id.iv_dial_bg)
    ImageView iv_dial_bg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_local_picture)
    TextView tv_local_picture;
    @BindView(R.id.tv_take_photo)
    TextView tv_take_photo;
    @BindView(R.id.tv_install)
    TextView tv_install;
    /**
     * These rows open option pickers and show the current choice as right-hand text.
     */
    @BindView(R.id.ir_dial_style)
    ItemRelativeLayout ir_dial_style;
    @BindView(R.id.ir_time_position)
    ItemRelativeLayout ir_time_position;
    @BindView(R.id.ir_time_above_content)
    ItemRelativeLayout ir_time_above_content;
    @BindView(R.id.ir_time_below_content)
    ItemRelativeLayout ir_time_below_content;
    /**
     * iv_dial_upper shows the style preview; iv_time, iv_time_above and iv_time_below are tinted
     * with the chosen colour.
     */
    @BindView(R.id.iv_dial_upper)
    ImageView iv_dial_upper;
    @BindView(R.id.iv_time)
    ImageView iv_time;
    @BindView(R.id.iv_time_above)
    ImageView iv_time_above;
    @BindView(R.id.iv_time_below)
    ImageView iv_time_below;
    /**
     * Host activity, cast in onAttach; used as the Context for preferences and CommandManager, and
     * owns the isCustomDial flag that the event handlers check.
     */
    private DialCenterActivity dialCenterActivity;

    /**
     * Palette shown by ColorListAdapter; an adapter position indexes this array directly, so
     * position 3 gives Color.RED.
     */
    private int[] colors = new int[]{
            Color.WHITE,
            0xff707070,
            Color.BLACK,
            Color.RED,
            Color.YELLOW,
            Color.GREEN,
            Color.CYAN,
            Color.BLUE,
            0xffffe0f0,
            0xffff59a3,
            0xffff297f,
            0xffc81f32,
            0xfffe653c,
            Color.MAGENTA};
    private ColorListAdapter adapter;
    /**
     * Positions in these lists are the values saved in preferences; in contents, index 0 is
     * "close" and indices 1 to 4 map to dialSmallIcons[index - 1].
     */
    private List<String> dialStyles;   //手表表背图片样式
    private List<String> timePositions;  //表盘时间位置
    private List<String> contents; //表盘内容
    /**
     * Path of the cropped image returned by the picture selector; the "F" install path converts
     * this file rather than bitmapBytes.
     */
    private String cutPath; //裁剪路径

    /**
     * Style index 0..3; it indexes dialStyles and dialStyleImages, forms the asset file suffix and
     * picks watchName.
     */
    private int dialStyle;    //表盘样式
    private int timePosition; //时间显示位置
    private int timeAboveContent; //时间上方显示内容
    private int timeBelowContent; //时间下方显示内容
    /**
     * In this class the colour is only used to tint the preview images; it is not written into
     * bitmapBytes.
     */
    private int selectedColor = Color.WHITE; //时间选中颜色
    /**
     * Indexed by a content choice minus one, because choice 0 means the slot is hidden.
     */
    private int[] dialSmallIcons;   //表盘小图标

    //表盘样式预览图
    private int[] dialStyleImages;
    //assets中表盘文件夹名称
    private String dialType;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment. The only message it handles is the install timeout, which
     * re-enables the button with the failure text and clears the global sending flag.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEND_DIAL_TIMEOUT) {
                if(null!=tv_install) {
                    tv_install.setText(R.string.install_fail);
                    tv_install.setEnabled(true);
                }
                CommandManager.isDrawableSending = false;
            }
        }
    };
    private static final int SEND_DIAL_TIMEOUT = 1;
    /**
     * Defaults that init and getWatchSysInfo overwrite; they set the crop output size, the bitmap
     * scale and the width and height fields of the patched image header.
     */
    private int width = 360;//手表宽度
    private int height = 360;
    /**
     * RGB565 bytes of the scaled background; while this is null, Install only shows a toast.
     */
    private byte[] bitmapBytes; //手机上裁剪后的的位图数据流
    /**
     * Patched template built on install; the SEND0X44 and START handlers send it, so it must be
     * filled before the erase command goes out.
     */
    private byte[] binBytes = null; //表盘bin文件数据

    /**
     * Output file name on the "F" path: style 0 gives bgp_w900, 1 gives bgp_w901, 2 gives bgp_w903
     * and 3 gives bgp_w902.
     */
    private String watchName="bgp_w900";
    /**
     * Returns a new fragment on each call; there are no arguments to pass.
     */
    public static DialCustomFragment getInstance (){
        return new DialCustomFragment();
    }

    /**
     * The cast requires the host to be a DialCenterActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dialCenterActivity = (DialCenterActivity) getContext();

    }

    /**
     * The layout is inflated with a null parent, so the root's layout_* attributes are not
     * resolved against the container.
     */
    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dial_custom,null);
    }

    /**
     * Registers with EventBus, where onDestroy unregisters it. It builds the option lists in the
     * order whose indices are persisted, then picks the asset type and preview images. The lists
     * and dialStyleImages must exist before initView indexes them.
     */
    @Override
    public void init() {

        System.out.println("===进入了自定义表盘");
        EventBus.getDefault().register(this);
        dialStyles = new ArrayList<>();
        dialStyles.add(getString(R.string.style_1));
        dialStyles.add(getString(R.string.style_2));
        dialStyles.add(getString(R.string.style_3));
        dialStyles.add(getString(R.string.style_4));
        timePositions =new ArrayList<>();
        timePositions.add(getString(R.string.above));
        timePositions.add(getString(R.string.below));
        contents = new ArrayList<>();
        contents.add(getString(R.string.close));
        contents.add(getString(R.string.date));
        contents.add(getString(R.string.sleep));
        contents.add(getString(R.string.heart_rate));
        contents.add(getString(R.string.step));
        dialSmallIcons = new int[]{
                R.drawable.ic_dial_date, R.drawable.ic_dial_sleep,
                R.drawable.ic_dial_hr,R.drawable.ic_dial_step};

        Log.e(TAG, "screenType:"+ AppApplication.getInstance().screenType);
        Log.e(TAG, "productId:"+ AppApplication.getInstance().productId);

        // Branch order decides the type: any product ID containing "D" selects 131D before
        // screenType is checked, so "157D" yields 131D rather than 157.
        if (AppApplication.getInstance().productId != null &&( "131D00".equals( AppApplication.getInstance().productId) || AppApplication.getInstance().productId.contains("D"))) {
            dialType = "131D";
            dialStyleImages = new int[]{
                    R.drawable.ic_dial_style_131_0, R.drawable.ic_dial_style_131_1,
                    R.drawable.ic_dial_style_131_2, R.drawable.ic_dial_style_131_3};
        } else if  (AppApplication.getInstance().screenType==8){
            // Reached only when the product ID is null or has no "D" and the screen type is 8.
            dialType = "132";
            dialStyleImages = new int[]{
                    R.drawable.ic_dial_style_132_0, R.drawable.ic_dial_style_132_1,
                    R.drawable.ic_dial_style_132_2, R.drawable.ic_dial_style_132_3};
        }else if (AppApplication.getInstance().productId != null && AppApplication.getInstance().productId.contains("157")) {
            dialType = "157";
            dialStyleImages = new int[]{
                    R.drawable.ic_dial_style_157_0, R.drawable.ic_dial_style_157_1,
                    R.drawable.ic_dial_style_157_2, R.drawable.ic_dial_style_157_3};
        } else{
            // Fallback for every other device, using the generic style previews.
            dialType = "131";
            dialStyleImages = new int[]{
                    R.drawable.style_one, R.drawable.style_two,
                    R.drawable.style_three, R.drawable.style_four};
        }

        Timber.d("screenType:"+ AppApplication.getInstance().screenType);
        // Reads the reported screen size, but the height is then fixed at 296. getWatchSysInfo,
        // called right after, restores the reported height only for product IDs containing "F".
        Map<String,Integer> map =  ConvertUtils.getWidthAndHeight();
        width = map.get("width");
        height = map.get("height");

        height = 296;

        initView();
        getWatchSysInfo();

    }

    /**
     * Restores saved choices and applies them to the views. Saved values index lists directly, so
     * they must stay in range: style 0..3, position 0..1 and content 0..4.
     */
    private void initView() {
        dialStyle = SPUtils.getInt(dialCenterActivity, SPUtils.DIAL_STYLE,0);

        // A style outside 0..3 leaves watchName at its previous value.
        if (dialStyle == 0){
           watchName="bgp_w900";
        } else if(dialStyle ==1){
            watchName="bgp_w901";
        }else if(dialStyle ==2){
            watchName="bgp_w903";
        }else if(dialStyle ==3){
            watchName="bgp_w902";
        }

        timePosition = SPUtils.getInt(dialCenterActivity,SPUtils.DIAL_TIME_POSITION,Constant.DialConstants.TIME_POSITION_TOP);
        timeAboveContent = SPUtils.getInt(dialCenterActivity,SPUtils.DIAL_TIME_ABOVE_CONTENT,Constant.DialConstants.TIME_CONTENT_DATE);
        timeBelowContent = SPUtils.getInt(dialCenterActivity,SPUtils.DIAL_TIME_BELOW_CONTENT,Constant.DialConstants.TIME_CONTENT_CLOSE);
        iv_dial_upper.setImageResource(dialStyleImages[dialStyle]);
        ir_dial_style.setRightText(dialStyles.get(dialStyle));
        ir_time_position.setRightText(timePositions.get(timePosition));
        ir_time_above_content.setRightText(contents.get(timeAboveContent));
        ir_time_below_content.setRightText(contents.get(timeBelowContent));
        // These run after the fields are loaded because each one reads them to lay out or hide the
        // preview icons.
        setTimePosition();
        setTimeAboveContent();
        setTimeBelowContent();
        initAdapter();
    }

    /**
     * Horizontal, fixed-size colour strip backed by the colors array.
     */
    private void initAdapter() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(dialCenterActivity,RecyclerView.HORIZONTAL,false));
        adapter = new ColorListAdapter(colors);
        recyclerView.setAdapter(adapter);
        // The chosen colour is applied to the preview only and is not saved to preferences, so it
        // resets to white on the next visit.
        adapter.setOnItemClickListener(position -> {
            selectedColor = colors[position];
            adapter.setSelectedPosition(position);
            iv_time.setColorFilter(selectedColor);
            iv_time_above.setColorFilter(selectedColor);
            iv_time_below.setColorFilter(selectedColor);
        });

    }
    /**
     * Single ButterKnife click handler. The four style thumbnails persist their style at once;
     * unlike the picker rows, they are not blocked while the install button is disabled.
     */
    @OnClick({R.id.ir_dial_style,R.id.ir_time_position,R.id.tv_local_picture,R.id.tv_take_photo,
            R.id.tv_install,R.id.ir_time_above_content,R.id.ir_time_below_content,
            R.id.iv_style1,R.id.iv_style2,R.id.iv_style3,R.id.iv_style4})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_style1:
                 dialStyle = 0;
                System.out.println("点击1==="+dialStyleImages[dialStyle]);
                ir_dial_style.setRightText(dialStyles.get(dialStyle));
                SPUtils.putInt(dialCenterActivity,SPUtils.DIAL_STYLE,dialStyle);
                iv_dial_upper.setImageResource(dialStyleImages[dialStyle]);
                watchName="bgp_w900";
                break;
            case R.id.iv_style2:
                dialStyle = 1;
                System.out.println("点击2==="+dialStyleImages[dialStyle]);
                ir_dial_style.setRightText(dialStyles.get(dialStyle));
                SPUtils.putInt(dialCenterActivity,SPUtils.DIAL_STYLE,dialStyle);
                iv_dial_upper.setImageResource(dialStyleImages[dialStyle]);
                watchName="bgp_w901";
                break;
            case R.id.iv_style3:
                dialStyle = 2;
                ir_dial_style.setRightText(dialStyles.get(2));
                SPUtils.putInt(dialCenterActivity,SPUtils.DIAL_STYLE,dialStyle);
                iv_dial_upper.setImageResource(dialStyleImages[dialStyle]);
                watchName="bgp_w903";
                break;
            case R.id.iv_style4:
                dialStyle = 3;
                ir_dial_style.setRightText(dialStyles.get(3));
                SPUtils.putInt(dialCenterActivity,SPUtils.DIAL_STYLE,dialStyle);
                iv_dial_upper.setImageResource(dialStyleImages[dialStyle]);
                watchName="bgp_w902";
                break;
            // The picker rows pass their current value so the wheel opens on it; the view is
            // passed on so the picker callback can tell which row opened it.
            case R.id.ir_dial_style:
                initOptionsPicker(getString(R.string.dial_style),dialStyles,dialStyle,view);
                break;
            case R.id.ir_time_position:
                initOptionsPicker(getString(R.string.time_position),timePositions,timePosition,view);
                break;
            case R.id.ir_time_above_content:
                initOptionsPicker(getString(R.string.time_above_content),contents,timeAboveContent,view);
                break;
            case R.id.ir_time_below_content:
                initOptionsPicker(getString(R.string.time_below_content),contents,timeBelowContent,view);
                break;
            case R.id.tv_local_picture:
                pictureSelector(0);
                break;
            case R.id.tv_take_photo:
                pictureSelector(1);
                break;
            // The flag is set and the button disabled before any check. Without an image, both are
            // reset after a toast. If the button already shows the success text, both are reset
            // and nothing is sent, until a new image resets that text through the picture
            // callback.
            case R.id.tv_install:
                CommandManager.isDrawableSending = true;
                tv_install.setEnabled(false);
                if (bitmapBytes == null){
                    ToastUtils.showSingleToast(dialCenterActivity,getString(R.string.select_bg_picture));
                    tv_install.setEnabled(true);
                    CommandManager.isDrawableSending=false;
                }else if (getString(R.string.install_success).equals(tv_install.getText().toString())){
                    tv_install.setEnabled(true);
                    CommandManager.isDrawableSending=false;
                }else{
                    //插入不同表盘
                    if (AppApplication.getInstance().productId != null && AppApplication.getInstance().productId.contains("F")) {
                        // The file sits in the app's external "watch_bg" folder; any earlier file
                        // of the same name is deleted before conversion.
                        String outPath = getContext().getExternalFilesDir("watch_bg").getAbsoluteFile()+"/"+watchName;
                        Log.e("表盘文件",outPath);
                        File file = new File(outPath);
                        if(file.exists()){
                            file.delete();
                        }
                        BmpConvert bmpConvert = new BmpConvert();
                        // On success the converted file path goes to showAddDialog11; on failure
                        // the flag is cleared and the button shows the failure text.
                        bmpConvert.bitmapConvert(1,cutPath,outPath,new OnConvertListener() {
                            @Override
                            public void onStart(String path) {                            }
                            @Override
                            public void onStop(boolean bool, String path) {
                                Log.e("图片转文件",bool+"---->"+path+"---->是否存在:"+new File(path).exists());
                                if (bool){
                                    showAddDialog11(outPath);
                                } else {
                                    CommandManager.isDrawableSending = false;
                                    if(null!=tv_install) {
                                        tv_install.setText(R.string.install_fail);
                                        tv_install.setEnabled(true);
                                    }
                                }
                            }
                        });
                    }else {
                        Timber.i("瑞域自定义表盘升级");
                        AssetManager assetManager = getResources().getAssets();
                        InputStream is = null;
                        try {
                            is =assetManager.open("dial/" + dialType + "/" + dialType + "_" + dialStyle + ".bin");
                            Timber.e("install: " + "dial/" + dialType + "/" + dialType + "_" + dialStyle + ".bin");
                            Timber.e("bitmapBytes.length=" + bitmapBytes.length + ",is.available():" + is.available());
                            // For 131D the buffer is sized to the larger of image length + 64 and
                            // the template size, taking is.available() as that size. For example,
                            // a 1000-byte image and a 900-byte template give 1064 bytes. Other
                            // types use the template size only.
                            if (dialType.equals("131D")) {
                                int size = bitmapBytes.length + 64;
                                Timber.e("bitmapBytes.length+64=" + size + ",is.available():" + is.available());
                                if(size>=is.available()){
                                    binBytes = new byte[size];
                                }else {
                                    binBytes = new byte[is.available()];
                                }

                            } else {
                                binBytes = new byte[is.available()];
                            }

                            // Copies the template in 1024-byte chunks to the start of binBytes;
                            // this requires the buffer to be at least as long as the stream.
                            byte[] buffer = new byte[1024];
                            int index = 0, count = 0;
                            while ((count = is.read(buffer, 0, buffer.length)) != -1) {
                                System.arraycopy(buffer, 0, binBytes, index, count);
                                index += count;
                            }
                            // Image length plus a 10-byte header, rounded up to a multiple of 4
                            // for the word swap below. For example, 360×296 in RGB565 is 213120
                            // bytes; +10 gives 213130, which rounds up to 213132. The extra bytes
                            // stay zero.
                            int bitmapLen = bitmapBytes.length + 10;
                            if (bitmapLen % 4 != 0) {
                                bitmapLen = (bitmapLen / 4 + 1) * 4;
                            }
                            // Header: bytes 0, 1 and 8 are fixed values; bytes 2-3 hold the width
                            // and 4-5 the height, low byte first; bytes 6, 7 and 9 stay zero. For
                            // example, width 360 (0x0168) becomes 0x68, 0x01 and height 296
                            // (0x0128) becomes 0x28, 0x01.
                            byte[] newBitmapBytes = new byte[bitmapLen];
                            newBitmapBytes[0] = 0x16;
                            newBitmapBytes[1] = 0x01;
                            newBitmapBytes[2] = (byte) (width & 0xFF);
                            newBitmapBytes[3] = (byte) ((width >> 8) & 0xFF);
                            newBitmapBytes[4] = (byte) (height & 0xFF);
                            newBitmapBytes[5] = (byte) ((height >> 8) & 0xFF);
                            newBitmapBytes[8] = 0x0A;
                            // Pixel data starts right after the 10-byte header.
                            System.arraycopy(bitmapBytes, 0, newBitmapBytes, 10, bitmapBytes.length);

                            // Reverses the byte order inside each 4-byte word across the header
                            // and pixels, so ABCD becomes DCBA. The first header word 0x16, 0x01,
                            // 0x68, 0x01 becomes 0x01, 0x68, 0x01, 0x16.
                            for (int i = 0; i < bitmapLen / 4; i++) {
                                byte b = newBitmapBytes[4 * i];
                                newBitmapBytes[4 * i] = newBitmapBytes[4 * i + 3];
                                newBitmapBytes[4 * i + 3] = b;
                                b = newBitmapBytes[4 * i + 1];
                                newBitmapBytes[4 * i + 1] = newBitmapBytes[4 * i + 2];
                                newBitmapBytes[4 * i + 2] = b;
                            }

                            // The template's first four bytes, combined by
                            // ConvertUtils.low4BytesToInt, give the offset where the swapped block
                            // overwrites the template. startIndex + bitmapLen must not exceed
                            // binBytes.length.
                            int startIndex = ConvertUtils.low4BytesToInt(binBytes[0], binBytes[1], binBytes[2], binBytes[3]);
                            Timber.i("startIndex:" + Integer.toHexString(startIndex));
                            Log.d(TAG, "newBitmapBytes: " + bitmapLen + "\tbinBytes:" + binBytes.length + "\tstartIndex:" + startIndex);
                            System.arraycopy(newBitmapBytes, 0, binBytes, startIndex, bitmapLen);
                            // isCustomDial lets the event handlers below act. The erase command
                            // starts the chain: erase success, MTU, then SEND0X44 start, then
                            // START data. The timeout message posted next is removed only when
                            // erase success arrives.
                            dialCenterActivity.isCustomDial = true;
                            CommandManager.getInstance(dialCenterActivity).sendEraseFlashCommand(true);
                            //10秒超时
                            handler.sendEmptyMessageDelayed(SEND_DIAL_TIMEOUT, 10 * 1000);
                        } catch (IOException e) {
                            // Only the message is logged; isDrawableSending stays true and the
                            // button stays disabled.
                            Timber.e("" + e.getMessage());
                        } finally {
                            // Runs on both normal and IOException exits, so the asset stream is
                            // closed after every attempt.
                            CloseUtils.closeIO(is);
                        }
                    }

                }
                break;
            default:break;
        }


    }
    /**
     * Events arrive on the main thread. Each send step acts only while the activity's isCustomDial
     * is set, and the erase and failure steps also require isDrawableSending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        switch (baseEvent.getEventType()) {
            case ERASE_FLASH_SUCCESSED:
                Timber.i("ERASE_FLASH_SUCCEED isCustomDial:" + dialCenterActivity.isCustomDial + ", isDrawableSending:" + CommandManager.isDrawableSending);
                //擦除成功后，更新MTU值
                if (dialCenterActivity.isCustomDial && CommandManager.isDrawableSending) {
                    handler.removeMessages(SEND_DIAL_TIMEOUT);
                    CommandManager.getInstance(dialCenterActivity).sendMTUCommand(132);
                }
                break;
            // Only logged; the next step waits for the SEND0X44 event.
            case MTU_UPDATE_SUCCESS:
                Timber.d("MTU_UPDATE_SUCCESS");
                break;
            case UPDATE_DIAL_PROGRESS:
                // Progress carries an Integer that is formatted into the installing text with
                // Locale.ROOT.
                if (dialCenterActivity.isCustomDial && baseEvent.getObject() instanceof Integer) {
                    if(null!=tv_install) {
                        tv_install.setText(String.format(Locale.ROOT, getString(R.string.installing_d), (int) baseEvent.getObject()));
                    }
                }
                break;
            case UPDATE_DIAL_SUCCESSED:
                Timber.i("UPDATE_DIAL_SUCCEED isCustomDial:" + dialCenterActivity.isCustomDial);
                // The end command and the bytetotal reset run only while tv_install is bound;
                // isDrawableSending is not cleared in this branch.
                if (dialCenterActivity.isCustomDial) {
                    if(null!=tv_install) {
                        tv_install.setText(R.string.install_success);
                        tv_install.setEnabled(true);
                        Timber.i("成功发送结束命令");
                        CommandManager.getInstance(mContext).sendEndDialCommand();
                        //重置字节计数
                        CommandManager.getInstance(mContext).bytetotal=0;
                    }
                }
                break;
            case UPDATE_DIAL_FAILED:
                Timber.i("UPDATE_DIAL_FAILED");
                //发送失败
                if (dialCenterActivity.isCustomDial && CommandManager.isDrawableSending) {
                    CommandManager.isDrawableSending = false;
                    if(null!=tv_install) {
                        Timber.i("install_failUPDATE_DIAL_FAILED");
                        tv_install.setText(R.string.install_fail);
                        tv_install.setEnabled(true);
                    }
                }
                break;

            case DEVICE_CONNECT_STATE_CHANGE:
                Timber.i("DEVICE_CONNECT_STATE_CHANGE isCustomDial:" + dialCenterActivity.isCustomDial);
                // A Boolean false payload during an active send is treated as a failed install.
                if (dialCenterActivity.isCustomDial && baseEvent.getObject() instanceof Boolean) {
                    if (!(Boolean) baseEvent.getObject()) {
                        if (CommandManager.isDrawableSending) {
                            CommandManager.isDrawableSending = false;
                            if(null!=tv_install) {
                                Timber.i("表盘安装失败 DEVICE_CONNECT_STATE_CHANGE");
                                tv_install.setText(R.string.install_fail);
                                tv_install.setEnabled(true);
                            }
                        }
                    }
                }
                break;
            case SEND0X44:
                Timber.i("MTU设置成功");
                // Sends the start command with the length and contents of the last binBytes
                // assembled on install.
                if (dialCenterActivity.isCustomDial){
                    CommandManager.getInstance(dialCenterActivity).sendStartDialCommand(binBytes.length, binBytes);
                }
                break;
            case START:
                Timber.i("开始表盘传输");
                // Streams the same binBytes after the device reports start.
                if (dialCenterActivity.isCustomDial){
                    CommandManager.getInstance(dialCenterActivity).sendDialDataCommand(binBytes);
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending timeout so it cannot change views or the sending flag after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 启动相机或选择相册
     * @param chooseMode   图片来源 0相册 1拍照
     */
    private void pictureSelector(int chooseMode) {
        if(!tv_install.isEnabled()){
            return;
        }
        getWatchSysInfo();
        if (chooseMode ==0){//选择相册
            // Gallery, single selection, with the crop box locked to the watch's width:height and
            // output at that size; the result goes to callbackListener.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)//主题样式设置
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .isPreviewImage(false)// 是否可预览图片
                    .isPreviewVideo(false)// 是否预览视频
                    .isEnablePreviewAudio(false) // 是否播放音频
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(true)// 是否裁剪
                    .synOrAsy(false)//同步true或异步false 压缩
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .selectionMode(1)//设置单选
                    .imageSpanCount(4)// 每行显示个数
                    .isSingleDirectReturn(true)// 单选模式下是否直接返回
                    .freeStyleCropMode(0)// 裁剪框拖动
                    .circleDimmedLayer(false)// 裁剪背景圆形
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .cropImageWideHigh(width,height)//裁剪输出宽高
                    .withAspectRatio(width,height)// 裁剪框比例 手表的宽高比
                    .isOpenClickSound(false)//否开启点击声音  true或false
                    .isCompress(true)//是否压缩
                    .isDragFrame(false)//是否可拖动裁剪框(固定)
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(callbackListener);//结果回调
        }else if (chooseMode ==1){//拍照
            // Camera capture with the same crop size and ratio, plus rotate and scale in the crop
            // screen; the result goes to the same listener.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)//主题样式设置
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .isPreviewImage(false)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isEnableCrop(true)// 是否裁剪
                    .isGif(false)// 是否显示gif图片
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .freeStyleCropMode(0)// 裁剪框拖动
                    .circleDimmedLayer(false)// 裁剪背景圆形
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .cropImageWideHigh(width,height)//裁剪输出宽高
                    .withAspectRatio(width,height)// 裁剪框比例 手表的宽高比
                    .isOpenClickSound(false)//否开启点击声音  true或false
                    .isPreviewEggs(false)///预览时底部缩略图是否附着在底部，true允许有间隔效果，false没间隔
                    .isCompress(true)//是否压缩
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(callbackListener);//结果回调
        }
    }
    /**
     * 自定义表盘样式设置
     * @param title  表盘样式标题
     * @param list
     * @param selectOption  选择项
     * @param view
     */
    private void initOptionsPicker(String title, List<String> list, int selectOption, View view) {
        // The picker cannot open while an install holds the button disabled.
        if(!tv_install.isEnabled()){
            return;
        }
        // The callback's v is the view passed to show(view), so the switch sees the row that
        // opened the picker; options1 is the chosen list index.
        OptionsPickerView  pvOptions = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            switch (v.getId()){
                case R.id.ir_dial_style:
                    System.out.println("ir_dial_style===");
                    // Only a changed style is saved and previewed, using the same
                    // style-to-watchName mapping as initView.
                    if (dialStyle!= options1){
                        dialStyle = options1;
                        ir_dial_style.setRightText(dialStyles.get(dialStyle));
                        SPUtils.putInt(this.dialCenterActivity, SPUtils.DIAL_STYLE, dialStyle);
                        iv_dial_upper.setImageResource(dialStyleImages[dialStyle]);
                        if (dialStyle == 0){
                            watchName="bgp_w900";
                        } else if(dialStyle ==1){
                            watchName="bgp_w901";
                        }else if(dialStyle ==2){
                            watchName="bgp_w903";
                        }else if(dialStyle ==3){
                            watchName="bgp_w902";
                        }
                    }
                    break;
                case R.id.ir_time_position:
                    System.out.println("ir_time_position===");
                    // A changed position is saved and the time view is re-anchored.
                    if (timePosition!= options1){
                        timePosition = options1;
                        ir_time_position.setRightText(timePositions.get(timePosition));
                        SPUtils.putInt(this.dialCenterActivity,SPUtils.DIAL_TIME_POSITION,timePosition);
                        setTimePosition();
                    }
                    break;
                case R.id.ir_time_above_content:
                    // A changed content slot is saved and its icon updated; the same applies to
                    // the below slot.
                    if (timeAboveContent!= options1){
                        timeAboveContent = options1;
                        ir_time_above_content.setRightText(contents.get(timeAboveContent));
                        SPUtils.putInt(this.dialCenterActivity,SPUtils.DIAL_TIME_ABOVE_CONTENT,timeAboveContent);
                        setTimeAboveContent();
                    }
                    break;
                case R.id.ir_time_below_content:
                    if (timeBelowContent!= options1){
                        timeBelowContent = options1;
                        ir_time_below_content.setRightText(contents.get(timeBelowContent));
                        SPUtils.putInt(this.dialCenterActivity,SPUtils.DIAL_TIME_BELOW_CONTENT,timeBelowContent);
                        setTimeBelowContent();
                    }
                    break;
                default:break;
            }
        }).setTitleText(title)
                .setItemVisibleCount(5). setSelectOptions(selectOption)
                .setDividerColor(getResources().getColor(R.color.dividerColor))
                .setTextColorCenter(getResources().getColor(R.color.white))
                .isDialog (true)
                .setDialogGravity(Gravity.BOTTOM)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show(view);
    }

    //设置时间位置
    private void setTimePosition(){
        // Builds fresh params each time so the previous top or bottom constraint is dropped. The
        // time is anchored 16dp from the right of cl_dial and 27dp from its top for
        // TIME_POSITION_TOP, otherwise 27dp from its bottom.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.rightToRight = R.id.cl_dial;
        params.rightMargin = ConvertUtils.dp2px(dialCenterActivity,16.0f);
        if(timePosition ==Constant.DialConstants.TIME_POSITION_TOP){
            params.topToTop = R.id.cl_dial;
            params.topMargin = ConvertUtils.dp2px(dialCenterActivity,27.0f);
        }else{
            params.bottomToBottom = R.id.cl_dial;
            params.bottomMargin = ConvertUtils.dp2px(dialCenterActivity,27.0f);
        }
        iv_time.setLayoutParams(params);
    }

    private void setTimeAboveContent(){
        // The close choice hides the icon while keeping its space. Any other choice picks icon
        // index minus one; for example, choice 3 (heart rate) gives dialSmallIcons[2], the
        // heart-rate icon.
        if (timeAboveContent ==Constant.DialConstants.TIME_CONTENT_CLOSE){
            iv_time_above.setVisibility(View.INVISIBLE);
        }else {
            if (iv_time_above.getVisibility() != View.VISIBLE) {
                iv_time_above.setVisibility(View.VISIBLE);
            }
            iv_time_above.setImageResource(dialSmallIcons[timeAboveContent - 1]);
        }
    }

    private void setTimeBelowContent(){
        // Same mapping as the above slot, applied to iv_time_below.
        if (timeBelowContent ==Constant.DialConstants.TIME_CONTENT_CLOSE){
            iv_time_below.setVisibility(View.INVISIBLE);
        }else {
            if (iv_time_below.getVisibility() != View.VISIBLE) {
                iv_time_below.setVisibility(View.VISIBLE);
            }
            iv_time_below.setImageResource(dialSmallIcons[timeBelowContent - 1]);
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * Uses only the first result and its cropped path. The image is decoded, scaled to width ×
     * height, previewed and turned into RGB565 bytes at 16 bits per pixel. Resetting the text to
     * "install" clears the success-text block in onClick.
     */
    private OnResultCallbackListener callbackListener = new OnResultCallbackListener<LocalMedia>(){
        @Override
        public void onResult(List<LocalMedia> result) {
            if (null == result || result.isEmpty()){
                return;
            }
            LocalMedia media = result.get(0);
            cutPath = media.getCutPath();
            Bitmap bitmap = BitmapFactory.decodeFile(cutPath);
            Log.e("图片路劲",cutPath);
            bitmap = BitmapUtils.scaleBitmap(bitmap,width,height);
            iv_dial_bg.setImageBitmap(bitmap);
            //转成RGB565图片格式byte[]数据
            bitmapBytes = ConvertUtils.bitmap2RGB565(bitmap);
            tv_install.setText(R.string.install);

        }

        @Override
        public void onCancel() {
            // Cancelling leaves the previous image, bytes and button text unchanged.
            Timber.d("onCancel");
        }
    };


    /**
     * 将图片转换为表盘文件
     * @param inPath
     * @param outPath
     */
    public void convertPhoto(String inPath, String outPath) {
        // Runs the same BmpConvert conversion as the "F" install path, but both listener callbacks
        // are empty, so the caller gets no signal of completion or failure.
        BmpConvert bmpConvert = new BmpConvert();
        bmpConvert.bitmapConvert(1,inPath,outPath,new OnConvertListener() {
            @Override
            public void onStart(String path) {                            }
            @Override
            public void onStop(boolean bool, String path) {

            }
        });

    }


    private void showAddDialog11(String path) {
        Log.e("路劲","path:"+path);
        // Builds a FatInsertBgTask from the application's watch manager and the converted file
        // path. Its log lines are shown as the button text; result code 0 counts as success and
        // any other code as failure. Both outcomes clear the sending flag and re-enable the
        // button.
        ITestTask task = new FatInsertBgTask(AppApplication.getInstance().watchManagerTest.getWatchManager(), path);

        //设置测试日志在屏幕显示监听
        task.setOnTestLogCallback(new OnTestLogCallback() {
            @Override
            public void onLog(String log) {
                tv_install.setText(log);
            }
        });
        //设置测试结果监听
        task.setINextTask(testResult -> {
            if (testResult.code == 0) {
                ToastUtil.showToastShort("插入成功");
                if(null!=tv_install) {
                    tv_install.setText(R.string.install_success);
                    CommandManager.isDrawableSending = false;
                    tv_install.setEnabled(true);
                }
            } else {
                ToastUtil.showToastShort("插入失败");
                if(null!=tv_install) {
                    tv_install.setText(R.string.install_fail);
                    CommandManager.isDrawableSending = false;
                    tv_install.setEnabled(true);
                }
            }
        });
        //开始测试
        task.startTest();
    }

    /**
     * Loads a background from a path without cropping, scales it to the watch size and prepares
     * its RGB565 bytes. cutPath is not updated here, and the "F" install path converts cutPath,
     * not bitmapBytes.
     */
    public void doImage(String path){
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Timber.i(path);
        Bitmap scaledBitmap = BitmapUtils.scaleBitmap(bitmap, width, height);
        Timber.i("new==="+scaledBitmap);
        Timber.i("bg==="+iv_dial_bg);
        iv_dial_bg.setImageBitmap(scaledBitmap);
        bitmapBytes = ConvertUtils.bitmap2RGB565(scaledBitmap);
        tv_install.setText(R.string.install);
    }
    /**
     * One-shot flag, so the watch size is read only once per fragment.
     */
    private boolean isBool = true;
    private void getWatchSysInfo() {
        // Runs once, on the first call where the product ID is known; while it is null, the next
        // call tries again. Product IDs containing "F" take the reported height; any other ID uses
        // 296.
        if(isBool && null!=AppApplication.getInstance().productId){
            Map<String,Integer> map =  ConvertUtils.getWidthAndHeight();
            width = map.get("width");
            if (AppApplication.getInstance().productId.contains("F")) {
                height = map.get("height");
            }else {
                height = 296;
            }
            isBool = false;
        }
    }




}
