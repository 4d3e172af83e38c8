/*
 * Vehicle kinds by orientation and length; validTypeCount excludes the final InvalidVehicle.
 */
package unnamed;

public enum VehicleType
{
	RedCar,
	HorizontalCar,
	VerticalCar,
	HorizontalTruck,
	VerticalTruck,
	InvalidVehicle;

	public static final int validTypeCount = values().length - 1;
}
