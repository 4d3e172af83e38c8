/*
 * Search state for the sliding-car puzzle: an array of cars plus a solved flag, true when no red
 * car 'X' remains. A board is parsed from four-char car records, and getActions lists every legal
 * slide using an OccupancyGrid built on each call. apply returns a new board for a Move and leaves
 * this one unchanged, assuming the array is sorted by position as Car's ordering defines. equals
 * and hashCode compare the car arrays element by element, so equal layouts match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PuzzleBoard implements SearchState
{
	public final Car[] cars;
	public final boolean solved;

	public PuzzleBoard(char[] buffer)
	{
		this(buffer,buffer.length);
	}

	public PuzzleBoard(char[] buffer, int pos)
	{
		// Each car takes four chars: column, row, orientation flag ('0' = vertical), name
		int carCount = pos / 4;
		this.cars = new Car[carCount];
		// type carries over from the previous car when a name falls outside the listed ranges.
		VehicleType type = VehicleType.HorizontalCar;

		boolean gameSolved = true;

		for(int i = 0; i < carCount; i++)
		{
			int offset = (i * 4);
			// Column plus row times six; e.g. chars '3','2' give 3 + 2*6 = 15.
			int position = (buffer[offset + 0] - '0') + ((buffer[offset + 1] - '0') * 6);
			char name = buffer[offset + 3];

			if(buffer[offset + 2] == '0')
			{
				if(name >= 'A' && name <= 'N')
				{
					type = VehicleType.VerticalCar;
				}
				else if(name >= 'O' && name <= 'W')
				{
					type = VehicleType.VerticalTruck;
				}
			}
			else
			{
				if(name == 'X')
				{
					// Any red car makes the board unsolved; a board without 'X' starts solved.
					gameSolved = false;
					type = VehicleType.RedCar;
				}
				else if(name >= 'A' && name <= 'N')
				{
					type = VehicleType.HorizontalCar;
				}
				else if(name >= 'O' && name <= 'W')
				{
					type = VehicleType.HorizontalTruck;
				}
			}

			cars[i] = new Car(type,position,name);
		}

		this.solved = gameSolved;
	}

	public PuzzleBoard(Car[] cars, boolean solved)
	{
		this.cars = cars;
		this.solved = solved;
	}

	public Car[] getCars()
	{
		return cars;
	}
	
	@Override
	public SearchState apply(HintStep step)
	{
		Move m = (Move)step;
		int oldIndex = m.getCarIndex();

		Car[] newCars;

		if(m.isRemoval())
		{
			// Drops the car at oldIndex; e.g. with 5 cars and index 2, slots 0-1 are copied, then
			// cars 3-4 go into slots 2-3. The result is marked solved, so it yields no further
			// actions.
			newCars = new Car[cars.length - 1];
			System.arraycopy(cars,0,newCars,0,oldIndex);
			System.arraycopy(cars,oldIndex + 1,newCars,oldIndex,newCars.length - oldIndex);
			return new PuzzleBoard(newCars,true);
		}

		VehicleType type = cars[oldIndex].getType();

		// A horizontal slide stays within one row and cannot pass another car, so position order
		// holds and only one entry changes.
		if(type == VehicleType.HorizontalCar || type == VehicleType.HorizontalTruck || type == VehicleType.RedCar)
		{
			newCars = cars.clone();
			newCars[oldIndex] = new Car(type,m.getTarget(),cars[oldIndex].getName());
			return new PuzzleBoard(newCars,false);
		}
		else
		{
			newCars = cars;
		}

		// A vertical move changes the car's place in the position-sorted array
		int length = newCars.length;
		int srcPos = newCars[oldIndex].getPosition();
		int destPos = m.getTarget();
		Car tmp = new Car(type,destPos,cars[oldIndex].getName());
		// The destination cell is free, so no car starts there and binarySearch returns
		// -(insertion point) - 1; this line recovers the insertion point.
		int index = -(Arrays.binarySearch(newCars,tmp) + 1);

		// Moving down: the insertion point counts the old entry, so the cars between shift left
		// one slot and the car lands at index - 1. E.g. oldIndex 1 and index 4: slot 0 is copied,
		// cars 2-3 go to slots 1-2, the car goes to slot 3, and the rest is copied from 4.
		if(destPos > srcPos)
		{
			newCars = new Car[length];
			System.arraycopy(cars,0,newCars,0,oldIndex);
			System.arraycopy(cars,oldIndex + 1,newCars,oldIndex,index - oldIndex - 1);
			newCars[index - 1] = tmp;
			System.arraycopy(cars,index,newCars,index,length - index);
			return new PuzzleBoard(newCars,false);
		}
		else
		{
			newCars = new Car[length];
			System.arraycopy(cars,0,newCars,0,index);
			newCars[index] = tmp;
			System.arraycopy(cars,index,newCars,index + 1,oldIndex - index);
			System.arraycopy(cars,oldIndex + 1,newCars,oldIndex + 1,length - oldIndex - 1);
			return new PuzzleBoard(newCars,false);
		}
	}

	@Override
	public List getActions()
	{
		ArrayList list = new ArrayList();

		// A solved board has no moves, which ends that branch of the search.
		if(solved)
		{
			return list;
		}
		
		// Built once from this board and shared by every addMoves call.
		OccupancyGrid grid = new OccupancyGrid(cars);
		
		for(int i = 0; i < cars.length; i++)
		{
			addMoves(i,list,grid);
		}
		
		return list;
	}
	
	@Override
	public boolean isGoal()
	{
		return solved;
	}

	public boolean equals(Object o)
	{
		if(this == o)
		{
			return true;
		}

		if(!(o instanceof PuzzleBoard))
		{
			return false;
		}

		PuzzleBoard cb = (PuzzleBoard)o;
		return Arrays.equals(cars,cb.cars);
	}

	public int hashCode()
	{
		return Arrays.hashCode(cars);
	}

	public String toString()
	{
		// 36 cells are filled with '.', then each car writes its name over its cells, giving six
		// rows of six chars joined together.
		StringBuffer buffer = new StringBuffer(36);
		buffer.setLength(36);

		for(int i = 0; i < buffer.length(); i++)
		{
			buffer.setCharAt(i,'.');
		}

		for(int i = 0; i < cars.length; i++)
		{
			VehicleType type = cars[i].getType();
			char name = cars[i].getName();
			int pos = cars[i].getPosition();

			if(type == VehicleType.RedCar || type == VehicleType.HorizontalCar)
			{
				buffer.setCharAt(pos,name);
				buffer.setCharAt(pos + 1,name);
			}
			else if(type == VehicleType.HorizontalTruck)
			{
				buffer.setCharAt(pos,name);
				buffer.setCharAt(pos + 1,name);
				buffer.setCharAt(pos + 2,name);
			}
			else if(type == VehicleType.VerticalCar)
			{
				buffer.setCharAt(pos,name);
				buffer.setCharAt(pos + 6,name);
			}
			else
			{
				buffer.setCharAt(pos,name);
				buffer.setCharAt(pos + 6,name);
				buffer.setCharAt(pos + 12,name);
			}
		}

		return buffer.toString();
	}
	
	public final void addMoves(int index, List list, OccupancyGrid grid)
	{
		VehicleType type = cars[index].getType();
		int position = cars[index].getPosition();
		
		// Labels are name, direction letter and distance digit, e.g. "AR2"; distances stay under
		// 10, so forDigit gives one char.
		StringBuffer buffer = new StringBuffer(3);
		buffer.setLength(3);
		buffer.setCharAt(0,cars[index].getName());
		
		if(type == VehicleType.RedCar || type == VehicleType.HorizontalCar || type == VehicleType.HorizontalTruck)
		{
			// pos is the car's rightmost cell; e.g. a truck at 12 gives 14, so free cells are
			// counted from its front end.
			int pos = position + (type == VehicleType.HorizontalTruck ? 3 : 2) - 1;
			int spaceRight = grid.countFreeRight(pos);
			buffer.setCharAt(1,'R');
			
			if(type == VehicleType.RedCar)
			{
				// mod counts the cells from the car's left end to the right edge, and the exit
				// needs every cell beyond the car to be free. E.g. at position 14 (column 2), mod
				// is 4, and the removal is added when spaceRight is 2.
				int mod = (6 - (position % 6));
				
				if(spaceRight == mod - 2)
				{
					buffer.setCharAt(2,Character.forDigit(mod,10));
					list.add(new Move(index,buffer.toString()));
				}
			}
			
			for(int i = 1; i <= spaceRight; i++)
			{
				buffer.setCharAt(2,Character.forDigit(i,10));
				list.add(new Move(index,position + i,buffer.toString()));
			}
			
			int spaceLeft = grid.countFreeLeft(position);
			buffer.setCharAt(1,'L');
			
			for(int i = 1; i <= spaceLeft; i++)
			{
				buffer.setCharAt(2,Character.forDigit(i,10));
				list.add(new Move(index,position - i,buffer.toString()));
			}
		}
		else
		{
			// pos is the bottom cell, adding 6 per extra length; e.g. a vertical truck at 3 gives
			// 15.
			int pos = position + ((type == VehicleType.VerticalTruck ? 3 : 2) - 1) * 6;
			int spaceDown = grid.countFreeBelow(pos);
			buffer.setCharAt(1,'D');
			
			for(int i = 1; i <= spaceDown; i++)
			{
				buffer.setCharAt(2,Character.forDigit(i,10));
				list.add(new Move(index,position + (i * 6),buffer.toString()));
			}
			
			int spaceUp = grid.countFreeAbove(position);
			buffer.setCharAt(1,'U');
			
			for(int i = 1; i <= spaceUp; i++)
			{
				buffer.setCharAt(2,Character.forDigit(i,10));
				list.add(new Move(index,position - (i * 6),buffer.toString()));
			}
		}
	}
}
