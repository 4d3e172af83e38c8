/*
 * A vehicle on the 6x6 board holds its type, the cell index of its first (leftmost or topmost)
 * cell and a one-char name. Equality uses all three fields, but ordering uses position only, which
 * lets PuzzleBoard keep its car arrays sorted and binary-search them.
 */
package unnamed;

public class Car implements Comparable
{
	public VehicleType type;
	public int position;
	public char name;

	public Car(VehicleType type, int position, char name)
	{
		set(type,position,name);
	}

	public void set(VehicleType type, int position, char name)
	{
		this.type = type;
		this.position = position;
		this.name = name;
	}

	public char getName()
	{
		return name;
	}

	public int getPosition()
	{
		return position;
	}

	public VehicleType getType()
	{
		return type;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public boolean equals(Object o)
	{
		if(this == o)
		{
			return true;
		}

		if(!(o instanceof Car))
		{
			return false;
		}

		Car c = (Car)o;
		return (type != c.type || position != c.position || name != c.name) ? false : true;
	}

	public int hashCode()
	{
		// Packs the fields into decimal places; e.g. ordinal 2, position 14, name 'A' (65) gives
		// 20000 + 1400 + 65 = 21465.
		return (type.ordinal() * 10000) + (position * 100) + name;
	}

	public int positionDifference(Car c)
	{
		return position - c.position;
	}

	/**
	 * Two cars on the same cell compare as 0 even if equals says they differ; a non-Car argument
	 * throws ClassCastException.
	 */
	public int compareTo(Object arg)
	{
		return this.positionDifference((Car)arg);
	}
}
