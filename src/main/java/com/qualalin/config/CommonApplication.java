/*
 * Sets up the process-wide Universal Image Loader when the application starts, before any
 * component can request images. Display defaults reset the view before loading, cache on disk and
 * in memory, and decode in ARGB_8888. The loader runs below normal thread priority, serves the
 * newest request first (LIFO), keeps one size per image in memory and names disk files by MD5.
 */
package com.qualalin.config;

import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class CommonApplication extends Application {
	@Override
	public void onCreate() {

		// The framework requires the super call before the custom setup.
		super.onCreate();

		// 针对图片缓存的设置
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading()
				.cacheOnDisc().cacheInMemory()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer())
				.build();
		// 针对ImageLoader的设置
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.defaultDisplayImageOptions(options)
				.tasksProcessingOrder(QueueProcessingType.LIFO).enableLogging()
				.build();

		// init must run before any ImageLoader.getInstance() display call, and the options built
		// above become the default for calls that pass none.
		ImageLoader.getInstance().init(config);

	}
}
