package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

/**
 * This class represents the game scene. It handles the UI and
 * input loop, as well as the control flow between different states and screens.
 */
public class GameScene implements GameListener {

    /** The puzzle controller managing the level characters. */
    public PuzzleController level;
    /** Array containing the input buttons. */
    public SpriteAnimator buttons[] = new SpriteAnimator[8];
    /** Panel shown after puzzle completion. */
    public ResultScreen resultPanel;
    /** Panel shown to select the next level after completion. */
    public NextLevelScreen nextLevelPanel;
    /** Panel for the settings menu. */
    public MenuScreen menuPanel;
    /** Panel showing a page of level badges. */
    public LevelSelectScreen levelPagePanel;
    /** Loader for level data. */
    public FontDataLoader dataLoader;

    /** Character table stored in groups of four. */
    public static final char[] CODE_ROTATION_TABLE = {
        '0','0','1','O','3','0','0','P','1','1','1','A','4','1','1','B','0','2','0','Q',
        '1','2','1','X','3','3','1','C','2','3','0','D','5','3','0','R','4','4','0','E',
        '0','5','1','S'
    };
    /** Fixed button layouts as coordinates and durations. */
    public static final float BUTTON_LAYOUTS[][] = {
        {0, 63, 683, 63, 683, 0.55f, 0.05f, 3, 5, 1},
        {1, 183, 685, 183, 685, 0.55f, 0.05f, 3, 5, 1},
        {2, 301, 685, 301, 685, 0.55f, 0.05f, 3, 5, 1},
        {3, 420, 683, 420, 683, 0.55f, 0.05f, 3, 5, 1},
        {4, 40, 110, 40, 110, 0.55f, 0.05f, 3, 5, 1},
        {5, 438, 110, 438, 110, 0.55f, 0.05f, 3, 5, 1}
    };
    /** Sprite indices for digits 0-9 (large set). */
    public static final int LARGE_DIGIT_IDS[] = {45, 46, 47, 48, 49, 50, 51, 52, 53, 54};
    /** Sprite indices for digits 0-9 (small set). */
    public static final int SMALL_DIGIT_IDS[] = {55, 56, 57, 58, 59, 60, 61, 62, 63, 64};
    /** X positions of the group badge, by group. */
    public static final int BADGE_X[] = {94, 63, 77, 67, 74, 76};
    /** Sprite indices for digits 0-9 used for the step counter. */
    public static final int SCORE_DIGIT_IDS[] = {195, 196, 197, 198, 199, 200, 201, 202, 203, 204};

    /** Set when the level is left from the menu or result state. */
    public boolean leaving;
    /** Timer reset when entering the scene. */
    public float transitionTimer;
    /** Phase accumulator used for the UI pulse animation. */
    public float pulsePhase;
    /** Character buffer for level data. */
    public char ciphertext[];
    /** Sum of the group sizes of all groups before the current one. */
    public int levelOffset;
    /** Level index to switch to once the fade-out completes. */
    public int pendingLevelId;
    /** Action to perform once the fade-out completes. */
    public int pendingResultType;
    /** Whether the result panel is shown on resume. */
    public boolean pendingSwitch;
    /** Move count passed to the result panel. */
    public int resultMoveCount;
    /** Current scene state identifier. */
    public int state;
    /** Callback listener for Gbd animation events. */
    public TransitionListener actionCallback = null;

