/* Stand-in for the Bukkit API (see README): a position in a world. */
package org.bukkit;

/**
 * Unlike Bukkit's Location, this stub has no yaw or pitch and does not override equals or
 * hashCode, so two locations at the same coordinates are equal only when they are the same object.
 */
public class Location implements Cloneable
{
	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld()
	{
		return world;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
	{
		return z;
	}

	public void setX(double x)
	{
		this.x = x;
	}

	public void setY(double y)
	{
		this.y = y;
	}

	public void setZ(double z)
	{
		this.z = z;
	}

	public int getBlockX()
	{
		return (int) Math.floor(x);
	}

	public int getBlockY()
	{
		return (int) Math.floor(y);
	}

	public int getBlockZ()
	{
		return (int) Math.floor(z);
	}

	@Override
	public Location clone()
	{
		return new Location(world, x, y, z);
	}
}
