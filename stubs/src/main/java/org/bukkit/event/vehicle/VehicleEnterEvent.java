/* Stand-in for the Bukkit API (see README): a player gets into a vehicle, unless the event is cancelled. */
package org.bukkit.event.vehicle;

import org.bukkit.entity.Vehicle;
import org.bukkit.event.Cancellable;

public class VehicleEnterEvent extends VehicleEvent implements Cancellable
{
	public VehicleEnterEvent(Vehicle vehicle)
	{
		super(vehicle);
	}
}
