// Stand-in for the AdBuddiz ad SDK's error values (com.purplebrain.adbuddiz.sdk), not the real SDK.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizError {
	MISSING_PUBLISHER_KEY,
	NO_MORE_AVAILABLE_CACHED_ADS
}
