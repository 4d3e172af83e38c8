// Stand-in for the engine's audio (com.rabbit.gbd cannot be had): it plays nothing, keeps the
// music and sound switches, and records each sound played while sound is on.
package com.rabbit.gbd.audio;

import java.util.ArrayList;
import java.util.List;

public class CCAudio {
    public final List<Integer> playedSounds = new ArrayList<>();
    public String soundConfig;
    private boolean musicEnable = true;
    private boolean soundEnable = true;

    public void init(int musicChannels, int soundChannels, int maxSounds) {
    }

    public void loadSound(String config, int bank) {
        soundConfig = config;
    }

    public void playSoundNoStop(int channel, int sound) {
        if (soundEnable) {
            playedSounds.add(sound);
        }
    }

    public void stopMusic(int channel) {
    }

    public void setMusicEnable(boolean enable) {
        musicEnable = enable;
    }

    public boolean getMusicEnable() {
        return musicEnable;
    }

    public void setSoundEnable(boolean enable) {
        soundEnable = enable;
    }

    public boolean getSoundEnable() {
        return soundEnable;
    }
}
