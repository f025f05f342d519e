/*
 * Lazily creates one ImageLoader for the whole process, configured with three FIFO download
 * threads, an in-memory LRU cache and RGB_565 bitmaps.
 */
package com.android.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class ImageLoaderProvider {
	
	private static ImageLoader imageLoader;
	
	public static ImageLoader getImageLoader(Activity activity) {
		
		// Only the first caller's Activity configures the loader; later calls return the same
		// instance and ignore their argument.
		if(imageLoader==null) {
			// Cached bitmaps use RGB_565, two bytes per pixel instead of four.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			    .cacheInMemory(true)
			    .bitmapConfig(Bitmap.Config.RGB_565)
			    .build();

			// The memory cache is an LRU of 2 * 1024 * 1024 bytes, that is 2 MiB.
			ImageLoaderConfiguration config
			    = new ImageLoaderConfiguration.Builder(activity)
			        .threadPoolSize(3)
			        .threadPriority(4)
			        .tasksProcessingOrder(
					QueueProcessingType.FIFO)
			        .denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024)
			        .memoryCacheSizePercentage(15)
			        .imageDownloader(new BaseImageDownloader(activity)).defaultDisplayImageOptions(options).build();
			
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
		}
		return imageLoader;
	}

}
