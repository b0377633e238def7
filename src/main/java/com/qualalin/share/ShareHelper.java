package com.qualalin.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Shares a text, a link and an image through the system share sheet.
 */
public class ShareHelper {

	private final Context context;

	public ShareHelper(Context context, int type) {
		this.context = context;
	}

	/**
	 * The sheet gets the title as subject, the text (the title when there is none) and the url as
	 * text, and the image file as stream. platform names the target the caller has in mind; the
	 * sheet lets the user choose.
	 */
	public void share(String platform, File imageFile, String title, String text, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, (text == null ? title : text) + " " + url);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
		Intent chooser = Intent.createChooser(intent, title);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
