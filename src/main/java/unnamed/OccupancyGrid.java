/*
 * Tracks which of the 36 cells of a 6x6 board are covered, with cell index row*6+column. The
 * constructor marks every car through setVehicle, which picks the cell pattern by vehicle type.
 * The countFree methods then walk from a cell in one direction and count empty cells until the
 * first occupied cell or the board edge. PuzzleBoard builds one grid per state to size each car's
 * legal slides.
 */
package unnamed;

public class OccupancyGrid
{
	/**
	 * No bounds check: a car whose cells run past index 35 throws ArrayIndexOutOfBoundsException.
	 */
	public boolean[] occupied = new boolean[36];

	public OccupancyGrid(Car[] cars)
	{
		for(int i = 0; i < cars.length; i++)
		{
			setVehicle(cars[i],true);
		}
	}

	/**
	 * Marks or clears the cells of a vehicle standing at its position.
	 */
	public void setVehicle(Car car, boolean value)
	{
		int pos = car.getPosition();

		switch(car.getType())
		{
		case RedCar:
		case HorizontalCar:
			setHorizontalCar(pos,value);
			break;
		case VerticalCar:
			setVerticalCar(pos,value);
			break;
		case HorizontalTruck:
			setHorizontalTruck(pos,value);
			break;
		case VerticalTruck:
			setVerticalTruck(pos,value);
			break;
		// InvalidVehicle has no cell pattern, so it lands here.
		default:
			throw new RuntimeException("Invalid car type.");
		}
	}

	public void setHorizontalCar(int pos, boolean value)
	{
		occupied[pos + 1] = value;
		occupied[pos] = value;
	}

	public void setHorizontalTruck(int pos, boolean value)
	{
		occupied[pos + 2] = value;
		occupied[pos + 1] = value;
		occupied[pos] = value;
	}

	public void setVerticalCar(int pos, boolean value)
	{
		occupied[pos + 6] = value;
		occupied[pos] = value;
	}

	public void setVerticalTruck(int pos, boolean value)
	{
		occupied[pos + 12] = value;
		occupied[pos + 6] = value;
		occupied[pos] = value;
	}

	public int countFreeBelow(int pos)
	{
		int row = pos / 6;
		
		if(row == 5)
		{
			return 0;
		}

		int count = 0;
		// Number of rows below this one; e.g. pos 14 (row 2) gives 3, so cells 20, 26 and 32 are
		// checked.
		int maxDist = 6 - row - 1;

		for(int i = 1; i <= maxDist; i++)
		{
			if(occupied[pos + (i * 6)])
			{
				return count;
			}
			else
			{
				count++;
			}
		}

		return count;
	}

	public int countFreeLeft(int pos)
	{
		int column = pos % 6;
		int count = 0;

		if(column == 0)
		{
			return 0;
		}
		
		// Exactly column cells lie to the left in the same row, so the walk never wraps into the
		// row above; e.g. pos 15 (column 3) checks 14, 13 and 12.
		for(int i = 1; i <= column; i++)
		{
			if(occupied[pos - i])
			{
				return count;
			}
			else
			{
				count++;
			}
		}

		return count;
	}

	public int countFreeRight(int pos)
	{
		int column = pos % 6;
		
		if(column == 5)
		{
			return 0;
		}
		
		int count = 0;
		// Cells to the right in this row; e.g. pos 14 (column 2) gives 3, checking 15, 16 and 17.
		int maxDist = 6 - column - 1;

		for(int i = 1; i <= maxDist; i++)
		{
			if(occupied[pos + i])
			{
				return count;
			}
			else
			{
				count++;
			}
		}

		return count;
	}

	public int countFreeAbove(int pos)
	{
		int row = pos / 6;
		int count = 0;

		if(row == 0)
		{
			return 0;
		}
		
		for(int i = 1; i <= row; i++)
		{
			if(occupied[pos - (i * 6)])
			{
				return count;
			}
			else
			{
				count++;
			}
		}

		return count;
	}

	public boolean isOccupied(int i)
	{
		return occupied[i];
	}
}
