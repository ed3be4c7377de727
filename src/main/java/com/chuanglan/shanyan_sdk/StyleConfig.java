/*
 * Shared badge, margin and border style settings held in one lazily created instance. Most values
 * are fixed defaults exposed only through getters; end margin, max count, scale and paint have
 * setters, and the first two return the instance for chaining.
 */
package com.chuanglan.shanyan_sdk;

import android.graphics.Color;
import android.graphics.Paint;

public class StyleConfig {

    private static StyleConfig instance;

    private StyleConfig() {
    }

    /**
     * Not synchronized, so two threads calling it first at the same time can each build an
     * instance.
     */
    public static StyleConfig getInstance() {
        if (instance == null) {
            instance = new StyleConfig();
        }
        return instance;
    }

    /**
     * All four background fields start on this one object and all three border fields on
     * defaultBorder, so a change made to either shared object shows through every field still
     * pointing at it.
     */
    private static final BackgroundStyle defaultShape = new BackgroundStyle();
    private static final BorderStyle defaultBorder = new BorderStyle();

    public BackgroundStyle topBackground = defaultShape;
    public BackgroundStyle leftBackground = defaultShape;
    public BackgroundStyle rightBackground = defaultShape;
    public BackgroundStyle bottomBackground = defaultShape;

    public int getEndMargin() {
        return endMargin;
    }

    public StyleConfig setEndMargin(int endMargin) {
        this.endMargin = endMargin;
        return this;
    }

    private int endMargin = 40;

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * Null until setPaint is called.
     */
    private Paint paint;

    private int topMargin = 10;

    public int getBottomMargin() {
        return bottomMargin;
    }

    private int bottomMargin = 40;

    public int getTopMargin() {
        return topMargin;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * Has no setter, so it stays 0.
     */
    private int gravity;

    public int getBadgeColor() {
        return badgeColor;
    }

    private int badgeColor = Color.WHITE;

    public int getMaxCount() {
        return maxCount;
    }

    public StyleConfig setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    private int maxCount = 10;

    public int getOffsetX() {
        return offsetX;
    }

    public int getBadgeWidth() {
        return badgeWidth;
    }

    private int offsetX = 0;

    private int badgeWidth = 40;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    private float scale = 1;

    public boolean isVisible() {
        return visible;
    }

    private boolean visible = true;

    public boolean isCountHidden() {
        return countHidden;
    }

    private boolean countHidden;

    public boolean isDotMode() {
        return dotMode;
    }

    private boolean dotMode;

    public BorderStyle leftBorder = defaultBorder;
    public BorderStyle topBorder = defaultBorder;
    public BorderStyle rightBorder = defaultBorder;

    public boolean isRipple() {
        return ripple;
    }

    private boolean ripple = true;

    public boolean isClipToBounds() {
        return clipToBounds;
    }

    private boolean clipToBounds = true;


    public boolean isAnimated() {
        return animated;
    }

    private boolean animated = false;

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    private boolean shadowEnabled = true;


}
