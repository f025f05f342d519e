package com.android.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

public class ImageLoaderProvider {
	
	private static g_2 imageLoader;
	
	/**
	 * Builds one shared loader on the first call. Later calls ignore their activity argument.
	 * Memory cache and limit are 2 MiB (2 * 1024 * 1024).
	 */
	public static g_2 getImageLoader(Activity activity) {
		
		if(imageLoader==null) {
			d_2 options = new f_2()
			    .a(true)
			    .a(Bitmap.Config.RGB_565)
			    .a();

			com.b.a.b.h config
			    = new com.b.a.b.j(activity)
			        .a(3)
			        .b(4)
			        .a(
					com.b.a.b.a.h.FIFO)
			        .a().a(new com.b.a.a.b.a.b(2 * 1024 * 1024)).c(2 * 1024 * 1024)
			        .d(15)
			        .a(new com.b.a.b.d.a_2(activity)).a(options).b();
			
			imageLoader = g_2.a();
			imageLoader.a(config);
		}
		return imageLoader;
	}

}
