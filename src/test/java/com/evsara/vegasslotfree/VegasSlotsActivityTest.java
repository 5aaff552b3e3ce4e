/*
 * Starts the activity under Robolectric, touches menu items by label through Start's helpers, and
 * checks what the scene, preferences, toasts, dialogs, logs and sound engine then show. Billing
 * goes through IInAppBillingService.Stub, which answers unpaid unless a test calls setPaid(true).
 * Ad and leaderboard calls are checked through the log lines and submitted scores they leave.
 */
package com.evsara.vegasslotfree;

import static com.evsara.vegasslotfree.Start.press;
import static com.evsara.vegasslotfree.Start.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.vending.billing.IInAppBillingService;
import com.dalvevo.usaslotshd.R;
import com.evsara.vegasslotfree.common.SharedPref;
import com.evsara.vegasslotfree.common.SoundManager;
import com.torletor.ChartboostX.ChartboostXBridge;

import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VegasSlotsActivityTest {
	private static final SoundEngine engine = SoundEngine.sharedEngine();

	private static VegasSlotsActivity start() {
		return Robolectric.buildActivity(VegasSlotsActivity.class).setup().get();
	}

	/**
	 * Counts exact message matches under the tag, so log lines from several starts within one test
	 * add up.
	 */
	private static int logged(String tag, String msg) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) count++;
		}
		return count;
	}

	/**
	 * Edits the same default preferences that SharedPref reads, so the next start sees the change;
	 * each caller must commit.
	 */
	private static SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	private static void buy(String item) {
		VegasSlotsActivity activity = start();
		press("Buy Coins");
		press(item);
		Start.answerPurchaseScreen(activity);
	}

	@After
	public void answerUnpaid() {
		// setPaid sets a static flag, so without this reset a paid test would make later tests'
		// purchases succeed.
		IInAppBillingService.Stub.setPaid(false);
	}

	@Test
	public void startShowsMenuAndInterstitialUnlessAdsRemoved() {
		start();
		assertEquals(Arrays.asList("Coins: 0", "Buy Coins", "Leaderboard", "More Games", "Sound: Off"), texts());
		assertEquals(1, logged("AppLovin", "show interstitial"));
		assertEquals(1, logged("Chartboost", "cache more apps Default"));
		// With isAdRemoved saved, the second start adds no interstitial, and the count stays at
		// the first start's 1.
		prefs().putBoolean("isAdRemoved", true).commit();
		start();
		assertEquals(1, logged("AppLovin", "show interstitial"));
	}

	@Test
	public void coinShopListsProductsAndCloseShowsCoins() {
		VegasSlotsActivity activity = start();
		press("Buy Coins");
		assertEquals(Arrays.asList("1000 Coins", "3200 Coins", "8000 Coins", "20000 Coins", "80000 Coins",
				"200000 Coins", "Remove Ads", "Close"), texts());
		// update is given the 3200 pack's SKU directly; Close then builds a new main menu that
		// reads the saved 3200.
		VegasSlotsActivity.update(activity, "com.evsara.vegasslotfree.coin3k2");
		press("Close");
		assertEquals("Coins: 3200", texts().get(0));
	}

	@Test
	public void unpaidPurchaseToastsErrorAndCreditsNothing() {
		buy("1000 Coins");
		// The purchase screen answers response 1, so the purchase fails and the saved total stays
		// 0.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
		assertEquals(0, SharedPref.getIntValue("coins", 0));
	}

	@Test
	public void paidCoinsAreConsumedAndCreditedOnce() {
		IInAppBillingService.Stub.setPaid(true);
		buy("1000 Coins");
		assertEquals("1000 Coins Bought Successfully!", ShadowToast.getTextOfLatestToast());
		// The second start still shows 1000, not 2000: the pack was consumed, so getPurchases no
		// longer lists it.
		start();
		assertEquals("Coins: 1000", texts().get(0));
	}

	@Test
	public void paidRemoveAdsStopsTheInterstitial() {
		IInAppBillingService.Stub.setPaid(true);
		buy("Remove Ads");
		start();
		// Only the first start, inside buy, logs an interstitial; after Remove Ads is bought, the
		// second start logs none.
		assertEquals(1, logged("AppLovin", "show interstitial"));
	}

	@Test
	public void ownedCoinPackIsCreditedAtStart() {
		IInAppBillingService.Stub.setPaid(true);
		start().actuallyBuyProduct("com.evsara.vegasslotfree.coin8000");
		// The screen's answer is taken but never handed to the activity, so the pack is owned yet
		// uncredited until the next start credits 8000.
		IInAppBillingService.Stub.purchaseScreenResult();
		start();
		assertEquals(8000, SharedPref.getIntValue("coins", 0));
	}

	@Test
	public void purchaseBeforeSetupAsksToRetry() {
		// With the billing bind refused, setup never completes, and buying at once answers with a
		// retry toast.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
		start().actuallyBuyProduct("com.evsara.vegasslotfree.coint1k");
		assertEquals("Please retry in a few seconds.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leaderboardSubmitsCoinsWhenSignedInElseAlerts() {
		VegasSlotsActivity activity = start();
		press("Leaderboard");
		assertEquals("Can't show leaderboard!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		SharedPref.putValue("coins", 500);
		activity.beginUserInitiatedSignIn();
		press("Leaderboard");
		String board = activity.getString(R.string.leaderboard_id);
		// After sign-in, the saved 500 is submitted to the board named by R.string.leaderboard_id,
		// and that board's screen is started for a result.
		assertEquals(500L, (long) activity.getApiClient().submittedScores.get(board));
		assertEquals(board, shadowOf(activity).getNextStartedActivityForResult().intent
				.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
	}

	@Test
	public void moreGamesShowsMoreApps() {
		start();
		press("More Games");
		assertEquals(1, logged("Chartboost", "show more apps Default"));
	}

	@Test
	public void backClosesInterstitialElseRateUsOpensMarket() {
		VegasSlotsActivity activity = start();
		// With an interstitial open, the first back press only closes it; the second shows the
		// exit dialog, whose first item opens the market page.
		ChartboostXBridge.showInterstitial();
		activity.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to exit?", shadowOf(dialog).getTitle());
		shadowOf(dialog).clickOnItem(0);
		assertEquals("market://details?id=com.dalvevo.usaslotshd", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void bridgeCachesRewardedVideoOnlyWhenNoneIsCached() {
		start();
		ChartboostXBridge.cacheRewardedVideo();
		ChartboostXBridge.cacheRewardedVideo();
		// The first call caches the video, so the second logs no cache line.
		assertEquals(1, logged("Chartboost", "cache rewarded video Default"));
	}

	@Test
	public void soundSwitchAndLifecycleDriveTheMusic() {
		prefs().putBoolean("sound", true).commit();
		ActivityController<VegasSlotsActivity> controller = Robolectric.buildActivity(VegasSlotsActivity.class).setup();
		// With sound saved on, start plays the main-screen music; pausing stops it and resuming
		// restarts it.
		assertEquals(R.raw.main_screen, (int) engine.getPlayingSound());
		controller.pause();
		assertNull(engine.getPlayingSound());
		controller.resume();
		assertEquals(R.raw.main_screen, (int) engine.getPlayingSound());
		// The label follows the state, so the item is found as Sound: On and then as Sound: Off.
		press("Sound: On");
		assertFalse(SharedPref.getBooleanValue("sound", true));
		assertNull(engine.getPlayingSound());
		press("Sound: Off");
		assertTrue(SharedPref.getBooleanValue("sound", false));
		controller.pause().stop().destroy();
		engine.resumeSound();
		assertNull(engine.getPlayingSound());
	}

	@Test
	public void soundManagerTakesSavedVolumesMutesAndReleases() {
		start();
		prefs().putFloat("SOUND_VOLUME", 0.3f).putFloat("EFFECT_VOLUME", 0.7f).commit();
		// Constructing a SoundManager applies the saved SOUND_VOLUME and EFFECT_VOLUME to the
		// shared engine.
		SoundManager manager = new SoundManager();
		assertEquals(0.3f, engine.getSoundsVolume(), 0);
		assertEquals(0.7f, engine.getEffectsVolume(), 0);
		manager.setMute(true);
		assertTrue(manager.isMute());
		manager.setMute(false);
		// Unmuting sets the music volume to 1.0, not back to the saved 0.3.
		assertEquals(1.0f, engine.getSoundsVolume(), 0);
		manager.playMusic(R.raw.slots);
		SoundManager.release();
		assertNull(engine.getPlayingSound());
	}
}
