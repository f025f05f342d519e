/*
 * Handles the QR dialog's share button: it closes the dialog, copies the weixinqr.jpg asset into
 * the camera folder as a JPEG and then shares a text message through AppUtils.shareContent.
 */
package com.android.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.dalravan.txl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class SaveQrImageListener implements View.OnClickListener {
	
	private final Dialog dialog;
	
	private final Context context;
	
	SaveQrImageListener(Dialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		
		dialog.dismiss();
		Bitmap photo = null;
		try {
        	InputStream assetsIs = context.getAssets().open("weixinqr.jpg");
        	photo = BitmapFactory.decodeStream(assetsIs);
        	assetsIs.close();
	        // The camera folder is created if absent so the file can be written into it.
	        File f = new File("/sdcard/DCIM/Camera/");
	        if(!f.exists()) {
	        	f.mkdirs();
	        }
	        
	        File fi = new File("/sdcard/DCIM/Camera/07232229.jpg");
	        // The fixed file name means each click overwrites the previous copy; createNewFile
	        // leaves an existing file alone and FileOutputStream truncates it.
	        fi.createNewFile();
            FileOutputStream out = new FileOutputStream(fi);
		    // Quality 100 asks for the least JPEG compression loss.
		    photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
		    out.flush();
		    out.close();
            // Passes a null filename, so the saved image is not attached and the share goes out as
            // plain text. The "wb" preference is used when set; otherwise the app's website.
            AppUtils.shareContent(context,context.getResources().getString(R.string.app_name), "分享给好友", context.getResources().getString(R.string.app_name) + "," 
                    + context.getResources().getString(R.string.hello_world)
                    +"。" + (AppUtils.loadPref(context, "wb").equals("")?AppConfig.getWebsite():AppUtils.loadPref(context, "wb")),null);
        } catch(IOException e) {
        	// An I/O failure while reading or saving also skips the share.
        	e.printStackTrace();
        }
		
		
	}

}
