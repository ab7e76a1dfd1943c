/* Stand-in for Realtek's support UI library RxFiles (com.realsil.sdk.support.file), which can't be had here: lets the user pick a file through the system picker and emits a local path to a copy of it. */
package com.realsil.sdk.support.file;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxFiles {
    private static final String TAG = "RxFiles";
    private final FragmentActivity activity;

    public RxFiles(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<String> request(String action) {
        return request(action, "*/*");
    }

    public Observable<String> request(String action, String mimeType) {
        PickerFragment fragment = getFragment();
        PublishSubject<String> subject = PublishSubject.create();
        fragment.subject = subject;
        Intent intent = new Intent(action);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.pending = intent;
        fragment.launchIfReady();
        return subject;
    }

    private PickerFragment getFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(TAG);
        if (f instanceof PickerFragment) {
            return (PickerFragment) f;
        }
        PickerFragment fragment = new PickerFragment();
        fm.beginTransaction().add(fragment, TAG).commitNow();
        return fragment;
    }

    public static class PickerFragment extends Fragment {
        private static final int REQUEST_PICK = 0x4F;
        PublishSubject<String> subject;
        Intent pending;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void launchIfReady() {
            if (pending != null && isAdded()) {
                Intent intent = pending;
                pending = null;
                startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK || subject == null) {
                return;
            }
            PublishSubject<String> s = subject;
            subject = null;
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                s.onComplete();
                return;
            }
            try {
                s.onNext(toPath(data.getData()));
                s.onComplete();
            } catch (Exception e) {
                s.onError(e);
            }
        }

        private String toPath(Uri uri) throws Exception {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            String name = "picked_file";
            try (Cursor c = requireContext().getContentResolver().query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (i >= 0 && c.getString(i) != null) {
                        name = c.getString(i);
                    }
                }
            }
            File out = new File(requireContext().getCacheDir(), name);
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            }
            return out.getAbsolutePath();
        }
    }
}
