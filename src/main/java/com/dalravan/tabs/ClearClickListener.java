/*
 * Confirm handler for the clear-contacts dialog: each click starts a new thread running
 * ClearRunnable, so the provider delete runs off the UI thread.
 */
package com.dalravan.tabs;

import android.view.View;
import android.view.View.OnClickListener;

class ClearClickListener implements OnClickListener {

    final ContactsFragment fragment;

    ClearClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new Thread(new ClearRunnable(this))
                .start();
    }
}
