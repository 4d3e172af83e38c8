package unnamed;

/**
 * time is a long, but setAllValues takes an int, so values stay within int range.
 */
public class GameEvent {
    public int startValue;
    public int endValue;
    public int kind;
    public long time;
    public int extraA;
    public int extraB;

    public GameEvent() {
        this.startValue = 0;
        this.endValue = 0;
        this.time = 0L;
        this.extraA = 0;
        this.extraB = 0;
    }

    public int getStartValue() {
        return this.startValue;
    }

    public int getEndValue() {
        return this.endValue;
    }

    public long getTime() {
        return this.time;
    }

    public int getKind() {
        return this.kind;
    }

    /**
     * Leaves time, extraA and extraB unchanged, so a new instance keeps them at 0.
     */
    public void setValues(final int startValue, final int endValue, final int kind) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.kind = kind;
    }

    public void setAllValues(final int startValue, final int endValue, final int kind, final int lTime, final int extraA, final int extraB) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.kind = kind;
        this.time = lTime;
        this.extraA = extraA;
        this.extraB = extraB;
    }
}
