package com.pelsatix.hivn.princess.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;

/**
 * Sharing through other apps: a screenshot of the game, or a mail to the developer.
 */
public class SharingHelper {

	/**
	 * Captures the scene at width x height into fileName in the app's external files folder, which
	 * other apps can read, then offers it to a share chooser. The capture entity is attached for
	 * the capture only. Nothing is shared when the capture fails.
	 */
	public static void shareScreenshot(final Activity activity, final Scene scene, int width, int height, String fileName) {
		File dir = activity.getExternalFilesDir(null);
		final ScreenCapture screenCapture = new ScreenCapture();
		scene.attachChild(screenCapture);
		screenCapture.capture(width, height, new File(dir, fileName).getAbsolutePath(), new ScreenCapture.IScreenCaptureCallback() {
			@Override
			public void onScreenCaptured(final String pFilePath) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						scene.detachChild(screenCapture);
						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("image/png");
						share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pFilePath)));
						activity.startActivity(Intent.createChooser(share, "Share"));
					}
				});
			}

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						scene.detachChild(screenCapture);
					}
				});
			}
		});
	}

	/**
	 * Offers the mail apps in a chooser with that title, with the address, subject and text filled
	 * in.
	 */
	public static void openMail(Activity activity, String address, String subject, String text, String chooserTitle) {
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
		mail.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
		mail.putExtra(Intent.EXTRA_SUBJECT, subject);
		mail.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(mail, chooserTitle));
	}
}
