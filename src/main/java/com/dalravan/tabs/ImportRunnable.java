/*
 * Runs off the UI thread and writes each map of the fragment's contacts list through the content
 * resolver, sending handler message 299 before the first insert and 300 after the last.
 */
package com.dalravan.tabs;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.util.Map;

/**
 * Writes every generated contact into the phone's contacts: a raw contact with its name and its
 * mobile number.
 */
class ImportRunnable implements Runnable {
    final ImportClickListener listener;

    ImportRunnable(ImportClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.handler.sendEmptyMessage(299);
        ContentResolver resolver = listener.fragment.getActivity().getContentResolver();
        for (Map<String, String> contact : listener.fragment.contacts) {
            ContentValues values = new ContentValues();
            // An empty ContentValues creates a bare raw contact; the id parsed from the returned
            // URI ties the two data rows below to it.
            long id = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, values));
            values.put(Data.RAW_CONTACT_ID, id);
            values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
            values.put(StructuredName.DISPLAY_NAME, contact.get("name"));
            resolver.insert(Data.CONTENT_URI, values);
            // Cleared so the phone row does not carry the name row's display name; the other keys
            // would be overwritten anyway.
            values.clear();
            values.put(Data.RAW_CONTACT_ID, id);
            values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            values.put(Phone.NUMBER, contact.get("num"));
            values.put(Phone.TYPE, Phone.TYPE_MOBILE);
            resolver.insert(Data.CONTENT_URI, values);
        }
        listener.fragment.handler.sendEmptyMessage(300);
    }
}
