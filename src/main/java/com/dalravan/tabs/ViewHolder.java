/*
 * Cell holder that RuleAdapter stores in a view's tag, keeping the number TextView for reuse.
 */
package com.dalravan.tabs;

import android.widget.TextView;

class ViewHolder {

    final RuleAdapter adapter;

    ViewHolder(RuleAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView numText;

}
