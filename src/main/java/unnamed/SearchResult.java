/*
 * Bundles an A* outcome: the step list, two counters and an effective branching factor.
 */
package unnamed;

import java.util.List;

public class SearchResult {
	public final double branchingFactor;
	public final List solutionPath;
	public final int states;
	public final int nodesExpanded;
	public final AStarSearch source;

	
	public SearchResult(AStarSearch parent, final List path,
					    final int states, final int expanded)
	{
		source  = parent;
		solutionPath = path;
		this.states = states;
		nodesExpanded = expanded;
		
		if (path == null || path.size() == 0) {
			branchingFactor = 0.0f;
		}
		else {
			// The b with b to the power of path length equal to states: 27 over a 3-step path
			// gives 3.0.
			branchingFactor = Math.pow(states, 1.0d / path.size());
		}
	}
	
}
