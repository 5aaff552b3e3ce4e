// Stand-in for cocos2d-android's CCLabel: keeps its text and draws nothing.
package org.cocos2d.nodes;

public class CCLabel extends CCNode {
    private String string;

    public static CCLabel makeLabel(String string, String fontname, float fontsize) {
        CCLabel label = new CCLabel();
        label.setString(string);
        return label;
    }

    public void setString(String string) { this.string = string; }
    public String getString() { return string; }
}
