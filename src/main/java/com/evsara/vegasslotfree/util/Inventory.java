/*
 * Maps each SKU to its purchase; getPurchase returns null exactly when hasPurchase is false.
 */
package com.evsara.vegasslotfree.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The products owned, by SKU.
 */
public class Inventory {
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return mPurchaseMap.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
