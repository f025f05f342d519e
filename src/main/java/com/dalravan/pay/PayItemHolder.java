/*
 * Caches the child views of one payment row, so PayListAdapter looks them up once per inflated
 * view and reuses them when the row is recycled.
 */
package com.dalravan.pay;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class PayItemHolder {
	final PayListAdapter adapter;
	public ImageView icon;
	public TextView title;
	public TextView desc;
	public TextView price;
	public Button payButton;
	public Button kefuButton;
	PayItemHolder(PayListAdapter adapter){
		this.adapter=adapter;
	}
}
