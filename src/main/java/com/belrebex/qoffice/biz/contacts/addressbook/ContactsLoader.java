/*
 * Reads contacts from the platform contacts provider into sorted lists of Contacts, one built from
 * email rows and one from phone rows. Each loader first queries with the phonebook_label column on
 * API 19 and up. If anything throws, it calls itself once with forceCompatMode set, which switches
 * to the sort_key column, and a failure in that second attempt propagates. Columns are read by
 * position, so the projection order must stay as it is. LoadMode only names modes, and these
 * loaders do not read it.
 */
package com.belrebex.qoffice.biz.contacts.addressbook;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.belrebex.qoffice.biz.contacts.model.Contacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsLoader {

    public enum LoadMode {
        Normal,
        Search,
        EMAIL
    }

    public static List<Contacts> loadEmailContacts(Context context, boolean forceCompatMode) throws Exception {
        List<Contacts> emails = new ArrayList<Contacts>();
        Cursor cursor = null;

        try {
            String[] EMAIL_BOOK_PROJECTION;
            // phonebook_label or sort_key fills slot 1 and becomes the sort key; forceCompatMode
            // forces sort_key even on newer devices.
            if (Build.VERSION.SDK_INT >= 19 && !forceCompatMode) {
                EMAIL_BOOK_PROJECTION = new String[]{ContactsContract.CommonDataKinds.Email.DATA4,
                        "phonebook_label",
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Email.DATA1};
            } else {
                EMAIL_BOOK_PROJECTION = new String[]{ContactsContract.CommonDataKinds.Email.DATA4,
                        "sort_key",
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Email.DATA1};
            }

            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, EMAIL_BOOK_PROJECTION, null, null, null);
            // If query returns null, moveToNext throws and the catch treats it like any other
            // failure.
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String nameShort = cursor.getString(1);
                long id = cursor.getLong(2);
                String email = cursor.getString(3);

                // DATA4 is the email row's display name. When it is empty, the name is taken from
                // the contact whose _id equals this row's contact id.
                if (TextUtils.isEmpty(name)) {
                    Cursor additionalCursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts.DISPLAY_NAME},
                            ContactsContract.CommonDataKinds.Phone._ID + "=" + id, null, null);
                    if (additionalCursor != null) {
                        if (additionalCursor.moveToNext()) {
                            name = additionalCursor.getString(0);
                        }
                        additionalCursor.close();
                    }
                }

                // Rows that are still nameless after the fallback are dropped.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                Contacts contact = new Contacts(name);
                // The email sort key is stored as read, without the uppercasing or # prefixing
                // that the phone path applies.
                contact.setSortKey(nameShort);
                contact.setEmail(email);
                contact.setContactId(id);
                emails.add(contact);

            }

        } catch (Exception e) {
            // The retry recurses at most once, because the compat call rethrows; the outer cursor
            // is closed in finally after the retry returns.
            if (forceCompatMode) {
                throw e;
            } else {
                return loadEmailContacts(context, true);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Sorting relies on the natural order of Contacts.
        if (emails.size() > 0) {
            Collections.sort(emails);
        }
        return emails;
    }

    public static List<Contacts> loadPhoneContacts(Context context, boolean forceCompatMode) throws Exception {
        List<Contacts> contacts = new ArrayList<Contacts>();
        Cursor cursor = null;
        try {
            String[] PHONE_BOOK_PROJECTION;
            if (Build.VERSION.SDK_INT >= 19 && !forceCompatMode) {
                PHONE_BOOK_PROJECTION = new String[]{ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, "phonebook_label",
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER};
            } else {
                PHONE_BOOK_PROJECTION = new String[]{ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, "sort_key",
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER};
            }
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_BOOK_PROJECTION, null, null, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String nameShort = cursor.getString(1);
                // Uppercasing lets the A–Z test in addContact accept lowercase labels, so b
                // becomes B.
                if (!TextUtils.isEmpty(nameShort)) {
                    nameShort = nameShort.toUpperCase();
                }
                long id = cursor.getLong(2);
                String phone = cursor.getString(3);
                int hasPhone = cursor.getInt(4);

                // A HAS_PHONE_NUMBER of 0 or an empty name skips the row.
                if (hasPhone == 0 || TextUtils.isEmpty(name)) {
                    continue;
                }

                // A value of exactly 1 uses this row's number. Any other nonzero value queries
                // every phone row with this contact id and adds one entry per non-empty number.
                if (hasPhone == 1) {
                    addContact(contacts, name, nameShort, id, phone);
                } else {
                    // Contact has several numbers: load all of them
                    Cursor additionalCursor = null;
                    try {
                        additionalCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                        if (additionalCursor.moveToFirst()) {
                            do {
                                phone = additionalCursor.getString(additionalCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                // continue inside a do-while jumps to the moveToNext condition, so
                                // an empty number is skipped without ending the loop.
                                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                                    continue;
                                }
                                addContact(contacts, name, nameShort, id, phone);
                            } while (additionalCursor.moveToNext());
                        }
                    } finally {
                        if (additionalCursor != null)
                            additionalCursor.close();
                    }
                }
            }
            if (contacts.size() > 0) {
                Collections.sort(contacts);
            }
        } catch (Exception e) {
            if (forceCompatMode) {
                throw e;
            } else {
                return loadPhoneContacts(context, true);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }

    /**
     * An empty sort key becomes #, a key starting with A–Z is kept, and any other key gets a #
     * prefix, so 1ABC becomes #1ABC. Spaces and hyphens are stripped from the number, so 138
     * 0013-8000 becomes 13800138000, and a null number becomes an empty string.
     */
    private static void addContact(List<Contacts> contacts, String name, String nameShort, long id, String phone) {
        Contacts contact = new Contacts(name);
        contact.setContactId(id);
        if (TextUtils.isEmpty(nameShort)) {
            contact.setSortKey("#");
        } else {
            if ('A' <= nameShort.charAt(0) && nameShort.charAt(0) <= 'Z') {
                contact.setSortKey(nameShort);
            } else {
                contact.setSortKey("#" + nameShort);
            }
        }
        contact.setPhoneNumber(phone == null ? "" : phone.replace(" ", "").replace("-", ""));
        contacts.add(contact);
    }


}
