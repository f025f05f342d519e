/*
 * Button handler that closes its dialog and then opens the IPaytab screen, using the context
 * captured when the dialog was built.
 */
package com.android.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalravan.txl.IPaytab;

class OpenPaytabListener implements View.OnClickListener {
	
	private final Dialog dialog;
	
	private final Context context;
	
	OpenPaytabListener(Dialog dialog, Context context) {
		
		this.dialog = dialog;
		this.context = context;
		
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
        Intent intent = new Intent(context, IPaytab.class);
        context.startActivity(intent);
		
	}

}
