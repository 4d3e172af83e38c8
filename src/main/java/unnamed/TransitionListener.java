/*
 * Bridges canvas action callbacks to a GameScene: a finished fade-in opens the scene's menu, a
 * finished fade-out runs the scene's onExit, and draw callbacks are ignored.
 */
package unnamed;

import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.graphics.g2d.CanvasDrawListenner;

public class TransitionListener implements OnActionCompleted, CanvasDrawListenner {
    public final GameScene scene;

    public TransitionListener(GameScene gameScene) {
        this.scene = gameScene;
    }

    public TransitionListener(GameScene gameScene, SceneOwner sceneOwner) {
        this(gameScene);
    }

    @Override
    public void fadeInCompleted() {
        this.scene.openMenu();
    }

    @Override
    public void fadeOutCompleted() {
        this.scene.onExit();
    }

    @Override
    public void onDraw(int i) {
    }
}
