/* Stand-in for PageIndicatorView (com.rd), which no registry serves: the animation types called. */
package com.rd.animation.type;

public enum AnimationType {
    SLIDE
}
