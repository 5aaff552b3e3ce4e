/*
 * Wraps the cocos2d SoundEngine in a lazily created shared instance that plays looping music and
 * one-shot effects through the current director's activity. Creating the instance applies the
 * music and effect volumes saved under SOUND_VOLUME and EFFECT_VOLUME, both defaulting to 0.5.
 * initialize should be called once the director has an activity, to preload six effects and two
 * music tracks. release stops music and frees all loaded sounds.
 */
package com.evsara.vegasslotfree.common;

import com.dalvevo.usaslotshd.R;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class SoundManager {

    private static SoundManager _sharedSoundManager = null;

    /**
     * Creates the instance on first call and returns that same one afterwards, so the stored
     * volumes are read from preferences only at that first call.
     */
    public static SoundManager sharedSoundManager() {
        if(_sharedSoundManager == null) {
            _sharedSoundManager = new SoundManager();
        }
        return _sharedSoundManager;
    }

    public void initialize() {
        SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.finsihedspin);
        SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.won);
        SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.nudge);
        SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.chestopen);
        SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.coindrop);
        SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.warning);
        SoundEngine.sharedEngine().preloadSound(CCDirector.sharedDirector().getActivity(), R.raw.slots);
        SoundEngine.sharedEngine().preloadSound(CCDirector.sharedDirector().getActivity(), R.raw.main_screen);
    }

    /**
     * Does nothing if no instance was ever created; the field keeps its instance, so later
     * sharedSoundManager calls return the same object.
     */
    public static void release() {
        if(_sharedSoundManager != null) {
            SoundEngine.sharedEngine().stopSound();
            SoundEngine.sharedEngine().realesAllSounds();
        }
    }


    public SoundManager() {

        setSoundVolume(SharedPref.getFloatValue("SOUND_VOLUME", 0.5f));
        setEffectVolume(SharedPref.getFloatValue("EFFECT_VOLUME", 0.5f));
    }

    /**
     * The true argument makes the track loop until stopMusic or pauseMusic is called.
     */
    public void playMusic(int soundId) {
        SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), soundId, true);
    }

    public void stopMusic() {
        SoundEngine.sharedEngine().stopSound();
    }

    public void pauseMusic() {
        SoundEngine.sharedEngine().pauseSound();
    }

    public boolean isSoundOn() {

        // Reads the stored "sound" flag, false when unset; unlike isMute, it does not query the
        // engine.
        return SharedPref.getBooleanValue("sound", false);
    }
    public void resumeMusic() {
        SoundEngine.sharedEngine().resumeSound();
    }

    public void setSoundVolume(float volume) {
        SoundEngine.sharedEngine().setSoundVolume(volume);
    }

    /**
     * Switches music between 0 and full volume 1.0, so unmuting replaces any volume applied from
     * SOUND_VOLUME.
     */
    public void setMute(boolean mute) {
        if(mute) {
            SoundEngine.sharedEngine().setSoundVolume(0.0f);
        } else {
            SoundEngine.sharedEngine().setSoundVolume(1.0f);
        }
    }

    /**
     * Same as setMute but for effects: unmuting sets 1.0 rather than the stored EFFECT_VOLUME.
     */
    public void setEffectMute(boolean mute) {
        if(mute) {
            SoundEngine.sharedEngine().setEffectsVolume(0.0f);
        } else {
            SoundEngine.sharedEngine().setEffectsVolume(1.0f);
        }
    }

    public boolean isMute() {
        return SoundEngine.sharedEngine().isMute();
    }


    public void playEffect(int effectId) {
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), effectId);
    }

    public void setEffectVolume(float volume) {
        SoundEngine.sharedEngine().setEffectsVolume(volume);
    }
}
