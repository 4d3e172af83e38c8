/*
 * Integer x and y starting at the origin, tied to the given scroll controller.
 */
package unnamed;

public class Point
{
	public final ScrollController scrollController;
	public int x;
	public int y;

	public Point(ScrollController scrollController)
	{
		this.scrollController = scrollController;
		this.x = 0;
		this.y = 0;
	}
}
