/*
 * Callbacks for a per-frame update that takes a float, for resume, and for touch and key input.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface GameListener {
    void update(final float p0);

    void onResume();

    boolean onTouchEvent(final MotionEvent p0);

    boolean onKeyUp(final int p0, final KeyEvent p1);

    boolean onKeyDown(final int p0, final KeyEvent p1);
}
