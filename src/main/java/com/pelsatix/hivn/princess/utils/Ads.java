/*
 * Wraps the AdBuddiz SDK in static state. createAds stores the activity, loads a saved click count
 * under "ADCLD" and caches ads, so it must run before showAd, which uses that activity. showAd
 * shows a ready ad on the UI thread and installs a delegate whose callbacks update the shared
 * counters that shouldWeShowAd reads.
 */
package com.pelsatix.hivn.princess.utils;

import android.app.Activity;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;

public class Ads {
	private static Activity activity;

	public static int clickedAd = 0;
	public static int wantClickedAd = 0;
	public static boolean allowShowAd = false; 
	
	public static void createAds(Activity activity) {
		try {			
			Ads.activity = activity;
			
			clickedAd = Utils.readDataInt(Ads.activity, "ADCLD", 0);
			// Starting both counters equal makes the difference zero, so shouldWeShowAd returns
			// true until clicks diverge.
			wantClickedAd = clickedAd;
			
			rejectedTrack = 0;
			
			AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
			AdBuddiz.cacheAds(Ads.activity);
		} catch(Exception ex) {
		}
	}

	public static void showAd() {
		try {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(AdBuddiz.isReadyToShowAd(activity)) {
						AdBuddiz.setDelegate(new com.purplebrain.adbuddiz.sdk.AdBuddizDelegate() {
							@Override
							public void didCacheAd() {
								allowShowAd = false;
							}

							@Override
							public void didShowAd() {
								allowShowAd = false;
							}

							@Override
							public void didFailToShowAd(AdBuddizError error) {
								allowShowAd = false;
							}

							@Override
							public void didClick() {
								// wantClickedAd only grows while allowShowAd is set, so other
								// clicks widen clickedAd minus wantClickedAd.
								if(allowShowAd) {
									wantClickedAd++;
								}

								allowShowAd = false;

								clickedAd++;
							}

							@Override
							public void didHideAd() {
								// Counts hides that happen while allowShowAd is false; after four,
								// shouldWeShowAd refuses.
								if(!allowShowAd)
									rejectedTrack++;
								allowShowAd = false;
							}
						});
						
						AdBuddiz.showAd(activity);
					}
				}
			});
		} catch(Exception ex) {
		}	
	}

	public static int rejectedTrack = 0;
	public static boolean shouldWeShowAd() {
		if(allowShowAd) return true;
		if(rejectedTrack > 3) return false;
		
		// The cases fall through: the smaller the difference, the more random chances to show an ad
		int diff = clickedAd - wantClickedAd;
		// A difference of 1 gets four random draws and 4 gets one; a negative difference or one
		// above 4 matches no case and returns false.
		switch(diff) {
		case 0:return true;
		case 1:if(Utils.randInt(1, 10) < 3) return true;
		case 2:if(Utils.randInt(1, 10) < 3) return true;
		case 3:if(Utils.randInt(1, 10) < 3) return true;
		case 4:if(Utils.randInt(1, 10) < 3) return true;
		}
		return false;
	}

	public static void showAds2() {
	}
	
	public interface AdBuddizDelegate {
		public void didCacheAd();

		public void didShowAd();

		public void didFailToShowAd(AdBuddizError error);

		public void didClick();

		public void didHideAd();
	};
}
