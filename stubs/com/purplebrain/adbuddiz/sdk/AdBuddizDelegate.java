// Stand-in for the AdBuddiz ad SDK's delegate interface (com.purplebrain.adbuddiz.sdk), not the real SDK.
package com.purplebrain.adbuddiz.sdk;

public interface AdBuddizDelegate {
	public void didCacheAd();

	public void didShowAd();

	public void didFailToShowAd(AdBuddizError error);

	public void didClick();

	public void didHideAd();
}
