package unnamed;

/**
 * One step of a search path; a hint step's text (car, direction, distance) comes from toString().
 */
public interface HintStep {
}
