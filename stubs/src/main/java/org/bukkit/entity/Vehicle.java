/* Stand-in for the Bukkit API (see README): an entity that can be ridden. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Vehicle extends Entity
{
	protected Vehicle(Location location)
	{
		super(location);
	}
}
