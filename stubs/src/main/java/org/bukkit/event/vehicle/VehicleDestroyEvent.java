/* Stand-in for the Bukkit API (see README): a vehicle is broken; it goes, dropping its item, unless the event is cancelled. */
package org.bukkit.event.vehicle;

import org.bukkit.entity.Vehicle;
import org.bukkit.event.Cancellable;

public class VehicleDestroyEvent extends VehicleEvent implements Cancellable
{
	public VehicleDestroyEvent(Vehicle vehicle)
	{
		super(vehicle);
	}
}
