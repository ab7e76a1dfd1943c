/*
 * Exposes local files to the Android Storage Access Framework as a DocumentsProvider, using
 * absolute file paths as both root IDs and document IDs. queryRoots offers the primary external
 * storage and a fixed SD card path when either is mounted. queryChildDocuments and queryDocument
 * turn File objects into rows through includeFile, which takes its MIME type from getDocumentType.
 * Every query and getDocumentType first require WRITE_EXTERNAL_STORAGE and return null without it.
 */
package com.priraro.livefit.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.os.EnvironmentCompat;

import com.priraro.livefit.R;

import java.io.File;
import java.io.FileNotFoundException;

public class LocalStorageProvider extends DocumentsProvider {

    /**
     * Used when the caller passes a null projection. With a caller projection,
     * RowBuilder.add(column, value) drops values for columns the projection lacks.
     */
    private static final String[] DEFAULT_ROOT_PROJECTION = new String[]{
            Root.COLUMN_ROOT_ID,
            Root.COLUMN_SUMMARY,
            Root.COLUMN_FLAGS,
            Root.COLUMN_TITLE,
            Root.COLUMN_DOCUMENT_ID,
            Root.COLUMN_ICON,
            Root.COLUMN_AVAILABLE_BYTES
    };

    private static final String[] DEFAULT_DOCUMENT_PROJECTION = new String[]{
            Document.COLUMN_DOCUMENT_ID,
            Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_FLAGS,
            Document.COLUMN_MIME_TYPE,
            Document.COLUMN_SIZE,
            Document.COLUMN_LAST_MODIFIED,

    };

