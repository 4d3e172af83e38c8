/*
 * Runs a sliding-car puzzle on a 6×6 board. load builds the board, its occupancy grid and one
 * sprite per car. update, given a time delta, steps every sprite, commits any recorded move,
 * advances a hint replay, plays one queued undo and draws. A player move reaches recordMove, which
 * stores a pending HistoryEntry that advanceHint adds to history on its next pass. undoMove copies
 * the latest entry onto moveQueue, and applyNextMove slides that car back once its sprite is idle.
 * requestHint starts a HintThread that holds this controller, and reset sets the solver's stop
 * flag and joins that thread before clearing replay state.
 */
package unnamed;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.utils.Array;

public class PuzzleController {

    /**
     * Number of moves currently applied. Entries in history at or past this index have been
     * undone, and the next new move drops them.
     */
    public int moveCount;
    public StringBuffer stringBuffer = new StringBuffer(3);
    public OccupancyGrid grid;
    public PuzzleBoard board;
    public SearchResult hintSequence;
    public boolean celebrating;
    /**
     * Built by recordMove and added to history by advanceHint. It is only meaningful while
     * moveDirty is set.
     */
    public HistoryEntry pendingMove;
    public float spinAngle;
    public boolean replaying;
    public boolean hintUsed;
    /**
     * Set to moveCount minus one when a hint is requested, and to -1 by load. Undoing back to this
     * count during a replay ends the replay in applyNextMove.
     */
    public int hintStartMove;
    public Array history;//理论每一次Move的都对应一个GlyphEntry
    public Array moveQueue;

    /**
     * Index of the solution step that the replay is on.
     */
    public int moveIndex;

    public boolean moveDirty;
    /**
     * Stays set after any recorded move until applyNextMove consumes it at the end of a replay or
     * load clears it.
     */
    public boolean moveRecorded;

    /**
     * Step most recently started by advanceHint. The -1 set by reset makes the next replay pass
     * start step moveIndex.
     */
    public int lastStepIndex;

    /**
     * Exact target cell taken from an undone replay entry, or -1 to compute the destination from
     * the step text.
     */
    public int pendingOffset;

    /**
     * history and moveQueue must exist before resetHistory(), and solver and hintMarker before
     * reset(), since both calls use them.
     */
    public PuzzleController() {
        stringBuffer.setLength(3);
        move = new Move(0, 0, null);
        // The pool is fixed at 21 sprites, and syncSprites gives one sprite to each car, so a
        // loaded board may hold at most 21 cars.
        this.sprites = new CarSprite[21];
        for (int i = 0; i < sprites.length; i++) {
            sprites[i] = new CarSprite();
        }
        if (history == null) {
            history = new Array(100);
        }
        if (moveQueue == null) {
            moveQueue = new Array(100);
        }
        resetHistory();
        if (solver == null) {
            solver = new AStarSearch(new BlockingCarCounter());
        }
        if (hintMarker == null) {
            hintMarker = new CarMoveEffect();
        }
        reset();
        hintThread = null;
    }

    public int getMoveCount() {
        return moveCount;
    }

    public void recordMove(char carName, int fromPos, int toPos) {
        // Cells are numbered row*6+col. For example, fromPos 14 and toPos 26 give rows 2 and 4, so
        // glyph becomes '2' and the direction becomes 'D'.
        int row1 = fromPos / 6;
        int col1 = fromPos % 6;
        int row2 = toPos / 6;
        int col2 = toPos % 6;

        // Both values stay 0 if fromPos equals toPos. Otherwise glyph holds the distance as one
        // digit character.
        char glyph = 0;
        char directionLabel = 0;

        if (row1 > row2) {
            glyph =(char)('0' + (row1 - row2));
            directionLabel = 'U';
        } else if (row1 < row2) {
            glyph = (char)('0' + (row2 - row1));
            directionLabel = 'D';
        } else if (col1 > col2) {
            glyph = (char)('0' + (col1 - col2));
            directionLabel = 'L';
        } else if (col1 < col2) {
            glyph = (char)('0' + (col2 - col1));
            directionLabel = 'R';
        }
        // During a replay the entry also keeps the step index and hintMarker.boardIndex, so undoing
        // it can put the replay back on that step.
        if (!replaying) {
            pendingMove = new HistoryEntry(this, carName, directionLabel, glyph, 0, -1);
        } else {
            // If the current step has not started yet (lastStepIndex differs from moveIndex), the
            // entry stores the last started step instead.
            if (lastStepIndex != moveIndex)
                pendingMove = new HistoryEntry(this, carName, directionLabel, glyph, lastStepIndex, hintMarker.boardIndex);
            else
                pendingMove = new HistoryEntry(this, carName, directionLabel, glyph, moveIndex, hintMarker.boardIndex);
        }

        moveRecorded = true;
        moveDirty = true;
    }


