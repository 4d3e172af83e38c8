package unnamed;

public interface Heuristic {
    /**
     * Estimates how far a search state is from the goal.
     */
    int estimate(SearchState state);
}
