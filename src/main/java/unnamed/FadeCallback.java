/*
 * Relays canvas fade completion to MainMenuScene: fade-in builds sprites, sets state 1 and
 * registers listeners; fade-out calls onExit.
 */
package unnamed;

import com.rabbit.gbd.graphics.action.OnActionCompleted;

public class FadeCallback implements OnActionCompleted {

	public final MainMenuScene scene;

	public FadeCallback(MainMenuScene parent) {
		this.scene = parent;
	}

	@Override
	public void fadeInCompleted() {
		scene.setupSprites();
		scene.setState(1);
		scene.registerListeners();
	}

	@Override
	public void fadeOutCompleted() {
		scene.onExit();
	}
}
