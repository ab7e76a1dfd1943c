/* Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib), which can't be had here: the pick settings; forResult shows the gallery or starts the camera, then crops and compresses the picture. */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final boolean camera;
    private ImageEngine imageEngine;
    private boolean showCameraTile;
    private boolean enableCrop;
    private boolean compress;
    private int spanCount = 4;
    private int cropWidth;
    private int cropHeight;
    private int aspectX;
    private int aspectY;
    private int compressQuality = 80;
    private int minimumCompressKb = 100;
    private OnResultCallbackListener listener;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        this.selector = selector;
        this.camera = camera;
    }

    /** The look of the picker is its own, so a theme is not used. */
    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    /** There is no preview screen: a tap picks the picture. */
    public PictureSelectionModel isPreviewImage(boolean enable) {
        return this;
    }

    /** Only pictures are listed. */
    public PictureSelectionModel isPreviewVideo(boolean enable) {
        return this;
    }

    /** Only pictures are listed. */
    public PictureSelectionModel isEnablePreviewAudio(boolean enable) {
        return this;
    }

    /** Whether the gallery starts with a tile that opens the camera app. */
    public PictureSelectionModel isCamera(boolean enable) {
        showCameraTile = enable;
        return this;
    }

    /**
     * Ignored in this stub, unlike PictureSelector, where it turns on the zoom animation of a
     * picked grid item.
     */
    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enable) {
        enableCrop = enable;
        return this;
    }

    /** Compression always runs before the result is handed back. */
    public PictureSelectionModel synOrAsy(boolean synchronous) {
        return this;
    }

    /** Cropping has no tool bar: it takes the centre of the picture at the crop ratio. */
    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    /** GIF files are listed as pictures. */
    public PictureSelectionModel isGif(boolean enable) {
        return this;
    }

    /** A single picture is picked. */
    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        spanCount = Math.max(1, count);
        return this;
    }

    /** A single pick returns at once. */
    public PictureSelectionModel isSingleDirectReturn(boolean enable) {
        return this;
    }

    /**
     * Ignored in this stub, unlike PictureSelector, where it lets the crop frame be dragged freely
     * on the crop screen.
     */
    public PictureSelectionModel freeStyleCropMode(int mode) {
        return this;
    }

    /**
     * Ignored in this stub, unlike PictureSelector, where it darkens the area outside a round crop
     * frame.
     */
    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    /**
     * Ignored in this stub, unlike PictureSelector, where it shows or hides the frame on the crop
     * screen.
     */
    public PictureSelectionModel showCropFrame(boolean enable) {
        return this;
    }

    /**
     * Ignored in this stub, unlike PictureSelector, where it shows or hides the grid lines on the
     * crop screen.
     */
    public PictureSelectionModel showCropGrid(boolean enable) {
        return this;
    }

    /** Size in pixels of the cropped picture. */
    public PictureSelectionModel cropImageWideHigh(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        return this;
    }

    /** Width to height ratio of the part of the picture that is kept when cropping. */
    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    /**
     * Ignored in this stub, unlike PictureSelector, where it plays a click sound when a picture is
     * tapped.
     */
    public PictureSelectionModel isOpenClickSound(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCompress(boolean enable) {
        compress = enable;
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean enable) {
        return this;
    }

    /** Pictures smaller than this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        minimumCompressKb = kb;
        return this;
    }

    /** JPEG quality (0-100) of the compressed copy. */
    public PictureSelectionModel compressQuality(int quality) {
        compressQuality = Math.max(0, Math.min(100, quality));
        return this;
    }

    public PictureSelectionModel isPreviewEggs(boolean enable) {
        return this;
    }

    /**
     * Ignored in this stub, unlike PictureSelector, where it allows rotating the picture on the
     * crop screen.
     */
    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    /**
     * Ignored in this stub, unlike PictureSelector, where it allows pinch scaling on the crop
     * screen.
     */
    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    /**
     * PictureSelector opens its own picker screen. This stub instead shows a full-screen Dialog
     * with a grid for openGallery, or goes straight to the camera app for openCamera.
     */
    public void forResult(OnResultCallbackListener listener) {
        this.listener = listener;
        if (camera) {
            startCamera();
        } else {
            showGallery();
        }
    }

    // ---- gallery ----

    private List<String> findPictures() {
        Set<String> paths = new LinkedHashSet<>();
        ContentResolver resolver = selector.activity.getContentResolver();
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException ignored) {
            // No media provider: the folders below are still looked through.
        }
        List<File> folders = new ArrayList<>();
        folders.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        folders.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        folders.add(selector.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        List<File> found = new ArrayList<>();
        for (File folder : folders) {
            collect(folder, found, 0);
        }
        Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : found) {
            paths.add(file.getAbsolutePath());
        }
        return new ArrayList<>(paths);
    }

    private static void collect(File folder, List<File> out, int depth) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory() && depth < 2) {
                collect(file, out, depth + 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".bmp") || name.endsWith(".gif")) {
                out.add(file);
            }
        }
    }

    private void showGallery() {
        Activity activity = selector.activity;
        List<String> pictures = findPictures();
        if (showCameraTile) {
            pictures.add(0, null);
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int cell = (int) (activity.getResources().getDisplayMetrics().widthPixels / spanCount - 4 * density);

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(activity);
        close.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
        close.setTextSize(17);
        close.setText(activity.getString(android.R.string.cancel));
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close);
        if (pictures.isEmpty()) {
            TextView empty = new TextView(activity);
            empty.setPadding((int) (16 * density), 0, 0, 0);
            empty.setText("No pictures found");
            root.addView(empty);
        }
        GridView grid = new GridView(activity);
        grid.setNumColumns(spanCount);
        grid.setHorizontalSpacing((int) (2 * density));
        grid.setVerticalSpacing((int) (2 * density));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object getItem(int position) {
                return pictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
                image.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = pictures.get(position);
                if (path == null) {
                    image.setImageResource(android.R.drawable.ic_menu_camera);
                    image.setScaleType(ImageView.ScaleType.CENTER);
                } else if (imageEngine != null) {
                    imageEngine.loadGridImage(activity, path, image);
                } else {
                    image.setImageBitmap(decode(path, cell));
                }
                return image;
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        dialog.setContentView(root);
        final boolean[] picked = {false};
        grid.setOnItemClickListener((parent, view, position, id) -> {
            picked[0] = true;
            dialog.dismiss();
            String path = pictures.get(position);
            if (path == null) {
                startCamera();
            } else {
                deliver(path);
            }
        });
        dialog.setOnDismissListener(d -> {
            if (!picked[0] && listener != null) {
                listener.onCancel();
            }
        });
        dialog.show();
    }

    // ---- camera ----

    private void startCamera() {
        if (selector.fragmentManager == null) {
            listener.onCancel();
            return;
        }
        CameraResultFragment fragment = new CameraResultFragment();
        fragment.model = this;
        selector.fragmentManager.beginTransaction().add(fragment, "picture_selector_camera").commitAllowingStateLoss();
    }

    /** Headless fragment that starts the camera app and takes its result. */
    public static class CameraResultFragment extends Fragment {
        private static final int REQUEST_CAMERA = 0x3C1;
        PictureSelectionModel model;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (model == null) {
                remove();
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(requireActivity().getPackageManager()) == null) {
                model.listener.onCancel();
                remove();
                return;
            }
            startActivityForResult(intent, REQUEST_CAMERA);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CAMERA || model == null) {
                return;
            }
            // The capture intent carries no output file, so the camera app hands back only a small
            // thumbnail in the "data" extra. The saved photo is therefore much smaller than the
            // full-size camera picture PictureSelector returns.
            Bitmap photo = resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                    ? (Bitmap) data.getExtras().get("data") : null;
            String path = photo == null ? null : model.save(photo, "camera", 100);
            if (path == null) {
                model.listener.onCancel();
            } else {
                model.deliver(path);
            }
            remove();
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    // ---- crop, compress, result ----

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxSide && bounds.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private String save(Bitmap bitmap, String folder, int quality) {
        File dir = new File(selector.activity.getCacheDir(), "picture_selector/" + folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /** The centre of the picture at the crop ratio, scaled to the crop size when one is set. */
    private String crop(String path) {
        // PictureSelector opens a crop screen where the user chooses the area. This stub crops at
        // once, with no user input.
        int outW = cropWidth > 0 ? cropWidth : aspectX;
        int outH = cropHeight > 0 ? cropHeight : aspectY;
        Bitmap source = decode(path, Math.max(2048, Math.max(outW, outH)));
        if (source == null) {
            return null;
        }
        float ratio = aspectX > 0 && aspectY > 0 ? aspectX / (float) aspectY
                : outW > 0 && outH > 0 ? outW / (float) outH : source.getWidth() / (float) source.getHeight();
        int w = source.getWidth();
        int h = Math.round(w / ratio);
        if (h > source.getHeight()) {
            h = source.getHeight();
            w = Math.round(h * ratio);
        }
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        Bitmap out = cropWidth > 0 && cropHeight > 0 ? Bitmap.createScaledBitmap(part, cropWidth, cropHeight, true) : part;
        return save(out, "crop", 100);
    }

    private String compress(String path) {
        if (new File(path).length() < minimumCompressKb * 1024L) {
            return path;
        }
        Bitmap bitmap = decode(path, 2048);
        return bitmap == null ? path : save(bitmap, "compress", compressQuality);
    }

    void deliver(String path) {
        String cutPath = enableCrop ? crop(path) : null;
        String compressPath = compress ? compress(cutPath != null ? cutPath : path) : null;
        List<LocalMedia> result = new ArrayList<>();
        result.add(new LocalMedia(path, cutPath, compressPath));
        listener.onResult(result);
    }
}
