package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * A* over SearchState with a step cost of 1. A Heuristic estimates the distance left, and
 * Integer.MAX_VALUE means the goal cannot be reached.
 */
public class AStarSearch {

	public boolean stopRequested = false;

	public final Heuristic heuristic;

	
	public AStarSearch(final Heuristic heuristic) {
		this.heuristic = heuristic;
	}

	

	/**
	 * Walks parents back to the root and prepends each action, giving start-to-goal order. The
	 * root contributes no action.
	 */
	public final List buildPath(SearchNode goalNode) {
		List list = new ArrayList();

		SearchNode tailNode = goalNode;
		for (SearchNode node = null; (node = tailNode.getParent()) != null; tailNode = node) {
			list.add(0, tailNode.getAction());
		}

		return list;
	}


	/**
	 * Returns null when the start is unreachable or a stop was requested. Returns a result with a
	 * null path when the frontier empties.
	 */
	public SearchResult search(final SearchState   state)
	{

		if (state.isGoal()) {
			return new SearchResult(this, new ArrayList(), 1, 1);
		}
		Set closedSet = new HashSet();
		final Map frontierMap = new HashMap();
		final PriorityQueue frontierQueue = new PriorityQueue();

		// add the initial search state
		final SearchNode startNode = new SearchNode(state);
		startNode.setCost(0);
		int heuristicValue = heuristic.estimate(state);
		if (heuristicValue == Integer.MAX_VALUE) {
			return null;
		}
		startNode.setHeuristicCost(heuristicValue);
		int numStatesExplored = 0;
		numStatesExplored++;

		// add the root search node
		frontierMap.put(state, startNode);
		frontierQueue.add(startNode);

		while (!frontierMap.isEmpty())
		{
			// get the lowest f cost on the frontier (as determined by priority queue)
			SearchNode node = (SearchNode) frontierQueue.poll();
			SearchState current = node.getState();

			// return the results of the search if finished
			if (current.isGoal()) {
				return new SearchResult(this, this.buildPath(node), numStatesExplored, frontierMap.size() + closedSet.size());
			}
			// else move from frontier set to explored set
			frontierMap.remove(current);
			closedSet.add(current);

			// examine the successors of the selected path
		    final List       actions  = current.getActions();
		    final Iterator   iterator = actions.iterator();
			HintStep action;
			
			for ( ; iterator.hasNext(); ) {
				action = (HintStep)iterator.next();
				// Checked once per successor. The flag is cleared so the next search runs.
				if (stopRequested) {
					stopRequested = false;
					return null;
				}
				numStatesExplored++;

				final SearchState nextState = current.apply(action);
				// States already expanded, or judged unreachable, are never revisited.
				if (closedSet.contains(nextState)) {
					continue;
				}
				int g = node.getCost() + 1;
				SearchNode nextFrontierNode = (SearchNode) frontierMap.get(nextState);
				if (nextFrontierNode != null)
				{
					if (nextFrontierNode.getCost() > g)
					{
						// PriorityQueue does not reorder on a cost change, so the node is removed
						// and added again.
						frontierQueue.remove(nextFrontierNode);
						nextFrontierNode.setCost(g);
						nextFrontierNode.setParent(node, action);
						frontierQueue.add(nextFrontierNode);
					}
				}
				else
				{
					int heuristicCost = heuristic.estimate(nextState);
					if (heuristicCost != Integer.MAX_VALUE) {
						SearchNode successor = new SearchNode(nextState);
						successor.setCost(g);
						successor.setHeuristicCost(heuristicCost);
						successor.setParent(node, action);
						frontierQueue.add(successor);
						frontierMap.put(nextState, successor);
					} else {
						// Unreachable successors go to the closed set so the heuristic is not
						// asked about them again.
						closedSet.add(nextState);
					}
				}
			}
		}
	    /* No path can be found */
		return new SearchResult(this, null, numStatesExplored, frontierMap.size() + closedSet.size());
	}
	
	public void setStopRequested(final boolean   requested) {
	    this.stopRequested = requested;
	}
}
