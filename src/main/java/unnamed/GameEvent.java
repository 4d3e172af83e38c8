package unnamed;

/**
 * One queued event: its code, who sent it (a car's name, or 0) and up to two values. target is a
 * long, but setAllValues takes an int, so values stay within int range.
 */
public class GameEvent {
    public int sender;
    public int code;
    public int value;
    public long target;
    public int extraA;
    public int extraB;

    public GameEvent() {
        this.sender = 0;
        this.code = 0;
        this.target = 0L;
        this.extraA = 0;
        this.extraB = 0;
    }

    public int getSender() {
        return this.sender;
    }

    public int getCode() {
        return this.code;
    }

    public long getTarget() {
        return this.target;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Leaves target, extraA and extraB unchanged, so a new instance keeps them at 0.
     */
    public void setValues(final int sender, final int code, final int value) {
        this.sender = sender;
        this.code = code;
        this.value = value;
    }

    public void setAllValues(final int sender, final int code, final int value, final int target, final int extraA, final int extraB) {
        this.sender = sender;
        this.code = code;
        this.value = value;
        this.target = target;
        this.extraA = extraA;
        this.extraB = extraB;
    }
}
