// Stand-in for the AdBuddiz ad SDK (com.purplebrain.adbuddiz.sdk), not the real SDK: an ad is
// "cached" once cacheAds runs with a publisher key set, and showAd shows a plain interstitial
// Dialog with one ad area and a close button, reporting to the delegate as the SDK does.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdBuddiz {
	private static String publisherKey;
	private static boolean cached = false;
	private static AdBuddizDelegate delegate;
	private static Dialog shown;

	private AdBuddiz() {
	}

	public static void setPublisherKey(String key) {
		publisherKey = key;
	}

	public static void setDelegate(AdBuddizDelegate d) {
		delegate = d;
	}

	// The SDK refills its cache by itself, so one call keeps an ad ready for every later show.
	public static void cacheAds(Activity activity) {
		if (publisherKey == null || publisherKey.isEmpty()) {
			return;
		}
		cached = true;
		if (delegate != null) {
			delegate.didCacheAd();
		}
	}

	public static boolean isReadyToShowAd(Activity activity) {
		return cached;
	}

	public static void showAd(Activity activity) {
		if (!cached) {
			if (delegate != null) {
				delegate.didFailToShowAd(publisherKey == null || publisherKey.isEmpty()
						? AdBuddizError.MISSING_PUBLISHER_KEY : AdBuddizError.NO_MORE_AVAILABLE_CACHED_ADS);
			}
			return;
		}
		if (shown != null && shown.isShowing()) {
			return;
		}
		final Dialog dialog = new Dialog(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView ad = new TextView(activity);
		ad.setText("AD");
		ad.setTextSize(48);
		ad.setGravity(Gravity.CENTER);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(200, 60, 120));
		ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (delegate != null) {
					delegate.didClick();
				}
			}
		});
		Button close = new Button(activity);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		layout.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
		layout.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setContentView(layout);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				shown = null;
				if (delegate != null) {
					delegate.didHideAd();
				}
			}
		});
		shown = dialog;
		dialog.show();
		if (delegate != null) {
			delegate.didShowAd();
		}
	}
}
