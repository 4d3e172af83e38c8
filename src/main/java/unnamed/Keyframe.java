/*
 * Holds one slide step: its length in seconds and the Y to reach.
 */
package unnamed;

public class Keyframe
{
    public float time;
    public float targetY;

    public Keyframe(float time, float targetY)
    {
        this.time = time;
        this.targetY = targetY;
    }
}
