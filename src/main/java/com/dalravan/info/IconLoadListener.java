/*
 * Receives image-loader callbacks for one list row and, when a load succeeds, puts the bitmap into
 * that row holder's icon. Start, failure and cancel do nothing, so a failed load leaves the icon
 * showing whatever it had before.
 */
package com.dalravan.info;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class IconLoadListener implements ImageLoadingListener {
	
	private final AppItemHolder holder;
	final AppListAdapter adapter;
	IconLoadListener(AppListAdapter adapter, AppItemHolder holder) {
		
	  this.adapter = adapter;
	  this.holder = holder;
	}
	
	// 开始加载
	public void onLoadingStarted(String imageUri, View view) {			
	}

	// 加载完成，显示图标
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {	
	  // A null bitmap is skipped and the icon is left unchanged.
	  if(loadedImage != null){				
		holder.icon.setImageBitmap(loadedImage);
		// postInvalidate queues a redraw and may be called from a thread other than the UI thread.
		holder.icon.postInvalidate();				
	  }
	}

	// 加载失败
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}
	
	// 取消加载
	public void onLoadingCancelled(String imageUri, View view) {	
	}
	
}
