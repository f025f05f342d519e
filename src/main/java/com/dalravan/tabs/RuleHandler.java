/*
 * Handler for RuleFragment that adds no message handling of its own beyond the base class.
 */
package com.dalravan.tabs;

import android.os.Handler;
import android.os.Message;

class RuleHandler extends Handler {

    final RuleFragment fragment;

    RuleHandler(RuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

}
