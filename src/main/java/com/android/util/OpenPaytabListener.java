package com.android.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalravan.txl.IPaytab;

/**
 * The context must be able to start activities, since no NEW_TASK flag is set.
 */
class OpenPaytabListener implements View.OnClickListener {
	
	private final Dialog dialog;
	
	private final Context context;
	
	OpenPaytabListener(Dialog dialog_p, Context context_p) {
		
		dialog = dialog_p;
		context = context_p;
		
	}

	@Override
	public void onClick(View v) {
		// Dismisses the dialog before opening IPaytab, so it doesn't stay behind that screen.
		dialog.dismiss();
        Intent intentActivity5 = new Intent(context, IPaytab.class);
        context.startActivity(intentActivity5);
		
	}

}
