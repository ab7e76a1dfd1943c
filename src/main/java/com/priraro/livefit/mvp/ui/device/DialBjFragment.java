/*
 * init makes the add image open the system content chooser for any image type. onActivityResult
 * accepts only this fragment's request code with an OK result and then puts the returned Uri into
 * the same image view. The picture is only displayed here and is not stored, and the fragment
 * injects nothing and uses no event bus.
 */
package com.priraro.livefit.mvp.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

/**
 * Background page of the dial customizer: tapping the add image picks a picture from the phone,
 * which is then shown in its place as the chosen background.
 */
public class DialBjFragment extends BaseMvpFragment {

    /**
     * Tells this fragment's picker result apart from other results that reach onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 301;

    @BindView(R.id.iv_add)
    ImageView ivAdd;

    public static DialBjFragment getInstance() {
        return new DialBjFragment();
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dial_bj, container, false);
    }

    @Override
    public void init() {
        ivAdd.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // The chooser is built with no title and lets the user pick which app supplies the
            // image.
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_IMAGE);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled, that carry another request code or that have no data are
        // ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            // The null check covers a missing Uri and a view field that was cleared before the
            // result came back.
            if (uri != null && ivAdd != null) {
                ivAdd.setImageURI(uri);
            }
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
