package unnamed;

/**
 * Access handle taken, and ignored, by GameCallbacks' second constructor.
 */
public class GameCallbacksAccess {
}
