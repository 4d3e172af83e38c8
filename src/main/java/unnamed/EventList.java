/*
 * Keeps GameEvent objects in a growable Array with a separate count. Each add method builds a new
 * event, fills it, appends it and increments count. clear empties both, so getItem sees nothing
 * until the next add.
 */
package unnamed;

import com.rabbit.gbd.utils.Array;

public class EventList {
    public Array items;
    public int count;

    public EventList() {
        this.items = new Array(20);
        this.clear();
    }

    public int getCount() {
        return this.count;
    }

    public void clear() {
        if (this.items != null) {
            this.items.clear();
        }
        this.count = 0;
    }

    public GameEvent getItem(final int n) {
        // An index at or past count returns null instead of being read from the Array.
        if (n >= this.count) {
            return null;
        }
        return (GameEvent) this.items.get(n);
    }

    /**
     * n is stored as the event's target.
     */
    public void addDetailed(final int sender, final int code, final int value, final int n, final int extraA, final int extraB) {
        final GameEvent e = new GameEvent();
        e.setAllValues(sender, code, value, n, extraA, extraB);
        this.items.add(e);
        ++this.count;
    }

    public void addSimple(final int sender, final int code, final int value) {
        final GameEvent e = new GameEvent();
        e.setValues(sender, code, value);
        this.items.add(e);
        ++this.count;
    }
}
