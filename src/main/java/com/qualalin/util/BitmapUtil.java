package com.qualalin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

	/**
	 * Bitmap to primary format data bitmap to byte array .png format
	 * 
	 * @param bitmap
	 *            bitmap data
	 * @param needRecycle
	 *            is need to recycle
	 * @return primary data of region bitmap
	 */
	public static byte[] toPngBytes(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling happens only after compress has read the pixels. The caller must not touch the
		// bitmap afterwards.
		if (needRecycle) {
			bitmap.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Decodes a drawable resource into a bitmap.
	 */
	public static Bitmap getBitmapFromResource(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

}
