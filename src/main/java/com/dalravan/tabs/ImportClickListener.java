/*
 * Confirm handler for the import dialog: each click starts ImportRunnable on a new thread.
 */
package com.dalravan.tabs;

import android.view.View;
import android.view.View.OnClickListener;

class ImportClickListener implements OnClickListener {

    final ContactsFragment fragment;

    ImportClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new Thread(new ImportRunnable(this)).start();
    }
}
