/*
 * Animates a touchable sprite through a small state machine. start sets its frame set and path:
 * state 0 slides it from source to target over duration, and state 1 rests and accepts taps. A hit
 * on touch-down in state 1 plays a click and enters state 2, which flips between two frames. After
 * loopLimit flips it posts EVENT_CODES[frameSet] to GameFlow.events and returns to state 1. State
 * 3, entered by disable, draws frames[2], and state -1, set by the constructor and ready, draws
 * nothing and ignores touches.
 */
package unnamed;

import android.view.MotionEvent;

import com.rabbit.gbd.Gbd;

public class SpriteAnimator
        implements TouchHandler {

    /**
     * frameSet must lie in 0..28, because it indexes both FRAME_TABLE and EVENT_CODES.
     */
    public void setFrameSet(int frameSet) {
        this.frameSet = frameSet;
        frames = FRAME_TABLE[frameSet];
        eventCode = EVENT_CODES[frameSet];
    }

    public final void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public void drawFrame() {
        // State 1 draws frames[0], or frames[1] while pressed. States 0 and 2 fall to default,
        // which draws frames[frameIndex] rotated by angle.
        switch (state) {
            case -1:
                break;
            case 1:
                if (pressed)
                    Gbd.canvas.writeSprite(
                            frames[1],
                            curX,
                            curY + yOffset,
                            depth);
                else
                    Gbd.canvas.writeSprite(
                            frames[0],
                            curX,
                            curY + yOffset,
                            depth);
                break;

            default:
                Gbd.canvas.writeSprite(
                        frames[frameIndex],
                        curX,
                        curY + yOffset,
                        depth,
                        1f,
                        1f,
                        1f, 1f, 1f, 1f,
                        angle,
                        false,
                        false);
                break;

            case 3:
                Gbd.canvas.writeSprite(frames[2], curX, curY + yOffset, depth);
                break;
        }
    }

    public void resetTime() {
        time = 0.0F;
    }

    public void start(int animationId, int initialX, int initialY, int destX, int destY, float duration, float frameDuration, int depth, int totalFrames, int touchState) {
        setFrameSet(animationId);
        srcX = initialX;
        srcY = initialY;
        curX = initialX;
        curY = initialY;
        targetX = destX;
        targetY = destY;
        this.duration = duration;
        this.frameDelay = frameDuration;
        time = 0.0F;
        this.depth = depth;
        loopLimit = totalFrames;
        pressed = false;
        // Only whether touchState is zero matters.
        touchable = touchState != 0;
        angle = 0.0F;
        frameIndex = 0;
        loopCount = 0;
        yOffset = 0;
        // Equal start and target skip the slide and go straight to resting state 1.
        if (initialX == destX && initialY == destY)
            setState(1);
        else
            setState(0);
    }

    public void moveToTarget(float delta) {
        time += delta;
        if (time >= duration) {
            // Clamping makes the last step land exactly on the target as state 1 takes over.
            time = duration;
            setState(1);
        }
        float ratio = time / duration;
        // Linear interpolation truncated to int. For example, srcX 0, targetX 100, duration 0.5
        // and time 0.2 give ratio 0.4 and curX 40.
        curX = (int) (srcX + (targetX - srcX) * ratio);
        curY = (int) (srcY + (targetY - srcY) * ratio);
    }

    public final void disable() {
        // A sliding sprite is left alone. Any other state, including -1 and 2, is forced to 3.
        if (state == 0) {
            return;
        }
        if (state != 3) {
            setState(3);
        }
    }

    public void animateFrames(float delta) {
        time += delta;
        if (time >= frameDelay) {
            // Leftover time carries over into the next flip, so the flip rate does not drift with
            // uneven deltas.
            time -= frameDelay;
            // The & 1 alternates frameIndex between 0 and 1, so only frames[0] and frames[1] play
            // here.
            frameIndex = (frameIndex + 1) & 1;
            loopCount++;
            // For example, loopLimit 4 posts the event after four flips and then resets to frame 0
            // in state 1. A limit of 0 or 1 ends after the first flip.
            if (loopCount >= loopLimit) {
                loopCount = 0;
                GameFlow.events.addSimple(0, eventCode, 0);
                setState(1);
                frameIndex = 0;
            }
        }
    }

    public final void enable() {
        if (state == 0) {
            return;
        }
        // Only state 3 goes back to 1. States 0, 2 and -1 are left unchanged.
        if (state == 3) {
            setState(1);
        }
    }

    public boolean hitTest(int touchX, int touchY) {
        // Tests against frames[0] at the same position drawFrame uses, including yOffset.
        return Gbd.canvas.collideRectonSprite(
                touchX, touchY, 16, 16, 16, 16, frames[0], curX,
                curY +
                        yOffset);
    }

    public void ready() {
        state = -1;
    }

    public void setState(int stateId) {
        state = stateId;
    }

    public void update(float delta) {
        switch (state) {
            case 1:
                // Holding time at 0 while resting makes a following state 2 start its first flip
                // from zero.
                resetTime();
                break;

            case 0:
                moveToTarget(delta);
                break;

            case 2:
                animateFrames(delta);
                break;

            default:
                break;
        }
        drawFrame();
    }

    public SpriteAnimator() {
        ready();
    }

    @Override
    public boolean handleTouch(TouchEvent touchEvent) {
        // Touches count only in resting state 1 and when start enabled touch.
        if (!touchable || state != 1) {
            return false;
        }

        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = hitTest((int) touchEvent.getX(), (int) touchEvent.getY());
                if (!pressed || state != 1) {
                    return false;
                }
                SoundManager.playClick();
                // pressed is cleared because state 2 draws from frameIndex, not pressed.
                setState(2);
                pressed = false;
                return true;

            case MotionEvent.ACTION_UP:
                pressed = false;
                return false;
        }
        // Actions other than down and up are reported as handled.
        return true;
    }

    /**
     * Each row gives three frames: frames[0] for rest, frames[1] for the pressed or second flip
     * frame, and frames[2] for state 3.
     */
    public static final int FRAME_TABLE[][] = {
            {
                    74, 75, 76
            }, {
            68, 69, 70
    }, {
            71, 72, 73
    }, {
            66, 67, 66
    }, {
            77, 78, 77
    }, {
            79, 80, 79
    }, {
            81, 83, 81
    }, {
            82, 83, 82
    }, {
            90, 83, 90
    }, {
            86, 89, 86
    }, {
            85, 89, 85
    }, {
            84, 89, 84
    }, {
            88, 89, 88
    }, {
            87, 89, 87
    }, {
            98, 99, 98
    }, {
            91, 97, 91
    }, {
            92, 97, 92
    }, {
            93, 97, 93
    }, {
            94, 97, 94
    }, {
            95, 97, 95
    }, {
            96, 97, 96
    }, {
            161, 163, 161
    }, {
            162, 163, 162
    }, {
            207, 209, 207
    }, {
            206, 209, 206
    }, {
            208, 209, 208
    }, {
            211, 213, 211
    }, {
            210, 213, 210
    }, {
            212, 213, 212
    }
    };
    /**
     * The event each frame set's button posts when its press animation ends. Read by the same
     * index as FRAME_TABLE. Both hold 29 entries and must stay the same length.
     */
    public static final int EVENT_CODES[] = {
            0, 1, 2, 3, 4, 5, 6, 7, 24, 8,
            11, 12, 9, 10, 13, 14, 15, 16, 17, 18,
            19, 20, 21, 22, 20, 0, 24, 25, 26
    };
    /**
     * srcX/srcY and targetX/targetY are the ends of the slide, and curX/curY is where the sprite
     * is drawn.
     */
    public int srcX;
    public int srcY;
    public int targetX;
    public int targetY;
    public int curX;
    public int curY;
    public float duration;
    public float frameDelay;
    /**
     * Shared by the slide and the flip timing. start zeroes it, and state 1 keeps it at zero.
     */
    public float time;
    public int loopCount;
    public int loopLimit;
    public float angle;
    public boolean pressed;
    public boolean touchable;
    public int yOffset;
    public int frameIndex;
    /**
     * Values: -1 hidden, 0 sliding, 1 resting, 2 flipping, 3 drawn with frames[2].
     */
    public int state;
    public int depth;
    public int frames[];
    public int frameSet;
    public int eventCode;

}
