/*
 * Holds one A* frontier entry: a state, its path cost, its heuristic estimate and the parent and
 * step that reached it. Nodes compare by cost plus estimate, so a PriorityQueue yields the lowest
 * first, and parent links lead back to the start.
 */
package unnamed;

public class SearchNode implements Comparable {
	public int cost;
	public int heuristicCost;
	public HintStep action;
	public SearchNode parent;
	public SearchState state;

	public SearchNode(final SearchState state) {
		this.state = state;
	}
	
	public void setParent(SearchNode parent, HintStep action) {
		this.parent = parent;
		this.action = action;
	}
	
	public void setCost(int cost) {
		this.cost = cost;
	}
	
	public void setHeuristicCost(int heuristicCost) {
		this.heuristicCost = heuristicCost;
	}
	
	public int getCost() {
		return this.cost;
	}

	public int compareFScore(SearchNode other) {
		return (cost + heuristicCost) - (other.cost + other.heuristicCost);
	}

	@Override
	public int compareTo(Object o) {
		return compareFScore((SearchNode)o);
	}

	public SearchState getState() {
		return state;
	}

	public HintStep getAction() {
		return action;
	}

	public SearchNode getParent() {
		return parent;
	}
}
