package unnamed;

import com.rabbit.gbd.utils.Array;

/**
 * count tracks items.size and is changed only by clear and the add methods.
 */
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

    /**
     * Returns null when n is at or past count.
     */
    public GameEvent getItem(final int n) {
        if (n >= this.count) {
            return null;
        }
        return (GameEvent) this.items.get(n);
    }

    /**
     * n is stored as the event's time.
     */
    public void addDetailed(final int startValue, final int endValue, final int kind, final int n, final int extraA, final int extraB) {
        final GameEvent e = new GameEvent();
        e.setAllValues(startValue, endValue, kind, n, extraA, extraB);
        this.items.add(e);
        ++this.count;
    }

    public void addSimple(final int startValue, final int endValue, final int kind) {
        final GameEvent e = new GameEvent();
        e.setValues(startValue, endValue, kind);
        this.items.add(e);
        ++this.count;
    }
}
