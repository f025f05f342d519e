/*
 * Inflates a layout with no parent view, so no parent's layout params apply.
 */
package com.dalravan.view;

import android.content.Context;
import android.view.View;

public class ViewInflater {

	public static View inflate(Context context, int layout) {
		return View.inflate(context, layout, null);
	}

}