    public boolean isHintUsed() {
        return hintUsed;
    }


    public boolean isReplaying() {
        return replaying;
    }

    public CarMoveEffect hintMarker;

    public void undoMove() {
        try {
            if (moveCount > 0) {
                // The entry at moveCount-1 is the latest applied move. A copy is queued for
                // applyNextMove to slide back, and the original stays in history.
                HistoryEntry lastHistoryEntry = (HistoryEntry) history.get(moveCount - 1);
                moveQueue.add(new HistoryEntry(this, lastHistoryEntry.name, lastHistoryEntry.dir,
                        lastHistoryEntry.code, lastHistoryEntry.index, lastHistoryEntry.offset));
                // moveCount drops right away, before the slide plays, so repeated undos queue
                // successively older entries.
                moveCount--;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetHistory() {
        moveCount = 0;
        history.clear();
        moveQueue.clear();
    }

    public void reset() {
        if (hintSequence != null) {
            hintSequence.solutionPath.clear();
            hintSequence = null;
        }
        replaying = false;
        hintMarker.reset();
        // Unlocks every car's sprite so all cars can be dragged again after a replay locked them.
        if (board != null && sprites != null) {
            int n = board.getCars().length;
            for (int i = 0; i < n; i++) {
                sprites[i].setLocked(false);
            }
        }
        spinAngle = 0;
        celebrating = false;
        moveDirty = false;
        moveIndex = 0;
        pendingOffset = -1;
        lastStepIndex = -1;
        // Sets the solver's stop flag and joins the hint thread, retrying the join if interrupted,
        // so no solver is still running when reset returns.
        if (hintThread != null) {
            boolean r = true;
            while (r) {
                try {
                    solver.setStopRequested(true);
                    hintThread.join();
                    r = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            hintThread = null;
        }
        // Clears the stop flag so the next solver run is not cancelled at once.
        solver.setStopRequested(false);
    }

    public CarSprite sprites[];

    public void load(char src[]) {
        if (board != null) {
            board = null;
            grid = null;
        }
        board = new PuzzleBoard(src);
        // The grid is built from the same Car objects as the board, and syncSprites attaches each
        // sprite to both.
        grid = new OccupancyGrid(board.getCars());
        syncSprites();
        hintUsed = false;
        moveRecorded = false;
        hintStartMove = -1;
        // syncSprites must run after board and grid exist. reset comes last so that it unlocks the
        // sprites of the new board.
        resetHistory();
        reset();
    }

    public void syncSprites() {

        CarSprite spriteArray[] = this.sprites;
        {
            // All sprites are cleared first, so sprites beyond the car count hold no car. The
            // first n are then attached in car order, so sprites[i] pairs with board.getCars()[i].
            for (CarSprite sprite : spriteArray) {
                sprite.reset();
            }
        }

        int idx = 0;
        Car vehicles[] = this.board.getCars();
        for (Car vehicle : vehicles) {
            this.sprites[idx++].attach(vehicle, this.grid);
        }

    }

    public void draw(float delta) {
        if (board == null) return;

        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 6; j++) {
                // Every sprite's draw is called once for each (i, j) cell of the 6×6 grid.
                for (CarSprite s : sprites) {
                    s.draw(i, j);
                }
            }
        }

        if (!celebrating) {
            return;
        }

        // spinAngle grows by 180 per unit of delta (delta 0.5 adds 90), and only reset puts it
        // back to 0.
        spinAngle += 180 * delta;

        Gbd.canvas.writeSprite(164, 240, 400, 5, 1.0f, 1.0f, 1.0f, 1.0f, 121.0f, 121.0f, 0.0f, false, false);
        Gbd.canvas.writeSprite(205, 240, 400, 5, 1.0f, 1.0f, 1.0f, 1.0F, 1.0f, 1.0f, spinAngle, false, false);

    }

    public void advanceHint(float delta) {
        if (moveDirty) {
            // With no undone moves outstanding, moveCount equals history.size and the entry is
            // simply appended.
            if(moveCount==history.size){
                history.add(pendingMove);
                moveCount++;
            }
            else{
                // a new move after undo discards the redo tail
                for (int i = history.size - 1; i >= moveCount; --i) {
                    history.removeIndex(i);
                }

                history.add(pendingMove);
                moveCount = history.size;
            }
            moveDirty = false;
        }

        if (!replaying) {
            return;
        }

        // A changed moveIndex starts the next step. Otherwise the step counts as done only when
        // the hint marker reports arrival.
        if (lastStepIndex != moveIndex) {
            // Past the last step every sprite is unlocked. lastStepIndex is still updated below,
            // so this branch runs only once.
            if (moveIndex == this.hintSequence.solutionPath.size()) {
                int n = board.getCars().length;
                for (int i = 0; i < n; i++) {
                    sprites[i].setLocked(false);
                }
            } else {
                // Each step's text is read as a car name, a direction letter U/D/L/R and one
                // digit. For example, "BR2" moves car B right by 2.
                String stepText = hintSequence.solutionPath.get(moveIndex).toString();
                char carName = stepText.charAt(0);
                char direction = stepText.charAt(1);
                int steps = stepText.charAt(2) - '0';
                int n = board.getCars().length;
                for (int i = 0; i < n; i++) {
                    CarSprite sprite = sprites[i];
                    // Every other car is locked, so only the hinted car stays movable.
                    if (sprite.vehicle.getName() != carName) {
                        sprite.setLocked(true);
                        continue;
                    }
                    int currentPos = sprite.vehicle.getPosition();
                    int destination;
                    // An undone replay entry supplies the exact earlier cell. That cell replaces
                    // the computed one and is used only once.
                    if (pendingOffset != -1) {
                        destination = pendingOffset;
                        pendingOffset = -1;
                    } else {
                        destination = sprite.vehicle.getPosition();
                        switch (direction) {
                            case 'U':
                                // Vertical steps move 6 cells per row. For example, position 20
                                // with U1 gives 14.
                                destination -= steps * 6;
                                break;
                            case 'D':
                                destination += steps * 6;
                                break;
                            case 'L':
                                destination -= steps;
                                break;
                            case 'R':
                                destination += steps;
                                break;
                        }
                    }
                    this.hintMarker.start(sprite, destination);
                    sprite.setLocked(false);
                }
            }
            lastStepIndex = moveIndex;
        } else {
            // moveIndex advances only once the marker reports arrival, and the changed index makes
            // the next pass start the following step.
            if (hintMarker.isArrived()) {
                moveIndex++;
            }
        }
        // Cleared on every pass, so an offset set by applyNextMove is used only by a step started
        // on the pass that follows it.
        pendingOffset = -1;
        hintMarker.update(delta);
    }

    public Thread hintThread;

    public void requestHint() {
        if (hintThread != null) {
            // A request made while a hint thread exists cancels it through reset and calls
            // SaveManager.changeHints(-1) instead of starting a new one.
            reset();
            SaveManager.changeHints(-1);
            return;
        }

        reset();
        if (hintSequence == null) {
            hintStartMove = moveCount - 1;
            hintThread = new HintThread(this);
            hintThread.setName("prompt");
            hintThread.start();
        }
    }

    public AStarSearch solver;

    public Move move;

    public void update(float delta) {
        for (CarSprite sprite : sprites) {
            sprite.update(delta);
        }
        advanceHint(delta);
        applyNextMove();
        draw(delta);
    }

    public void applyNextMove() {
        // Processes at most one queued undo per call, oldest first.
        if (moveQueue.size <= 0) return;
        HistoryEntry step = (HistoryEntry) moveQueue.get(0);
        int steps = step.code - '0';
        char carName = step.name;
        char direction = step.dir;
        moveIndex = step.index;
        pendingOffset = step.offset;
        Car[] glyphars = this.board.getCars();
        Car sprite;
        // index counts the cars before the match, so it selects the sprite that syncSprites paired
        // with this car.
        int index = 0;
        for (Car var : glyphars) {

            if (var.getName() != carName) {
                index++;
                continue;
            }
            sprite = var;{
            // A sprite that is still moving makes the method return without removing the entry, so
            // the entry is retried on the next call.
            if (!sprites[index].isIdle()) return;
            // queued entries are undone, so the car slides opposite to the recorded direction
            switch (direction) {
                case 'U':
                    // slideTo gets false for vertical slides and true for horizontal ones, and the
                    // offsets are the recorded step count times 6 or 1, reversed.
                    sprites[index].slideTo(false, sprite.getPosition() + (steps * 6));
                    break;
                case 'D':
                    sprites[index].slideTo(false, sprite.getPosition() + (-steps * 6));
                    break;
                case 'L':
                    sprites[index].slideTo(true, sprite.getPosition() + steps);
                    break;
                case 'R':
                    sprites[index].slideTo(true, sprite.getPosition() + (-steps));
                    break;
            }
            break;
        }
        }

        // Also reached when no car has the entry's name, in which case the entry is simply
        // dropped.
        moveQueue.removeIndex(0);

        // During a replay, undoing back to hintStartMove ends the replay. If a move was recorded
        // meanwhile, changeHints(-1) is called before the reset.
        if (replaying && hintStartMove == moveCount) {
            if (moveRecorded) {
                moveRecorded = false;
                if (isReplaying())
                    SaveManager.changeHints(-1);
            }
            reset();
        }
    }

    /**
     * Only sprites holding a car (spriteId not -1) are put back on the touch stage.
     */
    public void releaseSprites() {
        for (CarSprite s : sprites) {
            if (s.spriteId != -1)
                SceneManager.touchManager.addListener(s);
        }
    }
}
