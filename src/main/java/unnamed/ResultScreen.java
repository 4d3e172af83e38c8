/*
 * Shows a level's result. restart scores the level, picks one to three stars, saves progress and
 * rewinds a bouncing slide. The states run 0 for the slide, 1 to play the stars one at a time, and
 * 2 once the buttons are started and registered for touch. Each update advances the entries and
 * star effects, runs the current state's step, and then updateEffects draws the panel, score,
 * empty star slots and, if a hint was earned, a pulsing icon. restart must run before update,
 * because it sets starCount and readies the effects.
 */
package unnamed;

import com.rabbit.gbd.Gbd;

public class ResultScreen
{
    public SpriteAnimator[] entries = new SpriteAnimator[3];
    public int state;
    public float currentY;
    public float startY;
    public float elapsed;
    public int stepIndex;
    public static final Keyframe[] steps = {
            new Keyframe(0.5F, 430.0F),
            new Keyframe(0.15F, 380.0F),
            new Keyframe(0.1F, 410.0F),
            new Keyframe(0.05F, 390.0F),
            new Keyframe(0.02F, 400.0F),
            new Keyframe(-1.0F, -1.0F)
    };
    public static final float[][] entryConfigs = {
            { 24F, 98F, 856F, 98F, 544F, 0.25F, 0.05F, 5F, 5F, 1F },
            { 25F, 240F, 856F, 240F, 544F, 0.25F, 0.05F, 5F, 5F, 1F },
            { 23F, 382F, 856F, 382F, 544F, 0.25F, 0.05F, 5F, 5F, 1F }
    };
    /**
     * Capped at 9999 by applyScore.
     */
    public int score;
    public boolean newRecord;
    public static final int[] digitSprites = { 170, 171, 172, 173, 174, 175, 176, 177, 178, 179 };
    /**
     * Values come in pairs per currentPack. The even index bounds 3 stars and the odd index bounds 2
     * stars, both as fractions over par.
     */
    public static final float[] thresholdFactors = { 0.05F, 0.4F, 0.05F, 0.38F, 0.05F, 0.34F, 0.05F, 0.3F, 0.05F, 0.26F, 0.05F, 0.22F };
    /**
     * One effect per star slot; applyScore initializes only the first starCount.
     */
    public FlashEffect[] flashEffects;
    /**
     * The next star waitForStars plays; it reaches starCount when all stars have finished.
     */
    public int starIndex;
    public int starCount;
    /**
     * Swings between 0.8 and 1.0; pulseDown is true while the scale grows back toward 1.0.
     */
    public float pulseScale;
    public boolean pulseDown;
    public boolean pulseActive;

    public ResultScreen()
    {
        int i = 0;
        int k;

        for (k = 0; k < entries.length; k = k + 1)
        {
            entries[k] = new SpriteAnimator();
        }
        this.flashEffects = new FlashEffect[3];

        for (i = 0; i < flashEffects.length; i = i + 1)
        {
            flashEffects[i] = new FlashEffect();
        }
    }

    public void update(float delta)
    {
        for (SpriteAnimator entry : this.entries)
        {
            entry.update(delta);

        }
        for (FlashEffect flashEffect : this.flashEffects) {
            flashEffect.update(delta);
        }
        switch (this.state)
        {
            case 0:
                slideIn(delta);
                break;
            case 1:
                waitForStars(delta);
        }

        updateEffects(delta);
    }

    public void applyScore(boolean hintUsed, int rawScore)
    {
        score = rawScore;

        if (score > 9999)
        {
            score = 9999;
        }
        newRecord = false;
        pulseActive = false;

        // currentPack and currentLevel select the level. currentPack also picks the threshold pair.
        LevelProgress level = SaveManager.allLevels[SessionState.currentPack][SessionState.currentLevel];

        // A score at or under par counts as a record. A hint is earned only for a level
        // that is not yet solved and only when no hint was used. The pulse shows only when hints
        // were below 9 before the change.
        if (score <= SessionState.par)
        {
            if (!level.solved)
            {
                if (!hintUsed)
                {
                    if (SaveManager.hints < 9) {
                        pulseActive = true;
                        pulseDown = false;
                        pulseScale = 1.0F;
                    }

                    // Runs whenever a hint is earned, whatever the count; only the pulse depends
                    // on there being fewer than 9 hints.
                    SaveManager.changeHints(1);
                }
            }
            newRecord = true;
        }

        // With par 20 and currentPack 0, up to (int)(20 * 1.05) = 21 earns 3 stars, up to
        // (int)(20 * 1.4) = 28 earns 2 stars, and anything higher earns 1.
        if (score <= (int) (SessionState.par * (thresholdFactors[SessionState.currentPack * 2 + 0] + 1.0F)))
        {
            starCount = 3;
        }
        else if (score <= (int) (SessionState.par * (thresholdFactors[SessionState.currentPack * 2 + 1] + 1.0F)))
        {
            starCount = 2;
        }
        else
        {
            starCount = 1;
        }

        int startX = 160;
        int spacing = 80;
        int starY = 452;

        // Stars go at x 160, 240 and 320; at rest currentY is 400, so the slots drawn at currentY
        // + 52 sit at 452 to match.
        for (int i = 0; i < starCount; i++)
        {
            flashEffects[i].init(startX, starY, 6);
            startX += spacing;
        }
        // The capped score and the chosen star count are stored before the unlock check runs.
        SaveManager.updateLevel(SessionState.currentPack, SessionState.currentLevel, score, starCount);
        GameFlow.checkUnlocks();
    }

