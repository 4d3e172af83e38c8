package unnamed;

/**
 * Owner handle passed to TransitionListener; GameScene passes none.
 */
public class SceneOwner {
}
