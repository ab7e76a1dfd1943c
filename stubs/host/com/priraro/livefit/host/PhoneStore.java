/* Host stand-in: the phone's own content providers that the app reads, which Robolectric doesn't have - the media
 * store (content://media/external/{images,audio,video}/media, .../file) over the files the person put on the phone and
 * the pictures the app adds, with its thumbnails (.../images/thumbnails, none made yet), and
 * the contacts (content://com.android.contacts/contacts, .../data/phones, .../phone_lookup/<number>). One small SQLite
 * table each; the app's own selections and sort orders run on it as on a phone. */
package com.priraro.livefit.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhoneStore extends ContentProvider {

    public static final String MEDIA = "media", CONTACTS = "com.android.contacts";
    private SQLiteDatabase db;

    /** Registers both providers with the app's content resolver, empty. */
    public static void install() {
        Robolectric.buildContentProvider(PhoneStore.class).create(MEDIA);
        Robolectric.buildContentProvider(PhoneStore.class).create(CONTACTS);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, kind TEXT, _data TEXT, _display_name TEXT, title TEXT, title_key TEXT,"
                + " mime_type TEXT, _size INTEGER, duration INTEGER, is_music INTEGER, artist TEXT, album TEXT, date_added INTEGER, date_modified INTEGER,"
                + " description TEXT, is_pending INTEGER)");
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, data1 TEXT)");
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, image_id INTEGER, kind INTEGER)");
        return true;
    }

    /** The table and the row filter of a uri: media rows of one kind ("images", "audio", "video"; "file" is all), or thumbnails, contacts, phones. */
    private static String[] where(Uri uri, List<String> args) {
        List<String> path = uri.getPathSegments();
        String last = path.isEmpty() ? "" : path.get(path.size() - 1);
        if (path.contains("phone_lookup")) {
            // The phones of a number, its digits compared as the contacts provider compares them.
            args.add(last);
            return new String[]{"phones", "PHONE_NUMBERS_EQUAL(data1, ?)"};
        }
        boolean one = last.matches("\\d+");
        if (one) args.add(last);
        if (path.contains("thumbnails")) return new String[]{"thumbnails", one ? "_id = ?" : "1"};
        if (CONTACTS.equals(uri.getAuthority())) {
            return path.contains("phones") ? new String[]{"phones", one ? "_id = ?" : "1"} : new String[]{"contacts", one ? "_id = ?" : "1"};
        }
        String kind = path.size() > 1 ? path.get(1) : "file";
        if ("file".equals(kind)) return new String[]{"media", one ? "_id = ?" : "1"};
        args.add(0, kind);
        return new String[]{"media", "kind = ?" + (one ? " AND _id = ?" : "")};
    }

    /** The table, and the uri's row filter joined with the caller's selection; the arguments of both go into args. */
    private static String[] where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        String[] table = where(uri, args);
        if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        return new String[]{table[0], table[1] + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")")};
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        String[] table = where(uri, selection, selectionArgs, args);
        return db.query(table[0], projection, table[1], args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<String> args = new ArrayList<>();
        String[] table = where(uri, args);
        if ("media".equals(table[0]) && !args.isEmpty()) values.put("kind", args.get(0));
        if ("media".equals(table[0]) && !values.containsKey("_data")) {
            // A new picture without a file of its own gets one in Pictures, named after it, as the media provider does.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            String type = values.getAsString("mime_type");
            values.put("_data", new File(dir, values.getAsString("_display_name") + "." + type.substring(type.indexOf('/') + 1)).getAbsolutePath());
        }
        return ContentUris.withAppendedId(uri, db.insert(table[0], null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String[] table = where(uri, selection, selectionArgs, args);
        return db.update(table[0], values, table[1], args.toArray(new String[0]));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String[] table = where(uri, selection, selectionArgs, args);
        return db.delete(table[0], table[1], args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A media row's file, as the phone's media provider opens it. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }
}
