// Stand-in for cocos2d-android's SoundEngine: plays nothing. It keeps which music plays or is
// paused and the volumes, and logs the effects.
package org.cocos2d.sound;

import android.content.Context;
import android.util.Log;

public class SoundEngine {
    private static final String TAG = "SoundEngine";
    private static final SoundEngine _sharedEngine = new SoundEngine();

    private Integer sound;
    private boolean paused;
    private float soundsVolume = 1.0f;
    private float effectsVolume = 1.0f;

    public static SoundEngine sharedEngine() { return _sharedEngine; }
    public void preloadEffect(Context context, int resId) { Log.d(TAG, "preloadEffect " + resId); }
    public void preloadSound(Context context, int resId) { Log.d(TAG, "preloadSound " + resId); }

    public void playSound(Context context, int resId, boolean loop) {
        sound = resId;
        paused = false;
    }

    public void pauseSound() { paused = true; }
    public void resumeSound() { paused = false; }
    public void stopSound() { sound = null; }

    /** The music playing now, or null when it is stopped or paused. */
    public Integer getPlayingSound() { return paused ? null : sound; }
    public void realesAllSounds() { Log.d(TAG, "realesAllSounds"); }
    public void setSoundVolume(float volume) { soundsVolume = volume; }
    public float getSoundsVolume() { return soundsVolume; }
    public void setEffectsVolume(float volume) { effectsVolume = volume; }
    public float getEffectsVolume() { return effectsVolume; }
    public boolean isMute() { return soundsVolume == 0.0f; }
    public void playEffect(Context context, int resId) { Log.d(TAG, "playEffect " + resId + " at volume " + effectsVolume); }
}
