/*
 * Reads the contacts provider. One method maps a phone number to a display name through the phone
 * lookup table. The other reads a picked contact's name, then finds its first phone number with a
 * second query by contact id. Both close their cursors and log instead of throwing on errors.
 */
package com.priraro.livefit.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class PhoneUtils {

    /**
     * The name of the contact with this number, or the number itself when none matches.
     */
    public static String getContactNameByNumber(Context context, String number) {
        // A null or empty number gives an empty string, not the number.
        if (number == null || number.isEmpty()) return "";
        // Uri.encode escapes characters such as + and # so the number stays one path segment.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when the query fails or finds no match.
        return number;
    }

    /**
     * Name and first phone number of a contact picked from the contacts app: {name, number}.
     */
    public static String[] getPhoneContacts(Context context, Uri contactUri) {
        // Empty strings fill any slot not found, so callers get two elements even when a lookup
        // fails.
        String[] contact = new String[]{"", ""};
        try (Cursor cursor = context.getContentResolver().query(contactUri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                contact[0] = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                // Only the first row is read, so a contact with several numbers gives whichever
                // one the provider returns first.
                try (Cursor phone = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null)) {
                    if (phone != null && phone.moveToFirst()) {
                        contact[1] = phone.getString(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contact;
    }
}
