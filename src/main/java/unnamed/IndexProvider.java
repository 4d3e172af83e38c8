package unnamed;

public interface IndexProvider {
    /**
     * Maps a search state to an int index chosen by the implementation.
     */
    int getIndex(SearchState state);
}
