/*
 * Integer rectangle edges kept alongside the scroll controller given at construction.
 */
package unnamed;

public class Bounds
{
	public final ScrollController scrollController;
	public int left, right;
	public int top, bottom;

	public Bounds(ScrollController scrollController)
	{
		this.scrollController = scrollController;
	}
}
