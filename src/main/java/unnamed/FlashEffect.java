/*
 * Animates one star burst: a sprite shrinks onto its spot over 0.35 seconds, then a star sound
 * plays and a run of frame sprites plays once at 0.05 seconds per frame. The owner calls init,
 * then start, then update each frame. update grows the sprite only in state 1, then advances the
 * frames and draws. State 0 is idle after init, 1 is growing, 2 has landed, and -1 is set by
 * ready; isActive and isFinished read these states.
 */
package unnamed;

import com.rabbit.gbd.Gbd;

public class FlashEffect
{
    public int x;
    public int y;
    public int depth;
    public float scale;
    public float time;
    public boolean animating;
    public int state;
    /**
     * Frames play in order, and the -1 sentinel stops playback without being drawn.
     */
    public static final int[] frameSprites = { 184, 185, 186, 187, 188, 189, 190, 191, 192, 193, -1 };
    public int frameIndex;
    public float frameTime;

    public void update(float delta)
    {
        if (state == 1)
        {
            grow(delta);
        }
        animateFrames(delta);
        render();
    }

    public void init(int x, int y, int depth)
    {
        this.x = x;
        this.y = y;
        this.depth = depth;
        this.scale = 10.0F;
        this.time = 0.0F;
        this.animating = false;
        this.frameTime = 0.0F;
        this.frameIndex = 0;
        setState(0);
    }

    public void render()
    {
        if (state != -1 && state != 0)
        {
            Gbd.canvas.writeSprite(168, this.x, this.y, this.depth, 1.0F, 1.0F, 1.0F, 1.0F, this.scale, this.scale, 0.0F, false, false);
        }
    }

    public void grow(float delta)
    {
        time += delta;

        if (time >= 0.35F)
        {
            time = 0.35F;
            setState(2);
            animating = true;
            SoundManager.playStar();
        }

        // Scale falls linearly from 12.375 at time 0 to 1 at 0.35 seconds; for example, time 0.175
        // gives 0.175 * 32.5 + 1 = 6.6875.
        this.scale = ((0.35F - time) * 65.0F / 2.0F + 1.0F);
    }

    public void start()
    {
        setState(1);
    }

    public boolean isActive()
    {
        return state != 0;
    }

    public void setState(int stateId)
    {
        state = stateId;
    }

    public void animateFrames(float delta)
    {
        if (!animating)
        {
            return;
        }
        frameTime += delta;

        if (frameTime >= 0.05F) {
            // Subtracting keeps the leftover time, so the frame rate does not drift with uneven
            // deltas.
            frameTime -= 0.05F;
            frameIndex = frameIndex + 1;

            // -1 marks the end of the frame sequence
            if (frameSprites[frameIndex] == -1) {
                animating = false;
            }
        }
        if (!animating)
        {
            return;
        }
        Gbd.canvas.writeSprite(frameSprites[frameIndex], this.x, this.y, this.depth);
    }

    public boolean isFinished()
    {
        return this.state == 2;
    }

    public void ready()
    {
        setState(-1);
    }
}
