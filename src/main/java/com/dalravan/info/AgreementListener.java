/*
 * Click listener for a dialog button that only dismisses the dialog it was built with.
 */
package com.dalravan.info;

import android.app.Dialog;
import android.view.View;

class AgreementListener implements View.OnClickListener {
	final AboutFragment fragment;
	private final Dialog dialog;

	AgreementListener(AboutFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
