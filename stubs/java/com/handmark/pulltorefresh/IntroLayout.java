/* Small replacement for the maker's library (not served): the guide's overlay settings; the replacement guide draws no overlay, so the shape is not used. */
package com.handmark.pulltorefresh;

public class IntroLayout {
    public enum ShapeType { SHAPE_RECTANGLE, SHAPE_CIRCLE }

    public void setTargetShapeType(ShapeType type) {}
}