    public GameScene() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new SpriteAnimator();
        }
        level = new PuzzleController();
        actionCallback = new TransitionListener(this, null);
        ciphertext = new char[84];
        menuPanel = new MenuScreen();
        resultPanel = new ResultScreen();
        nextLevelPanel = new NextLevelScreen();
        levelPagePanel = new LevelSelectScreen();
    }

    /**
     * Sets the action to perform once the fade-out completes.
     *
     * @param result The action identifier.
     */
    public void setAction(int result) {
        pendingResultType = result;
    }
    
    /**
     * Handles back key presses by posting the event that matches the
     * current state.
     */
    public void handleBack() {
        // States 1 and 2 post event 3, which opens the settings menu. State 3 posts event 21,
        // which re-adds the buttons and returns to state 2. The back key does nothing in any other
        // state.
        switch (state) {
            case 1:
            case 2:
                GameFlow.events.addSimple(0, 3, 0);
                break;
            case 3:
                GameFlow.events.addSimple(0, 21, 0);
                break;
        }
    }

    /**
     * Processes the queued events and clears the queue afterwards.
     */
    public void processCommands() {
    	
        // The count is re-read on every pass instead of being cached. The queue is cleared only
        // after the loop, so no event is removed during iteration.
        for (int index = 0; index < GameFlow.events.getCount(); index++) {
            GameEvent record = GameFlow.events.getItem(index);
            switch (record.getCode()) {
                case 0:
                	
                    // Restart: if a hint was used and the result panel is not up, the hint
                    // count first drops by one. Action 5 reloads the same level once the fade-out ends.
                    if (level.isHintUsed() && state != 4) {
                        SaveManager.changeHints(-1);
                    }
                    abort();
                    setAction(5);
                    break;
                case 1: // UNDO Sign
                    level.undoMove();
                    break;
                case 2:
                    // A prompt is requested only while hintsLocked is false.
                    if (!SaveManager.hintsLocked) {
                        level.requestHint();
                    }
                    break;
                case 3: // Settings Sign
                    menuPanel.reset();
                    setState(3);
                    break;
                case 4: // Back Sign
                    // The sprite stage is reinitialised only when tryPage reports that the page
                    // changed.
                    if (levelPagePanel.tryPage(true)) {
                        SceneManager.touchManager.init();
                    }
                    break;
                case 5: // Forward Sign
                    if (levelPagePanel.tryPage(false)) {
                        SceneManager.touchManager.init();
                    }
                    break;
                case 8:
                    break;
                case 9: // Enable Music
                    // The saved flag is read back from the audio layer, not copied from the
                    // requested value, so it stores what audio actually reports.
                    Gbd.audio.setMusicEnable(true);
                    SoundManager.noOp();
                    SaveManager.musicEnabled = Gbd.audio.getMusicEnable();
                    SaveManager.saveConfig();
                    menuPanel.updateMusicEntry();
                    break;
                case 10: // Toggle sound
                // Events 10 and 12 both flip the current sound setting.
                case 12:
                    Gbd.audio.setSoundEnable(!Gbd.audio.getSoundEnable());
                    SaveManager.soundEnabled = Gbd.audio.getSoundEnable();
                    SaveManager.saveConfig();
                    menuPanel.updateSoundEntry();
                    break;
                case 11: // Disable Music
                    SoundManager.stopMusic();
                    Gbd.audio.setMusicEnable(false);
                    SaveManager.musicEnabled = Gbd.audio.getMusicEnable();
                    SaveManager.saveConfig();
                    menuPanel.updateMusicEntry();
                    break;
                case 20: // Back to Level List
                    // From the result panel (state 4), saved progress for the group points at the
                    // next level (currentLevel + 1). Otherwise it points at the current level.
                    if (state == 4) {
                        SaveManager.packProgress[SessionState.currentPack] = SessionState.currentLevel + 1;
                    } else {
                        SaveManager.packProgress[SessionState.currentPack] = SessionState.currentLevel;
                    }
                    SaveManager.saveConfig();
                    abort();
                    setAction(4);
                    break;
                case 21:
                    addButtonsToStage();
                    setState(2);
                    break;
                case 22:
                    // Below index 299 this only pages forward. On level 299, action 1 makes onExit
                    // step to 300 and leave for scene 3.
                    if (SessionState.currentLevel < 299) {
                        SceneManager.touchManager.init();
                        levelPagePanel.tryPage(false);
                    } else {
                        abort();
                        setAction(1);
                    }
                    break;
                case 23: // Change level
                    pendingLevelId = record.getValue();
                    // Choosing the level already in play re-adds the buttons without reloading it.
                    if (pendingLevelId != SessionState.currentLevel) {
                        abort();
                        setAction(3);
                    } else {
                        addButtonsToStage();
                    }
                    break;
                case 24:
                    GameRenderer.rateApp();
                    SaveManager.rated = true;
                    SessionState.rateAsked = true;
                    SaveManager.saveConfig();
                    SceneManager.touchManager.init();
                    // The result panel is shown by onResume() when this flag is set, not here.
                    pendingSwitch = true;
                    break;
                case 25:
                    resultPanel.restart(level.isHintUsed(), resultMoveCount);
                    SessionState.rateAsked = true;
                    setState(4);
                    GameRenderer.showAd();
                    break;
                case 26:
                    SaveManager.rated = true;
                    SessionState.rateAsked = true;
                    SaveManager.saveConfig();
                    resultPanel.restart(level.isHintUsed(), resultMoveCount);
                    setState(4);
                    GameRenderer.showAd();
                    break;
                case 257:
                    if (level.isHintUsed()) {
                        SaveManager.changeHints(-1);
                    }
                    // Progress for the current group is saved at the current level index, whether or
                    // not a hint was used.
                    SaveManager.packProgress[SessionState.currentPack] = SessionState.currentLevel;
                    if (SaveManager.hintsLocked) {
                        SaveManager.hintsLocked = false;
                    }
                    SaveManager.saveConfig();
                    if (!canContinue()) {
                        // The panel gets the recorded moves plus one; for example, 4 recorded
                        // moves are shown as 5.
                        resultPanel.restart(level.isHintUsed(), level.getMoveCount() + 1);
                        setState(4);
                        GameRenderer.showAd();
                    } else {
                        resultMoveCount = level.getMoveCount() + 1;
                        nextLevelPanel.reset();
                        setState(5);
                    }
                    break;
                case 258:
                    // Event 258 carries one move: the sender narrowed to a char (the car's name),
                    // the value (from) and the target truncated to an int (to).
                    level.recordMove((char) record.getSender(), record.getValue(), (int) record.getTarget());
                    break;
            }
        }
        GameFlow.events.clear();
    }

    /**
     * Aborts the current level and makes sure that everything is reset
     * properly.
     */
    public void abort() {
        // leaving is set only when the level is left from the menu (3) or the result panel (4);
        // drawHud() then adds sprite 164.
        if (state == 3 || state == 4) {
            leaving = true;
        }
        // Callers call setAction() after this method; the pending action is read only in onExit().
        SceneManager.touchManager.init();
        GameFlow.fadeOut();
        setState(0);
    }

    /**
     * Changes the status of the UI buttons (enabled/disabled).
     */
    public void updateButtons() {

        // Button 1 is disabled while no move has been made, and button 2 while no hint is left.
        if (level.getMoveCount() == 0) {
            buttons[1].disable();
        } else {
            buttons[1].enable();
        }
        if (SaveManager.hints == 0) {
            buttons[2].disable();
        } else {
            buttons[2].enable();
        }
    }

    /**
     * Adds the buttons to the stage and switches to state 2.
     */
    public void openMenu() {
        addButtonsToStage();
        setState(2);
    }

    /**
     * Draws the HUD elements.
     */
    public void drawHud() {
        // Sprites 17 to 24 are centred; the shift halves the size, e.g. a width of 480 gives x =
        // 240.
        int screenWidth = Gbd.graphics.getAppWidth();
        int screenHeight = Gbd.graphics.getAppHeight();

        Gbd.canvas.writeSprite(17, screenWidth >> 1, screenHeight >> 1, 0);
        Gbd.canvas.writeSprite(18, screenWidth >> 1, screenHeight >> 1, 0);
        Gbd.canvas.writeSprite(19, screenWidth >> 1, screenHeight >> 1, 2);
        Gbd.canvas.writeSprite(20, screenWidth >> 1, screenHeight >> 1, 2);
        Gbd.canvas.writeSprite(21, screenWidth >> 1, screenHeight >> 1, 2);
        Gbd.canvas.writeSprite(22, screenWidth >> 1, screenHeight >> 1, 2);
        Gbd.canvas.writeSprite(23, screenWidth >> 1, screenHeight >> 1, 2);
        Gbd.canvas.writeSprite(24, screenWidth >> 1, screenHeight >> 1, 2);
        // Move count
        NumberRenderer.drawNumber(level.getMoveCount(), 357, 30, 3, 16, 2, SMALL_DIGIT_IDS);

        int bestMoves = SaveManager.allLevels[SessionState.currentPack][SessionState.currentLevel].bestMoves;
        // An unsolved level (no best move count) draws placeholder sprite 143 instead of a number.
        if (bestMoves > 0) {
            NumberRenderer.drawNumber(bestMoves, 434, 30, 3, 16, 2, SMALL_DIGIT_IDS);
        } else {
            Gbd.canvas.writeSprite(143, 425, 30, 3);
        }
        // The level number
        NumberRenderer.drawNumber(SessionState.currentLevel + 1, 240, 35, 3, 22, 2, LARGE_DIGIT_IDS);
        // Draw the group badge
        float alpha;
        // The first group's badge is drawn at 0.8 alpha; every other group's badge is fully
        // opaque.
        if (SessionState.currentPack == 0) {
            alpha = 0.8f;
        } else {
            alpha = 1.0f;
        }
        Gbd.canvas.writeSprite(LevelSelectScene.badgeSpriteIds[SessionState.currentPack], BADGE_X[SessionState.currentPack], 27, 3, 1.0f, 1.0f, 1.0f, 1.0f, alpha, 1.0f, 0, false, false);
        if (leaving) {
            Gbd.canvas.writeSprite(164, 240, 400, 5, 1.0f, 1.0f, 1.0f, 1, 121, 201, 0, false, false);
        }

        Gbd.canvas.writeSprite(194, 310, 682, 3);
        NumberRenderer.drawNumber(SessionState.hintsLeft, 324, 688, 3, 16, 2, SCORE_DIGIT_IDS);
    }

    @Override
    public void update(float deltaTime) {
        
        // Events are processed last, after drawing, so anything posted during this frame takes
        // effect before the next one.
        SceneManager.touchManager.drainQueue();
        switch (state) {
            case 1:
                // openMenu() switches to state 2, so state 1 lasts exactly one frame.
                openMenu();
                break;
            case 2:
                updateLoading(deltaTime);
                break;
            case 3:
                menuPanel.update(deltaTime);
                break;
            case 4:
                resultPanel.update(deltaTime);
                break;
            case 5:
                nextLevelPanel.update(deltaTime);
                break;
        }
        levelPagePanel.update(deltaTime);
        level.update(deltaTime);
        updateButtons();
        for (SpriteAnimator buttonAnim : buttons) {
            buttonAnim.update(deltaTime);
        }
        drawFrame(deltaTime);        
        processCommands();
    }

    /**
     * Per-frame update while in state 2; does nothing here.
     *
     * @param deltaTime The delta time (in seconds).
     */
    public void updateLoading(float deltaTime) {
    }

    /**
     * Draws the HUD and the pulse sprite.
     *
     * @param deltaTime The delta time (in seconds).
     */
    public void drawFrame(float deltaTime) {
        drawHud();
        drawPulse(deltaTime);
    }

    
    
    public void enter() {
    	
        // Sums the sizes of the groups before the current one; for example, group sizes 10 and 20
        // with currentPack 2 give 30.
        levelOffset = 0;
        for (int i = 0; i < SessionState.currentPack; i++) {
            levelOffset += GameFlow.groupSizes[i];
        }
        GameFlow.fadeIn();
        // The loader is built once with the app as its Context and is reused on every later
        // enter().
        if (dataLoader == null) {
            dataLoader = new FontDataLoader((Context) Gbd.app);
        }
        init();
        // The completion listener is registered on every entry, so canvas action completions reach
        // this scene's callbacks.
        Gbd.canvas.setCompletionListener(actionCallback);
        transitionTimer = 0.0f;
        setState(0);
        // Action 0 matches no case in onExit(), so nothing runs until an event sets a real action.
        setAction(0);
    }

    /**
     * Loads the current level and resets the scene.
     */
    
    public void init() {
    	
        // Level data for group currentPack, level currentLevel, must be fetched before load(), which
        // consumes it.
        char[] levelChars = dataLoader.getCharsAt(SessionState.currentPack, SessionState.currentLevel);
        SceneManager.touchManager.init();
        level.load(levelChars);
        layoutButtons();
        pendingSwitch = false;
        pulsePhase = 0.0f;
        leaving = false;
        levelPagePanel.enter();
        SessionState.hintsLeft = SaveManager.hints;
        // Locked hints ask for a prompt as soon as the level loads.
        if (SaveManager.hintsLocked) {
            level.requestHint();
        }
    }

    /**
     * Adds the buttons for the game screen to the stage.
     */
    public void addButtonsToStage() {
        // The stage is reset before all eight buttons are added; the level's cars are added back
        // afterwards.
        SceneManager.touchManager.init();
        for (SpriteAnimator buttonAnim : buttons) {
            SceneManager.touchManager.addListener(buttonAnim);
        }
        level.releaseSprites();
    }

    /**
     * Positions the buttons from the layout table.
     */
    public void layoutButtons() {
        // The loop runs over the layout rows, so only a button with a matching row is positioned.
        // Integer fields are truncated from float.
        for (int index = 0, numButtons = BUTTON_LAYOUTS.length; index < numButtons; ++index) {
            buttons[index].start(
                    (int) BUTTON_LAYOUTS[index][0], (int) BUTTON_LAYOUTS[index][1],
                    (int) BUTTON_LAYOUTS[index][2], (int) BUTTON_LAYOUTS[index][3],
                    (int) BUTTON_LAYOUTS[index][4], BUTTON_LAYOUTS[index][5],
                    BUTTON_LAYOUTS[index][6], (int) BUTTON_LAYOUTS[index][7],
                    (int) BUTTON_LAYOUTS[index][8], (int) BUTTON_LAYOUTS[index][9]
            );
        }
    }

    /**
     * Performs the pending action once the fade-out has completed.
     */
    public void onExit() {
        // This runs after the fade-out. Actions 1, 3 and 5 reload a level and fade in over 0.3 s,
        // unless action 1 reaches 300 and leaves for scene 3. Other values do nothing.
        switch (pendingResultType) {
            case 1:
                SessionState.currentLevel++;
                if (SessionState.currentLevel >= 300) {
                    GameRenderer.game.switchScene(3);
                } else {
                    init();
                    Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, 0.3f);
                }
                break;
            case 4:
                GameRenderer.game.switchScene(3);
                break;
            case 3: // Switch to other level
                SessionState.currentLevel = pendingLevelId;
                // The chosen level is stored as the group's progress before it loads.
                SaveManager.packProgress[SessionState.currentPack] = SessionState.currentLevel;
                SaveManager.saveConfig();
                init();
                Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, 0.3f);
                break;
            case 5:
                init();
                Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, 0.3f);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed here; every other key is reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return false;
    }

    /**
     * Shows the pending result panel when resuming.
     */
    @Override
    public void onResume() {
        if (pendingSwitch) {
            resultPanel.restart(level.isHintUsed(), resultMoveCount);
            setState(4);
            // The flag is cleared so the result panel is shown only once per pending switch.
            pendingSwitch = false;
        }
    }

    /**
     * Moves sprite 65 back and forth in a two-second cycle.
     * @param dt The delta time (in seconds).
     */
    public void drawPulse(float dt) {
        pulsePhase += dt;
        // The phase stays in [0, 2]. The offset rises from 473 to 476 over the first second and
        // falls back over the second; for example, phase 1.5 gives 474.5.
        while (pulsePhase > 2.0f) {
            pulsePhase -= 2.0f;
        }
        float xOffset;
        if (pulsePhase <= 1.0f) {
            xOffset = pulsePhase * 3 + 473;
        } else {
            xOffset = (2.0f - pulsePhase) * 3 + 473;
        }
        Gbd.canvas.writeSprite(65, xOffset, 346.0f, 0);
    }

    /**
     * Change the mode of this scene.
     * @param newMode The new mode identifier.
     */
    public void setState(int newMode) {
        state = newMode;
    }

    /**
     * Checks whether the next-level panel is shown after a solved level
     * instead of the result panel.
     * @return Always false.
     */
    public boolean canContinue() {
        return false;
    }
}
