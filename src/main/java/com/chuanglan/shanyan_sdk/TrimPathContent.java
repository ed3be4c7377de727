/*
 * Holds the start, end and offset trim animations of a ShapeTrimPath and relays their updates. The
 * constructor creates each animation from the shape data, registers it with the owning layer and
 * subscribes this object to it. Any change in any of the three therefore reaches onValueChanged,
 * which notifies every listener added through addUpdateListener. setContents ignores the
 * surrounding contents, and callers read the animations through the getters.
 */
package com.chuanglan.shanyan_sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 修剪路径内容，将起点、终点和偏移动画的变化转发给监听器
 */

public class TrimPathContent implements DrawingContent, BaseKeyframeAnimation.AnimationListener {
    private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    private final String name;
    private final BaseKeyframeAnimation<?, Float> start;
    private final BaseKeyframeAnimation<?, Float> end;
    private final BaseKeyframeAnimation<?, Float> offset;
    private final ShapeTrimPath.Type type;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath shapeContent) {
        this.name = shapeContent.getName();
        this.type = shapeContent.getType();
        this.start = shapeContent.getStart().createAnimation();
        this.end = shapeContent.getEnd().createAnimation();
        this.offset = shapeContent.getOffset().createAnimation();

        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);

        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    @Override
    public void setContents(List<DrawingContent> contentsBefore, List<DrawingContent> contentsAfter) {
        // Do nothing.
    }

    @Override
    public void onValueChanged() {
        // Listeners are called by index in insertion order; addUpdateListener does no duplicate
        // check, so a listener added twice is called twice.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    void addUpdateListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    public BaseKeyframeAnimation<?, Float> getEnd() {
        return end;
    }

    public BaseKeyframeAnimation<?, Float> getOffset() {
        return offset;
    }

    public BaseKeyframeAnimation<?, Float> getStart() {
        return start;
    }

    ShapeTrimPath.Type getType() {
        return type;
    }
}
