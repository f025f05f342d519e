/*
 * Listener for the "查看" button on the import-complete dialog: each click starts ViewResultRunnable
 * on a new thread.
 */
package com.dalravan.tabs;

import android.view.View;
import android.view.View.OnClickListener;

class ViewResultListener implements
        OnClickListener {

    final ContactsHandler handler;

    ViewResultListener(ContactsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        new Thread(new ViewResultRunnable(this))
                .start();
    }
}
