/*
 * Shows the saved coin total and a menu whose items call back by selector name; item, activity and
 * showLayer are static helpers that the coin shop uses too. The sound item's label is kept in
 * soundLabel, so switchSound can rewrite it after flipping and saving the setting. Main-screen
 * music starts in the constructor only when sound is on.
 */
package com.evsara.vegasslotfree.Layers;

import com.dalvevo.usaslotshd.R;
import com.evsara.vegasslotfree.VegasSlotsActivity;
import com.evsara.vegasslotfree.common.Macros;
import com.evsara.vegasslotfree.common.SharedPref;
import com.evsara.vegasslotfree.common.SoundManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;

/**
 * Main menu: the saved coins, Buy Coins, Leaderboard, More Games and the sound switch.
 */
public class MainMenuLayer extends CCLayer {
	private CCLabel soundLabel;

	public MainMenuLayer() {
		// The total is read once, at construction; showing a changed balance takes a new
		// MainMenuLayer, as the coin shop's Close builds.
		addChild(CCLabel.makeLabel("Coins: " + SharedPref.getIntValue("coins", 0), "DroidSans", 32 * Macros.m_fScale));
		soundLabel = CCLabel.makeLabel(soundText(), "DroidSans", 24 * Macros.m_fScale);
		addChild(CCMenu.menu(item("Buy Coins", this, "buyCoins"), item("Leaderboard", this, "leaderboard"),
				item("More Games", this, "moreGames"), CCMenuItemLabel.item(soundLabel, this, "switchSound")));
		if (SoundManager.sharedSoundManager().isSoundOn()) {
			SoundManager.sharedSoundManager().playMusic(R.raw.main_screen);
		}
	}

	/**
	 * Font size scales with Macros.m_fScale, taken from the director's window size: a 960x640
	 * window gives min(2, 2) = 2, so 24 becomes 48.
	 */
	public static CCMenuItemLabel item(String text, Object target, String selector) {
		return CCMenuItemLabel.item(CCLabel.makeLabel(text, "DroidSans", 24 * Macros.m_fScale), target, selector);
	}

	public static VegasSlotsActivity activity() {
		return (VegasSlotsActivity) CCDirector.sharedDirector().getActivity();
	}

	public static void showLayer(CCLayer layer) {
		CCScene scene = CCScene.node();
		scene.addChild(layer);
		// The whole running scene is replaced, so only the given layer stays on screen.
		CCDirector.sharedDirector().replaceScene(scene);
	}

	private static String soundText() {
		return SoundManager.sharedSoundManager().isSoundOn() ? "Sound: On" : "Sound: Off";
	}

	public void buyCoins(Object sender) {
		activity().buyCoinLayer = new CoinsView();
		showLayer(activity().buyCoinLayer);
	}

	public void leaderboard(Object sender) {
		final VegasSlotsActivity activity = activity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The saved total is submitted before the board opens.
				activity.submitCoinLeaderboard(SharedPref.getIntValue("coins", 0));
				activity.showLeaderboard();
			}
		});
	}

	public void moreGames(Object sender) {
		activity().moreGames();
	}

	public void switchSound(Object sender) {
		// The new state is the opposite of what the sound manager reports, and it is saved under
		// "sound" before the music is started or stopped.
		boolean soundOn = !SoundManager.sharedSoundManager().isSoundOn();
		SharedPref.putValue("sound", soundOn);
		if (soundOn) {
			SoundManager.sharedSoundManager().playMusic(R.raw.main_screen);
		} else {
			SoundManager.sharedSoundManager().stopMusic();
		}
		soundLabel.setString(soundText());
	}
}
