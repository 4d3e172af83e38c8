package unnamed;

/**
 * One recorded move: car name, direction ('U', 'D', 'L', 'R') and distance digit, plus the hint
 * step and destination to restore when it is undone during a replay.
 */
public class HistoryEntry {
    public final PuzzleController owner;
    public char name;
    public char dir;
    public char code;
    public int index;
    public int offset;

    public HistoryEntry(PuzzleController owner, char name, char dir, char code, int index, int offset) {
        this.owner = owner;
        this.name = name;
        this.dir = dir;
        this.code = code;
        this.index = index;
        this.offset = offset;
    }
}
