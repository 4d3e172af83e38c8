/*
 * Plays sound effects at most once per cycle. played holds one flag per id: playOnce sets it, and
 * ready clears all twenty. toChannel picks the audio channel for each id.
 */
package unnamed;

import com.rabbit.gbd.Gbd;

public class SoundManager {
    public static int playCount;
    public static boolean[] played;

    static {
        SoundManager.playCount = 0;
        SoundManager.played = new boolean[20];
    }

    public static void ready() {
        for (int i = 0; i < 20; ++i) {
            SoundManager.played[i] = false;
        }
    }

    public static void noOp() {
    }

    /**
     * An id outside 0 to 19 throws ArrayIndexOutOfBoundsException on the flag lookup. A repeat
     * call before ready does nothing.
     */
    public static void playOnce(final int sound) {
        if (!SoundManager.played[sound]) {
            Gbd.audio.playSoundNoStop(toChannel(sound), sound);
            SoundManager.played[sound] = true;
        }
    }

    public static void playClick() {
        playOnce(1);
    }

    public static void playStar() {
        playOnce(2);
    }

    public static void playResult() {
        playOnce(3);
    }

    public static void playSoundZero() {
        playOnce(0);
    }

    /**
     * Ids 0 and 2 share channel 1 and id 3 uses channel 2. Id 1 and every other id use channel 0.
     */
    public static int toChannel(final int n) {
        switch (n) {
            default: {
                return 0;
            }
            case 0: {
                return 1;
            }
            case 1: {
                return 0;
            }
            case 2: {
                return 1;
            }
            case 3: {
                return 2;
            }
        }
    }

    public static void stopMusic() {
        Gbd.audio.stopMusic(0);
    }
}