    public void restart(boolean hintUsed, int rawScore)
    {
        SoundManager.playResult();
        SceneManager.touchManager.init();

        for (SpriteAnimator entry : this.entries)
        {
            entry.ready();
        }

        for (FlashEffect flashEffect : this.flashEffects)
        {
            flashEffect.ready();
        }

        // Order matters: ready sets state -1 and init sets 0. Reversed, isActive would be true and
        // isFinished false, so waitForStars could never start or pass a star.
        applyScore(hintUsed, rawScore);
        this.starIndex = 0;
        this.startY = -260.0F;
        this.currentY = this.startY;
        this.elapsed = 0.0F;
        this.stepIndex = 0;
        setState(0);
    }

    public void registerEntries()
    {
        for (SpriteAnimator entry : entries)
        {
            SceneManager.touchManager.addListener(entry);
        }
    }

    public void setupEntries()
    {
        int length = entryConfigs.length;

        for (int i = 0; i < length; i++)
        {
            entries[i].start((int) entryConfigs[i][0], (int) entryConfigs[i][1], (int) entryConfigs[i][2], (int) entryConfigs[i][3],
                    (int) entryConfigs[i][4], entryConfigs[i][5], entryConfigs[i][6],
                    (int) entryConfigs[i][7], (int) entryConfigs[i][8], (int) entryConfigs[i][9]);
        }
    }

    public void slideIn(float delta)
    {
        Keyframe keyframe = steps[stepIndex];

        if (keyframe.time == -1.0F && keyframe.targetY == -1.0F)
        {
            // Unlike the menu screen, entries are not registered here; that waits until all stars
            // have played.
            setState(1);
            return;
        }
        elapsed += delta;

        if (elapsed >= keyframe.time)
        {
            elapsed = keyframe.time;
        }
        // For example, the last step goes from 390 to 400 over 0.02 seconds, so elapsed 0.01 gives
        // 395.
        currentY = (startY + ((keyframe.targetY - startY) * elapsed / keyframe.time));

        if (elapsed == keyframe.time)
        {
            startY = keyframe.targetY;
            currentY = startY;
            stepIndex = stepIndex + 1;
            elapsed = 0.0F;
        }
    }

    public void waitForStars(float delta)
    {
        // Each star is started while it is idle in state 0, then waited on until its 0.35 second
        // grow ends in state 2, before the next star begins.
        if (starIndex < starCount)
        {
            if (!flashEffects[starIndex].isActive())
            {
                flashEffects[starIndex].start();
            }
            else if (flashEffects[starIndex].isFinished())
            {
                starIndex = starIndex + 1;
            }
        }
        else
        {
            // After the last star, play is unpaused, the session hint count is copied from the
            // saved hints, and the buttons are started and registered.
            SessionState.paused = false;
            SessionState.hintsLeft = SaveManager.hints;
            setupEntries();
            registerEntries();
            setState(2);
        }
    }

    public void setState(int stateId)
    {
        state = stateId;
    }

    public void renderResult()
    {
        Gbd.canvas.writeSprite(164, 240, 400, 4, 1F, 1F, 1F, 1F, 61F, 101F, 0.0F, false, false);

        Gbd.canvas.writeSprite(160, 240F, currentY, 4);

        if (newRecord)
        {
            Gbd.canvas.writeSprite(181, 240F, currentY + -130F, 5);
        }
        else
        {
            Gbd.canvas.writeSprite(165, 240F, currentY + -130F, 5);
        }

        Gbd.canvas.writeSprite(166, 195F, currentY + -74F, 5);

        int gap = 35;
        int startX = 240;
        int y = (int) currentY - 36;
        int digitCount = 2;

        NumberRenderer.drawNumber(score, startX, y, 5, gap, digitCount, digitSprites);

        int length = NumberRenderer.digitCount(score);
        float baseX = 242.0F;
        // Puts the label half a gap per digit past the base; for example, 3 digits give (1 + 0.5)
        // * 35 + 242 = 294.5.
        double pairs = (double) (length >> 1);
        double remainder = ((length & 1) == 1) ? 0.5D : 0.0D;
        float labelX = (float) ((pairs + remainder) * gap + baseX);

        Gbd.canvas.writeSprite(167, labelX, currentY + -21F, 5);

        int spacing = 80;
        int x = 160;
        int spriteId = 169;

        // Draws three empty star slots every frame, at the same positions where the flash effects
        // place the earned stars.
        for (int i = 0; i < 3; i++)
        {
            Gbd.canvas.writeSprite(spriteId, x, currentY + 52F, 5);
            x += spacing;
        }
    }

    public void renderPulse()
    {
        float y = this.currentY + 6.0F;
        Gbd.canvas.writeSprite(180, 372.0F, y, 5);
        Gbd.canvas.writeSprite(182, 389.0F, y - 4.0F, 5, 1F, 1F, 1F, 1F, pulseScale, pulseScale, 0.0F, false, false);
        Gbd.canvas.writeSprite(183, 412.0F, y, 5);
    }

    public void updateEffects(float delta)
    {
        renderResult();

        if (pulseActive) {
            // The pulse animates only after the slide, but it is drawn in every state once a hint
            // was earned.
            if (state == 1 || state == 2) {
                if (!pulseDown) {
                    // Shrinks at 1 per second from 1.0 to 0.8, taking 0.2 seconds, then grows back
                    // at the same rate.
                    this.pulseScale -= delta * 1.0F;

                    if (this.pulseScale <= 0.8F) {
                        pulseScale = 0.8F;
                        pulseDown = true;
                    }
                } else {
                    this.pulseScale += delta * 1.0F;

                    if (this.pulseScale >= 1.0F) {
                        pulseScale = 1.0F;
                        pulseDown = false;
                    }
                }
            }


            renderPulse();
        }
    }
}
