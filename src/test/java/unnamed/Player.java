package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rabbit.gbd.Gbd;
import com.valtevan.letmeout.main;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as the launcher would and plays it as a player: lets frames run, taps, drags
 * and presses Back on the activity, and reads what the screen shows.
 */
final class Player {
    final ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
    final main activity = controller.get();

    /** A started game past its five-second splash, at the main menu. */
    static Player atMainMenu() {
        Player player = new Player();
        player.play(6);
        return player;
    }

    void play(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        play(0.05);
    }

    /** Presses and releases at (x, y), then lets the screen answer. */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        play(1.5);
    }

    void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int step = 1; step <= 4; step++) {
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, fromY + (toY - fromY) * step / 4);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
        play(0.5);
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        play(1.5);
    }

    boolean shows(int spriteId) {
        return Gbd.canvas.getShownSprites().stream().anyMatch(drawn -> drawn.id == spriteId);
    }

    static boolean onStage(TouchHandler listener) {
        for (int i = 0; i < SceneManager.touchManager.getListenerCount(); i++) {
            if (SceneManager.touchManager.listeners.get(i) == listener) {
                return true;
            }
        }
        return false;
    }

    static GameListener scene() {
        return GameRenderer.game.currentScene;
    }
}
