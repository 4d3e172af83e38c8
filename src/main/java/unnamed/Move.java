/*
 * One hint step: either a slide of the car at carIndex to cell target, or a removal (target -1)
 * used when the red car leaves the board. Its toString returns label, which PuzzleBoard builds
 * from name, direction and distance.
 */
package unnamed;

public class Move implements HintStep
{
	public int carIndex;
	public int target;
	public boolean removal;
	public String label;

	public String toString()
	{
		return label;
	}
	
	public int getTarget()
	{
		return target;
	}

	public int getCarIndex()
	{
		return carIndex;
	}

	public boolean isRemoval()
	{
		return removal;
	}

	public Move(int carIndex, String label)
	{
		this.carIndex = carIndex;
		this.removal = true;
		this.target = -1;
		this.label = label;
	}

	public Move(int carIndex, int destPos, String label)
	{
		this.carIndex = carIndex;

		this.removal = false;
		this.target = destPos;
		this.label = label;
	}
}
