// Stand-in for PageIndicatorView's animation types (not served here).
package com.rd.animation.type;

/**
 * How the selection moves between dots. The stand-in draws NONE and COLOR as a colour change and
 * every other type as SCALE (the selected dot full size, the others smaller).
 */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
