// Stand-in for the in-app billing helper's inventory (com.pelsatix.vending.billing.util), not the real helper.
package com.pelsatix.vending.billing.util;

public class Inventory {
	// The unpaid stand-in owns nothing.
	public Purchase getPurchase(String sku) {
		return null;
	}
}
