/*
 * Deletes phone-book raw contacts on a background thread. It brackets the delete with messages 99
 * and 100 to the fragment's handler, which show the progress bar and close the dialog, then hide
 * the bar and toast.
 */
package com.dalravan.tabs;

import android.net.Uri;

class ClearRunnable implements Runnable {
    final ClearClickListener listener;

    ClearRunnable(ClearClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.handler.sendEmptyMessage(99);
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        listener.fragment.getActivity().getContentResolver()
                .delete(uri, "_id!=-1", null);
        listener.fragment.handler.sendEmptyMessage(100);
    }
}
