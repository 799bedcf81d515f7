package com.pelsatix.hivn.princess.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.pelsatix.vending.billing.util.Purchase;

/**
 * Google Play helpers. payload holds the developer payload of the purchase in progress; it is set
 * when a purchase flow starts and cleared after gold is paid.
 */
public class CHPlay {
	public static String payload;

	/**
	 * True only for a purchase whose developer payload equals payload. A null purchase or a null
	 * payload gives false.
	 */
	public static boolean verifyDeveloperPayload(Purchase p) {
		if (p == null || payload == null) {
			return false;
		}
		return payload.equals(p.getDeveloperPayload());
	}

	/**
	 * Opens the game's page in the store app, or its web page when no app handles market:// links.
	 * When nothing handles either, nothing happens.
	 */
	public static void openAppRating(Activity activity) {
		String id = activity.getPackageName();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
		} catch (ActivityNotFoundException e) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
			} catch (ActivityNotFoundException ex) {
			}
		}
	}
}
