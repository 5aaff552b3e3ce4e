// Stand-in for cocos2d-android's CCDirector: keeps the attached view and its activity, the screen
// size and the running scene. There is no renderer: nothing is drawn or animated.
package org.cocos2d.nodes;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
    public static final int kCCDeviceOrientationPortrait = 1;
    private static final String TAG = "CCDirector";
    private static final CCDirector _sharedDirector = new CCDirector();

    private View view;
    private CGSize screenSize = CGSize.make(0, 0);
    private CCScene runningScene;

    public static CCDirector sharedDirector() { return _sharedDirector; }
    public void attachInView(View view) { this.view = view; }
    public Activity getActivity() { return (Activity) view.getContext(); }
    /**
     * The argument is ignored here, as are the animation interval and FPS display below.
     */
    public void setDeviceOrientation(int orientation) { }
    /**
     * Zero by zero until setScreenSize; cocos2d takes the size from the attached GL surface.
     */
    public CGSize winSize() { return screenSize; }
    public void setScreenSize(float width, float height) { screenSize = CGSize.make(width, height); }
    public void setAnimationInterval(double interval) { }
    public void setDisplayFPS(boolean display) { }
    public void runWithScene(CCScene scene) { replaceScene(scene); }
    public void replaceScene(CCScene scene) { runningScene = scene; }
    public CCScene getRunningScene() { return runningScene; }
    public void onPause() { Log.d(TAG, "onPause"); }
    public void onResume() { Log.d(TAG, "onResume"); }
}
