/*
 * Builds a menu with one buy item per row of PRODUCTS and a Close item. Each buy item carries its
 * row index as its tag, so buy reads that row's SKU from the tag and passes it to the activity's
 * actuallyBuyProduct on the UI thread. Close replaces the scene with a fresh main menu.
 */
package com.evsara.vegasslotfree.Layers;

import com.evsara.vegasslotfree.VegasSlotsActivity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCNode;

/**
 * Coin shop: one item for each product that the activity sells, and Close.
 */
public class CoinsView extends CCLayer {
	/**
	 * Each row is a label and the SKU that buy passes on; the row index becomes the item's tag, so
	 * reordering rows changes which SKU a label buys.
	 */
	private static final String[][] PRODUCTS = {
			{ "1000 Coins", "com.evsara.vegasslotfree.coint1k" },
			{ "3200 Coins", "com.evsara.vegasslotfree.coin3k2" },
			{ "8000 Coins", "com.evsara.vegasslotfree.coin8000" },
			{ "20000 Coins", "com.evsara.vegasslotfree.coin20k" },
			{ "80000 Coins", "com.evsara.vegasslotfree.coin80k" },
			{ "200000 Coins", "com.evsara.vegasslotfree.coin200k" },
			{ "Remove Ads", "com.evsara.vegasslotfree.removeads" } };

	public CoinsView() {
		CCMenu menu = CCMenu.menu();
		for (int i = 0; i < PRODUCTS.length; i++) {
			CCMenuItemLabel item = MainMenuLayer.item(PRODUCTS[i][0], this, "buy");
			item.setTag(i);
			menu.addChild(item);
		}
		menu.addChild(MainMenuLayer.item("Close", this, "close"));
		addChild(menu);
	}

	public void buy(Object sender) {
		final String sku = PRODUCTS[((CCNode) sender).getTag()][1];
		final VegasSlotsActivity activity = MainMenuLayer.activity();
		// Going through runOnUiThread makes actuallyBuyProduct execute on the activity's UI thread
		// rather than directly inside this menu callback.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.actuallyBuyProduct(sku);
			}
		});
	}

	public void close(Object sender) {
		MainMenuLayer.showLayer(new MainMenuLayer());
	}
}
