/* Stand-in for the Bukkit API (see README): an entity with a position, a name, a velocity and passengers. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * Holds position, name, velocity and riders in plain fields.
 */
public class Entity
{
	private Location location;
	private String customName;
	private boolean customNameVisible;
	private boolean removed;
	private Vector velocity = new Vector(0, 0, 0);
	private final List<Player> passengers = new ArrayList<>();

	protected Entity(Location location)
	{
		this.location = location.clone();
	}

	public Location getLocation()
	{
		return location.clone();
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	public boolean teleport(Location location)
	{
		this.location = location.clone();
		return true;
	}

	public String getCustomName()
	{
		return customName;
	}

	public void setCustomName(String name)
	{
		customName = name;
	}

	public boolean isCustomNameVisible()
	{
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean visible)
	{
		customNameVisible = visible;
	}

	public Vector getVelocity()
	{
		return velocity.clone();
	}

	public void setVelocity(Vector velocity)
	{
		this.velocity = velocity.clone();
	}

	public void remove()
	{
		removed = true;
	}

	public boolean isValid()
	{
		return !removed;
	}

	public boolean isEmpty()
	{
		return passengers.isEmpty();
	}

	public List<Player> getPassengers()
	{
		// The live list, unlike Bukkit's, which is not linked to the entity's passengers.
		return passengers;
	}
}
