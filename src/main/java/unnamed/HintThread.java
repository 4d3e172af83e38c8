package unnamed;

import java.util.Arrays;

/**
 * The hint search: solves the board as the cars stand now and publishes the path for the replay.
 * A search stopped by a reset publishes nothing.
 */
public class HintThread extends Thread {
    public final PuzzleController controller;

    public HintThread(PuzzleController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Car[] current = controller.board.getCars();
        Car[] cars = new Car[current.length];
        for (int i = 0; i < cars.length; i++) {
            cars[i] = new Car(current[i].getType(), current[i].getPosition(), current[i].getName());
        }
        // PuzzleBoard's search needs the cars sorted by position.
        Arrays.sort(cars);
        SearchResult result = controller.solver.search(new PuzzleBoard(cars, false));
        if (result != null && result.solutionPath != null && !result.solutionPath.isEmpty()) {
            // The path is in place before replaying is seen; hintUsed marks that a hint was used.
            controller.hintSequence = result;
            controller.hintUsed = true;
            controller.replaying = true;
        }
    }
}
