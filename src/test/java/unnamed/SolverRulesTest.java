/*
 * Checks the puzzle rules that the hints and pars depend on, using boards built from short texts.
 * The helper methods find a board's moves by their printed labels, so each test can apply a named
 * move and compare the resulting boards. The tests cover the legal moves, the red car's exit as a
 * removal, immutability and equality, occupancy counts, and the A* search. The search tests cover
 * path length, replay to the goal, no-path and stop cases, and reparenting on a small letter
 * graph.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/** The rules the hints and pars rest on: board moves, removal, equality, and the A* search. */
public class SolverRulesTest {
    /** Truck O on the top row, car A upright in column 3 blocking the red car X in row 2. */
    static final String BLOCKED = "001O310A021X";

    static PuzzleBoard board(String text) {
        return new PuzzleBoard(text.toCharArray());
    }

    /**
     * Scans getActions for the move whose text equals the label. Throwing AssertionError makes a
     * missing move fail the test with that label.
     */
    static Move action(PuzzleBoard board, String label) {
        for (Object move : board.getActions()) {
            if (move.toString().equals(label)) {
                return (Move) move;
            }
        }
        throw new AssertionError("no move " + label);
    }

    /**
     * Uses a set so that the comparison ignores the order of the moves.
     */
    static Set<String> labels(PuzzleBoard board) {
        Set<String> labels = new HashSet<>();
        for (Object move : board.getActions()) {
            labels.add(move.toString());
        }
        return labels;
    }

    @Test
    public void movesStopAtOtherVehiclesAndTheEdges() {
        // XR1 is the red car's only move, because A stands in its row; XR6 only appears once A is
        // out of the way.
        assertEquals(new HashSet<>(Arrays.asList("OR1", "OR2", "OR3", "AD1", "AD2", "AD3", "AU1", "XR1")),
                labels(board(BLOCKED)));
    }

    @Test
    public void redCarLeavesOnlyThroughAClearRow() {
        PuzzleBoard open = (PuzzleBoard) board(BLOCKED).apply(action(board(BLOCKED), "AU1"));
        Move exit = action(open, "XR6");
        assertTrue(exit.isRemoval());
        PuzzleBoard solved = (PuzzleBoard) open.apply(exit);
        assertTrue(solved.isGoal());
        // The exit removes the red car, so two cars remain and a solved board offers no moves.
        assertEquals(2, solved.getCars().length);
        assertTrue(solved.getActions().isEmpty());
        assertFalse(labels(board(BLOCKED)).contains("XR6"));
    }

    @Test
    public void uprightMovesKeepTheCarsInOrderAndLeaveTheBoardAsItWas() {
        PuzzleBoard start = board(BLOCKED);
        String before = start.toString();
        assertEquals(board("001O300A021X"), start.apply(action(start, "AU1")));
        assertEquals(board("001O021X340A"), start.apply(action(start, "AD3")));
        // Apply returns new boards, and the start board's text is unchanged afterwards.
        assertEquals(before, start.toString());
    }

    @Test
    public void boardsAreEqualByTheirCarsAlone() {
        PuzzleBoard start = board(BLOCKED);
        // The board built with the true flag equals the start board, although the test near the
        // end shows that the same flag makes a search end at once; equality ignores the flag.
        assertEquals(start, new PuzzleBoard(start.getCars(), true));
        assertEquals(start.hashCode(), board(BLOCKED).hashCode());
        assertNotEquals(start, board("001O320A021X"));
    }

    @Test
    public void occupancyCountsFreeCellsUpToAVehicleOrTheEdge() {
        // Each count starts from a single cell index and stops at the first occupied cell or the
        // board's edge.
        OccupancyGrid grid = new OccupancyGrid(board(BLOCKED).getCars());
        assertEquals(1, grid.countFreeRight(13));
        assertEquals(0, grid.countFreeLeft(12));
        assertEquals(3, grid.countFreeBelow(15));
        assertEquals(1, grid.countFreeAbove(9));
        assertEquals(3, grid.countFreeRight(2));
        assertEquals(0, grid.countFreeRight(5));
    }

    @Test
    public void searchFindsTheShortestPathWithTheExitCounted() {
        // A goes up one or down two, then the red car drives out.
        SearchResult result = new AStarSearch(new BlockingCarCounter()).search(board(BLOCKED));
        // The path holds two steps: A's move and the red car's exit, which counts as a step.
        assertEquals(2, result.solutionPath.size());
        SearchState state = board(BLOCKED);
        // Replaying the steps from a fresh start board must reach the goal.
        for (Object step : result.solutionPath) {
            state = state.apply((HintStep) step);
        }
        assertTrue(state.isGoal());
        assertEquals(0, new AStarSearch(new BlockingCarCounter())
                .search(new PuzzleBoard(board(BLOCKED).getCars(), true)).solutionPath.size());
    }

    @Test
    public void searchWithoutAWayOutEndsWithNoPath() {
        // A car across in the red car's row can never leave it.
        assertNull(new AStarSearch(new BlockingCarCounter()).search(board("021X321A")).solutionPath);
        // An estimate of Integer.MAX_VALUE makes search return null itself.
        assertNull(new AStarSearch(state -> Integer.MAX_VALUE).search(board(BLOCKED)));
    }

    @Test
    public void stoppedSearchGivesNothingAndTheNextOneRuns() {
        AStarSearch search = new AStarSearch(new BlockingCarCounter());
        search.setStopRequested(true);
        // The stop request only affects this call; the next search runs fully.
        assertNull(search.search(board(BLOCKED)));
        assertEquals(2, search.search(board(BLOCKED)).solutionPath.size());
    }

    /** A node of a small graph: its name is the step that reaches it. */
    static class Node implements SearchState, HintStep {
        /**
         * Each letter in a value is a successor of its key; estimates serve as the heuristic.
         */
        static Map<String, String> edges = Map.of("S", "AB", "A", "C", "C", "D", "B", "D", "D", "G");
        static Map<String, Integer> estimates = Map.of("S", 0, "A", 0, "B", 3, "C", 0, "D", 2, "G", 0);
        final String name;

        Node(String name) {
            this.name = name;
        }

        /**
         * The step is the node it reaches, so applying it simply returns it.
         */
        public SearchState apply(HintStep step) {
            return (Node) step;
        }

        public boolean isGoal() {
            return name.equals("G");
        }

        public List getActions() {
            List<Node> next = new ArrayList<>();
            // A node with no edges, such as G, gets an empty list.
            for (char c : edges.getOrDefault(name, "").toCharArray()) {
                next.add(new Node(String.valueOf(c)));
            }
            return next;
        }

        public boolean equals(Object o) {
            return o instanceof Node && ((Node) o).name.equals(name);
        }

        public int hashCode() {
            return name.hashCode();
        }

        public String toString() {
            return name;
        }
    }

    @Test
    public void cheaperWayToAWaitingStateReplacesItsParent() {
        // D is first reached through A and C; B reaches it one step sooner before it is expanded.
        SearchResult result = new AStarSearch(state -> Node.estimates.get(state.toString())).search(new Node("S"));
        // With each step costing one, f(A)=1, f(B)=4, f(C)=2 and f(D)=3+2=5 via C. Expanding B
        // gives D g=2, f=4<5, so D's parent becomes B, and then f(G)=3.
        assertEquals("[B, D, G]", result.solutionPath.toString());
    }
}
