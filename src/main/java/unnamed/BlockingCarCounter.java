/*
 * Estimates how far a search state is from the goal: zero at the goal, otherwise one plus the
 * occupied grid cells found to the right of the red car.
 */
package unnamed;

public class BlockingCarCounter implements Heuristic
{
    // Counts occupied cells between the red car and the board edge, plus one
    @Override
    public int estimate(SearchState state)
    {

        PuzzleBoard board = (PuzzleBoard) state;

        if (board.isGoal())
        {
            return 0;
        }

        Car[] cars = board.getCars();

        int redCarIndex;
        // Scans from index 0 up to the first red car, so the cars array must contain one.
        for (redCarIndex = -1; cars[++redCarIndex].getType() != VehicleType.RedCar; )
        {

        }

        int redCarEdge = cars[redCarIndex].getPosition();
        int blockedCount = 0;
        OccupancyGrid grid = new OccupancyGrid(cars);

        // Starts two cells past the red car's position and checks every cell up to 17.
        for (int col = redCarEdge + 2; col < 18; col++)
        {
            if (grid.isOccupied(col))
            {
                blockedCount += 1;
            }

        }
        blockedCount += 1;
        return blockedCount;
    }
}
