/*
 * Handles the pay button of one row. It builds an Order from the stored "ue" preference, the
 * item's title and price and the app channel, then passes it to PayFragment.submitOrder.
 */
package com.dalravan.pay;

import android.view.View;

import com.android.util.AppConfig;
import com.android.util.AppUtils;

import java.util.HashMap;

import net800t.paycenter.Order;

class PayClickListener implements View.OnClickListener {
	private final HashMap item;
	final PayListAdapter adapter;
	PayClickListener(PayListAdapter adapter,HashMap item){
		this.adapter =adapter;
		this.item =item;
	}
	public void onClick(View v) {		
		Order order = new Order();
		order.setUser(AppUtils.loadPref(adapter.fragment.getActivity(), "ue"));
		order.setAppid("");
		// Prefixing "" turns a null title into the text "null" instead of passing null.
		order.setSubject("" + item.get("title"));
		order.setBody(AppConfig.readChannel(adapter.fragment.getActivity()));
		// The price must be stored as a String; any other type fails the cast with a
		// ClassCastException.
		order.setPrice((String) item.get("price"));					 
		adapter.fragment.submitOrder(order);	
	}

}
