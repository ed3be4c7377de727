/*
 * Base for layout specs that carry a measured width and height and apply themselves against a
 * parent LayoutNode.
 */
package com.chuanglan.shanyan_sdk;

public abstract class BaseLayoutSpec {

    public int measuredWidth;
    public int measuredHeight;

    public abstract void apply(LayoutNode parent);

}
