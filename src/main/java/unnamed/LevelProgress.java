package unnamed;

/**
 * One level's saved progress: whether it is solved, its best move count and its stars. init
 * clears all three.
 */
public class LevelProgress {
	public boolean solved = false;
	public int bestMoves = 0, stars = 0;
	
	public void setSolved(boolean solved) {
		this.solved = solved;
	}
	public void init() {
		solved = false;
		stars = bestMoves = 0;
	}
	public void setStars(int stars) {
		this.stars = stars;
	}
	public void setBestMoves(int moves) {
		bestMoves = moves;
	}
}
