/*
 * Support button in each payment row. It opens the configured service contact as a URI through the
 * fragment, and on any exception it shows a long toast that includes the contact so the user can
 * reach it by hand.
 */
package com.dalravan.pay;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.util.AppConfig;

class SupportClickListener implements View.OnClickListener {	
	final PayListAdapter adapter;
	SupportClickListener(PayListAdapter adapter){
		this.adapter =adapter;
	}
	public void onClick(View v) {
		try { 
        	// The "" prefix turns a null contact into the text "null", so Uri.parse never gets
        	// null.
        	String url = ""+AppConfig.getServiceContact();              	             	
            Intent intent = new Intent(Intent.ACTION_VIEW,  
            		Uri.parse(url)); 
            adapter.fragment.startActivity(intent);
		}catch(Exception e){
			Toast toast = Toast.makeText(adapter.fragment.getActivity(), "会话失败，请自行联系客服 "+AppConfig.getServiceContact(), Toast.LENGTH_LONG);
			toast.show();
		}
	}

}
