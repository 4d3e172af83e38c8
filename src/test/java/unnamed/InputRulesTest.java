/*
 * Drives TouchManager, EventList and ScrollController directly, with hand-made TouchEvents and no
 * started game. TouchManager dispatch is checked with a scripted listener. The event queue is
 * checked by posting and reading events back. ScrollController is checked on a 480x800 screen over
 * a Y range of -1000 to 0. The codes 0, 1 and 2 used in the events are press, release and move.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCGraphics;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules under the menus' input: touch capture, the event queue and the list's scrolling. */
public class InputRulesTest {
    static TouchEvent event(int action, float x, float y) {
        TouchEvent event = new TouchEvent();
        // The first argument of set is 0 in every event here; the action and the coordinates
        // follow it.
        event.set(0, action, x, y);
        return event;
    }

    /** Takes a press when told to, then keeps every event until a release. */
    static class Listener implements TouchHandler {
        final boolean takesPress;
        final List<Integer> seen = new ArrayList<>();

        Listener(boolean takesPress) {
            this.takesPress = takesPress;
        }

        public boolean handleTouch(TouchEvent event) {
            seen.add(event.getAction());
            // A press returns takesPress; any other event returns true except a release (1). Under
            // TouchHandler's rule, a listener that took the press therefore keeps the touch until
            // the release lets it go.
            return event.getAction() == 0 ? takesPress : event.getAction() != 1;
        }
    }

    @Test
    public void firstListenerToTakeAPressKeepsTheTouchUntilItLetsGo() {
        TouchManager manager = new TouchManager();
        Listener refuses = new Listener(false), takes = new Listener(true), last = new Listener(true);
        manager.init();
        manager.addListener(refuses);
        manager.addListener(takes);
        manager.addListener(last);
        // The first listener refuses the press, so dispatch passes it on. The second takes it, so
        // the third never sees it; the move and the release then go only to the capturing second
        // listener.
        manager.dispatchEvent(event(0, 1, 1));
        manager.dispatchEvent(event(2, 1, 1));
        manager.dispatchEvent(event(1, 1, 1));
        assertEquals(List.of(0), refuses.seen);
        assertEquals(List.of(0, 2, 1), takes.seen);
        assertTrue(last.seen.isEmpty());
        // The capture must end once the release returns false.
        assertNull(manager.activeListener);

        manager.init();
        // init must also drop every listener that was added.
        assertEquals(0, manager.getListenerCount());
    }

    @Test
    public void eventListHandsOutWhatWasPostedUntilCleared() {
        EventList events = new EventList();
        events.addSimple(0, 23, 7);
        // addDetailed is called here in the same shape CarSprite.drop uses: name, 258, from 14, to
        // 26. The test reads the fourth argument back through getTarget.
        events.addDetailed('A', 258, 14, 26, 0, 0);
        assertEquals(2, events.getCount());
        assertEquals(7, events.getItem(0).getValue());
        assertEquals(26, events.getItem(1).getTarget());
        // An index at or past getCount, before or after clear, returns null rather than throwing.
        assertNull(events.getItem(2));
        events.clear();
        assertEquals(0, events.getCount());
        assertNull(events.getItem(0));
    }

    static ScrollController list() {
        Gbd.graphics = new CCGraphics(480, 800, null);
        ScrollController scroller = new ScrollController();
        scroller.init(ScrollController.AXIS_Y);
        scroller.setYRange(-1000, 0);
        return scroller;
    }

    static void settle(ScrollController scroller) {
        // 300 frames of 1/30 s make ten seconds, enough time for a fling or a spring to die out.
        for (int frame = 0; frame < 300; frame++) {
            scroller.update(1 / 30f);
        }
    }

    @Test
    public void dragMovesTheListOnItsAxisAndFlingsOnUntilFrictionStopsIt() {
        ScrollController scroller = list();
        scroller.handleTouch(event(0, 200, 500));
        // The finger moves 60 px right and 80 px up. Only the Y axis follows, so Y goes from 0 to
        // -80 and X stays at 0.
        scroller.handleTouch(event(2, 260, 420));
        assertEquals(-80, scroller.getPosY());
        assertEquals(0, scroller.getPosX());
        scroller.handleTouch(event(1, 260, 420));
        scroller.update(1 / 30f);
        // After the release, one more frame carries the list past -80, because the drag's velocity
        // outlives the finger.
        assertTrue(scroller.getPosY() < -80);
        settle(scroller);
        assertEquals(0f, scroller.velY, 0f);
        // Friction must bring the velocity to exactly zero before the list reaches its -1000 end.
        assertTrue(scroller.getPosY() > -1000);
    }

    @Test
    public void pullPastTheEndStopsAtTheOverscrollAndSpringsBack() {
        ScrollController scroller = list();
        scroller.handleTouch(event(0, 200, 100));
        scroller.handleTouch(event(2, 200, 400));
        // Pulling 300 px down from the top (0) must hold the list at overshootY, not at +300.
        assertEquals(scroller.overshootY, scroller.getPosY());
        scroller.handleTouch(event(1, 200, 400));
        settle(scroller);
        // Back at the top, but for the few pixels the spring's whole-pixel steps leave.
        assertTrue(scroller.getPosY() >= 0 && scroller.getPosY() < 5);
    }

    @Test
    public void onlyAStillPressCountsAsATap() {
        ScrollController scroller = list();
        List<String> taps = new ArrayList<>();
        scroller.setTouchListener(new TouchListener() {
            public void onRelease(float x, float y) {
                taps.add((int) x + "," + (int) y);
            }

            public void onPress(float x, float y) {
            }
        });
        scroller.handleTouch(event(0, 100, 300));
        // A 1 px by 2 px wobble still counts as a tap, and onRelease gets the release point (101,
        // 302).
        scroller.handleTouch(event(2, 101, 302));
        scroller.handleTouch(event(1, 101, 302));
        scroller.handleTouch(event(0, 100, 300));
        // A 40 px move makes the second press a drag, so its release reports no tap.
        scroller.handleTouch(event(2, 100, 340));
        scroller.handleTouch(event(1, 100, 340));
        assertEquals(List.of("101,302"), taps);
        assertFalse(scroller.dragging);
    }
}
