// Stand-in for AndEngine: as nothing is drawn, a capture writes a black PNG of the asked size.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	/**
	 * Writes the file and calls back before returning, while AndEngine captures and calls back on
	 * its next draw.
	 */
	public void capture(int pCaptureWidth, int pCaptureHeight, String pFilePath, IScreenCaptureCallback pScreenCaptureCallback) {
		try (OutputStream out = new FileOutputStream(pFilePath)) {
			Bitmap bitmap = Bitmap.createBitmap(pCaptureWidth, pCaptureHeight, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(android.graphics.Color.BLACK);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			pScreenCaptureCallback.onScreenCaptureFailed(pFilePath, e);
			return;
		}
		pScreenCaptureCallback.onScreenCaptured(pFilePath);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
