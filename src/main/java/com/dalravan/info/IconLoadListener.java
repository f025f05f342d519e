package com.dalravan.info;

import android.graphics.Bitmap;
import android.view.View;

class IconLoadListener implements com.b.a.b.f.a_2 {
	
	private final AppItemHolder holder;
	final AppListAdapter adapter;
	IconLoadListener(AppListAdapter adapter, AppItemHolder holder) {
		
	  this.adapter = adapter;
	  this.holder = holder;
	}
	
	// 开始加载
	public void a(String imageUri, View view) {			
	}

	// 加载完成，显示图标
	public void a(String imageUri, View view,
			Bitmap loadedImage) {	
	  if(loadedImage != null){				
		holder.icon.setImageBitmap(loadedImage);
		holder.icon.postInvalidate();				
	  }
	}

	// 加载失败
	public void a(String imageUri, View view, com.b.a.b.a.b failReason) {
		
	}
	
	// 取消加载
	public void b(String imageUri, View view) {	
	}
	
}
