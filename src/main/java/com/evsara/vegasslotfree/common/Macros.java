package com.evsara.vegasslotfree.common;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

/**
 * Scale of the director's size to the 480x320 size that the layers are laid out in.
 */
public class Macros {
    public static float m_fScale = 1.0f;

    public static void INIT_SIZE_SCALE() {
        CGSize winSize = CCDirector.sharedDirector().winSize();
        m_fScale = Math.min(winSize.width / 480, winSize.height / 320);
    }
}
