/*
 * Runs the next-level prompt with the same bouncing slide as the other screens, from Y -260 down
 * to 400. reset clears touch listeners, calls ready on each of the three entries and rewinds the
 * slide. Each update advances every entry, and then the slide while state is 0. The entries are
 * started from entryConfigs and registered for touch only when the sentinel step is reached, after
 * which state becomes 1.
 */
package unnamed;

public class NextLevelScreen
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
    /**
     * Each row gives the ten start arguments for one entry, and the rows differ only in their
     * first two values and the repeated fourth.
     */
    public static final float[][] entryConfigs = {
            { 26F, 102F, 844F, 102F, 524F, 0.25F, 0.05F, 5F, 5F, 1F },
            { 27F, 240F, 844F, 240F, 524F, 0.25F, 0.05F, 5F, 5F, 1F },
            { 28F, 378F, 844F, 378F, 524F, 0.25F, 0.05F, 5F, 5F, 1F }
    };

    public NextLevelScreen()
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
        renderPlaceholder();
    }

    public void update(float delta)
    {
        // Entries update before the slide, so entries started on the sentinel frame get their
        // first update on the next frame.
        for (SpriteAnimator entry : this.entries)
        {
            entry.update(delta);
        }
        if (state == 0)
        {
            animateSlide(delta);
        }

        render();
    }

    public void reset()
    {
        SceneManager.touchManager.init();
        for (SpriteAnimator entry : this.entries)
        {
            entry.ready();
        }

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

    public void animateSlide(float delta)
    {
        Keyframe keyframe = steps[stepIndex];

        // Entries are started and registered only after the last step, and state 1 keeps update
        // from calling this again.
        if (keyframe.time == -1.0F && keyframe.targetY == -1.0F)
        {
            setupEntries();
            registerEntries();
            setState(1);
            return;
        }
        elapsed += delta;

        // The clamp makes elapsed exactly equal to time, so the equality test below advances to
        // the next step.
        if (elapsed >= keyframe.time)
        {
            elapsed = keyframe.time;
        }
        // For example, the second step goes from 430 toward 380 over 0.15 seconds, so elapsed
        // 0.075 gives 430 - 50 * 0.5 = 405.
        currentY = (startY + ((keyframe.targetY - startY) * elapsed / keyframe.time));

        if (elapsed == keyframe.time)
        {
            startY = keyframe.targetY;
            currentY = this.startY;
            stepIndex = this.stepIndex + 1;
            elapsed = 0.0F;
        }
    }

    public void setState(int stateId)
    {
        state = stateId;
    }

    public void renderPlaceholder()
    {

    }
}
