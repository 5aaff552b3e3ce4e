package com.evsara.vegasslotfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as Android would and prints what its running scene shows. Then each item named
 * in -Dpress (comma-separated) is touched, a purchase screen answered by the billing stand-in, and
 * what it shows printed. Not in the test suite: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		VegasSlotsActivity activity = Robolectric.buildActivity(VegasSlotsActivity.class).setup().get();
		show("Started");
		for (String text : System.getProperty("press", "").split(",")) {
			if (text.isEmpty()) continue;
			press(text);
			answerPurchaseScreen(activity);
			show("Pressed " + text);
		}
	}

	/** Prints the scene, and what the ad SDKs logged and the toast and alert shown since the last step. */
	private static void show(String step) {
		System.out.println(step + ". Scene: " + texts());
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("AppLovin") || item.tag.equals("Chartboost")) System.out.println("  " + item.tag + ": " + item.msg);
		}
		if (ShadowToast.getLatestToast() != null) System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
		if (ShadowAlertDialog.getLatestAlertDialog() != null) {
			System.out.println("  Alert: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		}
		ShadowLog.clear();
		ShadowToast.reset();
		ShadowAlertDialog.reset();
	}

	/** Hands the activity what the billing stand-in's purchase screen answers, if one is open. */
	static void answerPurchaseScreen(Activity activity) {
		Intent purchase = IInAppBillingService.Stub.purchaseScreenResult();
		if (purchase != null) {
			shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode,
					Activity.RESULT_OK, purchase);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (CCNode node : nodes(CCDirector.sharedDirector().getRunningScene(), new ArrayList<CCNode>())) {
			if (node instanceof CCLabel) texts.add(((CCLabel) node).getString());
		}
		return texts;
	}

	static void press(String text) {
		for (CCNode node : nodes(CCDirector.sharedDirector().getRunningScene(), new ArrayList<CCNode>())) {
			if (node instanceof CCMenuItemLabel && ((CCLabel) node.getChildren().get(0)).getString().equals(text)) {
				((CCMenuItemLabel) node).activate();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("No item " + text + " in " + texts());
	}

	private static List<CCNode> nodes(CCNode node, List<CCNode> all) {
		all.add(node);
		for (CCNode child : node.getChildren()) nodes(child, all);
		return all;
	}
}
