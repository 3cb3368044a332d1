/*
 * A node of a touch's track of points. Position, pressure and type are fixed at creation, while
 * isDown and time stay open to change. isDown is a boxed Boolean, so the constructor's boolean is
 * autoboxed. children starts empty.
 */
package app.event;

import java.util.ArrayList;

/**
 * One touch: the point where a finger went down (type is the MotionEvent action, isDown stays true
 * until the finger is lifted), with the later points of the same touch as its children.
 */
public final class TouchAction {
    public final int x;
    public final int y;
    public final float pressure;
    public final int type;
    public Boolean isDown;
    public float time;
    public final ArrayList<TouchAction> children = new ArrayList<>();

    public TouchAction(int x, int y, float pressure, int type, boolean isDown, float time) {
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.type = type;
        this.isDown = isDown;
        this.time = time;
    }

    public void setTime(float time) {
        this.time = time;
    }
}
