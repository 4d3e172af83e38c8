/*
 * Static game-flow helpers that share state through static fields: screen fades on the shared
 * canvas, loading backgrounds into canvas texture slots, and a progress check that sets unlock
 * flags. checkUnlocks counts solved entries in SaveManager.allLevels across every group. It then
 * sets any of the three SaveManager.flags whose threshold is met, and saves the config once if any
 * flag changed.
 */
package unnamed;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.utils.Array;

public class GameFlow {
    public static EventList events = new EventList();
    
    public static void onEnter() {

    }
    
    public static void onShow() {

    }


    public static void onHide() {

    }
    
    /**
     * Sized with 3600, the total of the six groupSizes entries.
     */
    public static Array levelBoards = new Array(3600);
    
    public static Array levelPars = new Array(3600);
    
    /**
     * checkUnlocks walks allLevels using these sizes, so allLevels[g] needs at least groupSizes[g]
     * entries or the loop throws.
     */
    public static final int[] groupSizes = {600,600,600,600,600,600};
    
    public static final  int[] carSpriteIds = { 25, 26, 27, 28, 29, 30, 31, 32, 33, 34 };
    public static final  int[] truckSpriteIds = { 35, 36, 37, 38, 39, 40, 41, 42, 43, 44 };
    
    public static void checkUnlocks() {
        // Returns early once all three flags are set, which skips counting all 3600 levels.
        boolean isUnlockedAll = SaveManager.flags[0] && SaveManager.flags[1] && SaveManager.flags[2];
        if(isUnlockedAll) {
            return;
        }
        // Every solved level in every group adds one, so 199 solved levels meets the first
        // threshold while 598 misses the second.
        int finishedLevels = 0;
        for(int group = 0; group < groupSizes.length; ++group) {
            for(int i = 0; i < groupSizes[group]; ++i) {
                if(SaveManager.allLevels[group][i].solved) {
                    ++finishedLevels;
                }
            }
        }
        
        boolean needSave = false;
        // Each unset flag is tested on its own, so one call can set several. For example, 650
        // solved levels sets flags 0 and 1 and calls unlockGroup(1) and unlockGroup(2).
        for(int i = 0; i < 3; ++i) {
            if(!SaveManager.flags[i]) {
                switch(i) {
                    case 0:
                        if(finishedLevels >= 199) {
                            SaveManager.flags[0] = true;
                            unlockGroup(1);
                            needSave = true;
                        }
                        break;
                    case 1:
                        if(finishedLevels >= 599) {
                            SaveManager.flags[1] = true;
                            unlockGroup(2);
                            needSave = true;
                        }
                        break;
                    case 2:
                        if(finishedLevels >= 1199) {
                            SaveManager.flags[2] = true;
                            unlockGroup(3);
                            needSave = true;
                        }
                        break;
                }
            }
        }
        
        // Writing only when a flag changed means calls that unlock nothing cost no save.
        if(needSave) {
            SaveManager.saveConfig();
        }
    }
    
    public static void unlockGroup(int group){
    }

    public static void fadeIn() {
        Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, 0.2f);
    }

    public static void fadeOut() {
        Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.2f);
    }

    public static void showBackground(String textureName) {
        loadBackgroundFaded(textureName, 0);
    }

    /**
     * Does the same work as loadBackground, but first starts a 0.2 second fade-in from black on
     * the canvas.
     */
    public static void loadBackgroundFaded(String textureName, int index) {
        Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, 0.2f);
        // The picture is read from the bg folder of internal files and disposed right after
        // updateTexture, so the canvas has to take what it needs during that call.
        CCPicture blankPic = new CCPicture(Gbd.files.internal("bg//" + textureName));
        Gbd.canvas.updateTexture(index, blankPic, 0, 0);
        Gbd.canvas.setTextVisible(index, true);
        blankPic.dispose();
    }
    
    public static void loadBackground(String textureName, int index) {
        CCPicture blankPic = new CCPicture(Gbd.files.internal("bg//" + textureName));
        Gbd.canvas.updateTexture(index, blankPic, 0, 0);
        Gbd.canvas.setTextVisible(index, true);
        blankPic.dispose();
    }

    public static void onReset() {

    }
}
