/* Stand-in for the Bukkit API (see README): a vehicle has moved. */
package org.bukkit.event.vehicle;

import org.bukkit.entity.Vehicle;

public class VehicleMoveEvent extends VehicleEvent
{
	public VehicleMoveEvent(Vehicle vehicle)
	{
		super(vehicle);
	}
}
