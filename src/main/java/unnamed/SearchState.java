/*
 * A searchable position: its legal steps, their results, and whether it is the goal.
 */
package unnamed;

import java.util.List;

public interface SearchState
{
    public SearchState apply(HintStep hintStep);
    public boolean isGoal();
    public List getActions();
}
