/*
 * Holds one touch sample: pointer id, action code and x, y position. set refills it in place, so
 * TouchManager reuses a fixed pool of them.
 */
package unnamed;

public class TouchEvent {
    public int id;
    public int action;
    public float x;
    public float y;

    public TouchEvent() {
        this.action = 0;
        this.x = 0.0f;
        this.y = 0.0f;
    }

    public final void set(final int id, final int action, final float x, final float y) {
        this.id = id;
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public final int getAction() {
        return this.action;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }
}
