// Stand-in for cocos2d-android's CCNode: a node tree that draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCNode {
    private final List<CCNode> children = new ArrayList<CCNode>();
    private int tag;

    public CCNode addChild(CCNode child) {
        children.add(child);
        return this;
    }

    public List<CCNode> getChildren() { return children; }
    public void setTag(int tag) { this.tag = tag; }
    public int getTag() { return tag; }
}
