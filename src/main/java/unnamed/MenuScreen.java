/*
 * Runs a menu panel that drops in from above with a bouncing slide, moves its entries with it, and
 * then adds them as touch listeners. reset must run first: it clears touch listeners, starts the
 * configured entries far off screen and rewinds the slide from Y -260. Each update advances the
 * slide while state is 0, updates all eight entries and draws the panel at currentY. When the
 * slide reaches the sentinel step, state becomes 1 and the entries are registered.
 */
package unnamed;

import com.rabbit.gbd.Gbd;

public class MenuScreen
{
    public SpriteAnimator[] entries = new SpriteAnimator[8];
    public int state;
    public float currentY;
    public float startY;
    public float elapsed;
    public int stepIndex;
    /**
     * Steps overshoot and settle on 400; the -1 pair marks the end.
     */
    public static final Keyframe[] steps = {
            new Keyframe(0.5F, 430.0F),
            new Keyframe(0.15F, 380.0F),
            new Keyframe(0.1F, 410.0F),
            new Keyframe(0.05F, 390.0F),
            new Keyframe(0.02F, 400.0F),
            new Keyframe(-1.0F, -1.0F)
    };
    /**
     * Each row holds the ten arguments for one entry's start; a first value of 10 or 11 is checked
     * against the music or sound setting.
     */
    public static final float[][] entryConfigs = {
            { 22, 240, 354, 240, 354, 0.25F, 0.05F, 6, 5, 1 },
            { 21, 240, 452, 240, 452, 0.25F, 0.05F, 6, 5, 1 },
            { 11, 390, 536, 390, 536, 0.45F, 0.05F, 6, 1, 1 }
    };

    public MenuScreen()
    {
        int i = 0;

        while (true)
        {
            if (i >= entries.length)
            {
                return;
            }

            entries[i] = new SpriteAnimator();
            i = i + 1;
        }
    }

    public void render()
    {
        Gbd.canvas.writeSprite(164, 240, 400, 5, 1F, 1F, 1F, 1F, 61F, 101F, 0.0F, false, false);

        Gbd.canvas.writeSprite(160, 240F, this.currentY, 5);
        Gbd.canvas.writeSprite(214, 240F, this.currentY + -140F, 5);
    }

    public void update(float delta)
    {
        if (state == 0)
        {
            animateSlide(delta);
        }
        for (SpriteAnimator entry : this.entries)
        {
            entry.update(delta);
        }

        render();
    }

    public void reset()
    {
        SceneManager.touchManager.init();
        setupEntries();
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


            if ((int) entryConfigs[i][0] == 10)
            {
                if(!Gbd.audio.getMusicEnable())
                    entries[i].setFrameSet(12);
            }else if((int) entryConfigs[i][0] == 11)
            {
                if(!Gbd.audio.getSoundEnable())
                    entries[i].setFrameSet(13);
            }
            // Parks each entry 800 above its spot, and animateSlide overwrites this offset on
            // every frame of the slide.
            entries[i].setYOffset(-800);
        }
    }

    public void updateMusicEntry()
    {
        if(!Gbd.audio.getMusicEnable())
            entries[3].setFrameSet(12);
        else
            entries[3].setFrameSet(10);
    }

    public void updateSoundEntry()
    {
        if(!Gbd.audio.getSoundEnable())
            entries[2].setFrameSet(13);
        else
            entries[2].setFrameSet(11);
    }

    public void animateSlide(float delta)
    {
        Keyframe keyframe = steps[stepIndex];

        // The sentinel ends the slide, and state 1 keeps update from calling this again.
        // Registration happens only here, so entries become touch listeners once the panel
        // settles.
        if (keyframe.time == -1.0F && keyframe.targetY == -1.0F)
        {
            setState(1);
            registerEntries();
            return;
        }
        elapsed += delta;

        // Clamping makes elapsed exactly equal to time, so the equality test below moves on to the
        // next step.
        if (elapsed >= keyframe.time) {
            elapsed = keyframe.time;
        }
        // Linear within a step; for example, from -260 to 430 over 0.5 seconds, elapsed 0.25 gives
        // -260 + 690 * 0.5 = 85.
        currentY = (startY + ((keyframe.targetY - startY) * elapsed / keyframe.time));

        if (elapsed == keyframe.time)
        {
            startY = keyframe.targetY;
            currentY = this.startY;
            stepIndex = this.stepIndex + 1;
            elapsed = 0.0F;
        }
        for (SpriteAnimator entry : entries)
        {
            // Offsets are relative to the resting Y of 400, so they reach zero when the slide
            // ends.
            entry.setYOffset((int) currentY - 400);
        }
    }

    public void setState(int stateId) {
        state = stateId;
    }
}