    /**
     * A null context counts as missing permission, so callers return null before they dereference
     * getContext().
     */
    static boolean isMissingPermission(Context context) {
        if(context == null) return true;
        return ContextCompat
                .checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Cursor queryRoots(final String[] projection) throws FileNotFoundException {
        // Checks the same permission inline and returns null, not an empty cursor, when it is
        // absent.
        if (getContext() == null || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            return null;
        }else{
            MatrixCursor matrixCursor = new MatrixCursor(projection == null
                    ? DEFAULT_ROOT_PROJECTION
                    : projection);
            // The home root is added only when the primary storage state is mounted. Its root ID
            // and document ID are the same absolute path, so queryChildDocuments lists that
            // directory directly. FLAG_SUPPORTS_IS_CHILD makes the system consult isChildDocument
            // for this root.
            File homeDir = Environment.getExternalStorageDirectory();
            if("mounted".equals(Environment.getExternalStorageState())){
                MatrixCursor.RowBuilder rowBuilder = matrixCursor.newRow();
                rowBuilder.add(Root.COLUMN_ROOT_ID, homeDir.getAbsolutePath());
                rowBuilder.add(Root.COLUMN_DOCUMENT_ID, homeDir.getAbsolutePath());
                rowBuilder.add(Root.COLUMN_TITLE, getContext().getString(R.string.home));
                rowBuilder.add(Root.COLUMN_FLAGS,
                        Root.FLAG_LOCAL_ONLY
                                | Root.FLAG_SUPPORTS_CREATE
                                | Root.FLAG_SUPPORTS_IS_CHILD);
                rowBuilder.add(Root.COLUMN_ICON, R.mipmap.ic_launcher);
            }

            // add SD-Card root
            File sdCardDir = new File("/storage/extSdCard");
            // The SD card root is accepted when mounted or mounted read-only. It is local-only,
            // shows its path as the summary and reports free bytes from StatFs.
            String extSdState = EnvironmentCompat.getStorageState(sdCardDir);
            if(TextUtils.equals(extSdState, Environment.MEDIA_MOUNTED)
                    || TextUtils.equals(extSdState, Environment.MEDIA_MOUNTED_READ_ONLY)) {
                MatrixCursor.RowBuilder rowBuilder = matrixCursor.newRow();
                rowBuilder.add(Root.COLUMN_ROOT_ID, sdCardDir.getAbsolutePath());
                rowBuilder.add(Root.COLUMN_DOCUMENT_ID, sdCardDir.getAbsolutePath());
                rowBuilder.add(Root.COLUMN_TITLE, getContext().getString(R.string.normal));
                rowBuilder.add(Root.COLUMN_FLAGS,
                        Root.FLAG_LOCAL_ONLY);
                rowBuilder.add(Root.COLUMN_ICON, R.drawable.alipay_logo);
                rowBuilder.add(Root.COLUMN_SUMMARY, sdCardDir.getAbsolutePath());
                rowBuilder.add(Root.COLUMN_AVAILABLE_BYTES,
                        new StatFs(sdCardDir.getAbsolutePath()).getAvailableBytes());
            }
            return matrixCursor;
        }
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        // A document counts as a child if it is the parent itself or lies under the parent plus a
        // separator. With parent /sdcard, /sdcard/a.txt matches but /sdcardX/a.txt does not,
        // because the separator is appended unless the parent already ends with one.
        return documentId.equals(parentDocumentId)
                || documentId.startsWith(parentDocumentId.endsWith(File.separator)
                        ? parentDocumentId : parentDocumentId + File.separator);
    }

    @Nullable
    @Override
    public Cursor queryChildDocuments(
            final String parentDocumentId,
            final String[] projection,
            final String sortOrder
    ) throws FileNotFoundException {
        if(isMissingPermission(getContext())) return null;

        MatrixCursor cursor = new MatrixCursor(projection == null
                ? DEFAULT_DOCUMENT_PROJECTION
                : projection);
        // The parent ID is used directly as a path. listFiles returns null for a non-directory or
        // on an I/O error, which yields an empty cursor. Names starting with a dot are left out.
        File fileDir = new File(parentDocumentId);
        File[] files = fileDir.listFiles();
        for(File file : files != null ? files : new File[0]){
            if(!file.getName().startsWith(".")) {
                includeFile(cursor, file);
            }
        }
        return cursor;
    }

    @Nullable
    @Override
    public Cursor queryDocument(final String documentId, final String[] projection)
            throws FileNotFoundException {

        if(isMissingPermission(getContext())) return null;

        MatrixCursor cursor = new MatrixCursor(projection == null
                ? DEFAULT_DOCUMENT_PROJECTION
                : projection);
        // The file need not exist: a missing path still gives a row, with size and last-modified 0
        // and a MIME type from its extension or the fallback.
        includeFile(cursor, new File(documentId));
        return cursor;
    }

    private void includeFile(final MatrixCursor result, final File file)
            throws FileNotFoundException {

        // Precondition: permission must already be granted, since getDocumentType returns null
        // without it and mimeType is dereferenced below. Both callers check it first.
        MatrixCursor.RowBuilder rowBuilder = result.newRow();
        rowBuilder.add(Document.COLUMN_DOCUMENT_ID, file.getAbsolutePath());
        rowBuilder.add(Document.COLUMN_DISPLAY_NAME, file.getName());

        String mimeType = getDocumentType(file.getAbsolutePath());
        rowBuilder.add(Document.COLUMN_MIME_TYPE, mimeType);

        // Writable directories get FLAG_DIR_SUPPORTS_CREATE and any image/ type gets
        // FLAG_SUPPORTS_THUMBNAIL. Other files get 0; for example, a writable .txt file has flags
        // 0.
        int flags = 0;
        if (file.canWrite()) {
            if(mimeType.equals(Document.MIME_TYPE_DIR)){
                flags = flags | Document.FLAG_DIR_SUPPORTS_CREATE;
            }
        }
        if (mimeType.startsWith("image/")) {
            flags |= Document.FLAG_SUPPORTS_THUMBNAIL;
        }
        rowBuilder.add(Document.COLUMN_FLAGS, flags);

        rowBuilder.add(Document.COLUMN_SIZE, file.length());
        rowBuilder.add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        return null;
    }

    @Override
    public String getDocumentType(final String documentId) throws FileNotFoundException {

        if(isMissingPermission(getContext())) return null;

        // Directories map to MIME_TYPE_DIR. Otherwise the text after the last dot is looked up in
        // MimeTypeMap: a.jpg gives jpg and so image/jpeg, while a name with no dot or an unknown
        // extension falls back to application/octet-stream.
        File file = new File(documentId);
        if(file.isDirectory()) {
            return Document.MIME_TYPE_DIR;
        }

        int lastDot = file.getName().lastIndexOf('.');
        if (lastDot >= 0) {
            String extension = file.getName().substring(lastDot + 1);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if(mime != null){
                return mime;
            }
        }

        return "application/octet-stream";
    }

}
