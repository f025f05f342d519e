/*
 * Dismisses the contacts fragment's dialog, reached through the listener and its handler, then
 * opens the phone's contact list with a view intent.
 */
package com.dalravan.tabs;

import android.content.Intent;
import android.provider.ContactsContract;

class ViewResultRunnable implements Runnable {
    final ViewResultListener listener;

    ViewResultRunnable(ViewResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.handler.fragment.dialog.dismiss();
        listener.handler.fragment.startActivity(
                new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI));
    }
}
