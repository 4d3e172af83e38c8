package unnamed;

import com.rabbit.gbd.graphics.action.OnActionCompleted;

public class GameCallbacks implements OnActionCompleted, TouchListener {

    public final LevelSelectScene scene;

    public GameCallbacks(LevelSelectScene scene) {
        this.scene = scene;
    }

    /**
     * The access argument is ignored.
     */
    public GameCallbacks(LevelSelectScene scene, GameCallbacksAccess access) {
        this(scene);
    }

    @Override
    public void fadeOutCompleted() {
        scene.onExit();
    }

    @Override
    public void fadeInCompleted() {
        // When the fade-in completes: sprites are set up, listeners registered, then state 1 is
        // entered, in that order.
        scene.setupSprites();
        scene.registerListeners();
        scene.setState(1);
    }

    @Override
    public void onPress(float x, float y) {
        // No-op
    }

    @Override
    public void onRelease(float x, float y) {
        // Only a release selects a level, at the touch point truncated to whole pixels.
        SoundManager.playClick();
        scene.selectLevelAt((int) x, (int) y);
    }

}
