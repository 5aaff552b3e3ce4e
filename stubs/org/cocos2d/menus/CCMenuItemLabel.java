// Stand-in for cocos2d-android's CCMenuItemLabel: a label that, activated, calls its target's
// method by name with the item as its argument. Draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;

public class CCMenuItemLabel extends CCNode {
    private Object target;
    private String selector;

    public static CCMenuItemLabel item(CCLabel label, Object target, String selector) {
        CCMenuItemLabel item = new CCMenuItemLabel();
        item.addChild(label);
        item.target = target;
        item.selector = selector;
        return item;
    }

    public void activate() {
        try {
            target.getClass().getMethod(selector, Object.class).invoke(target, this);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
