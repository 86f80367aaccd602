/* Stand-in for the Bukkit API (see README): a vector; multiply and normalize change it and return it. */
package org.bukkit.util;

public class Vector implements Cloneable
{
	private double x, y, z;

	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector multiply(double factor)
	{
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	public Vector normalize()
	{
		return multiply(1 / length());
	}

	public double length()
	{
		return Math.sqrt(x * x + y * y + z * z);
	}

	@Override
	public Vector clone()
	{
		return new Vector(x, y, z);
	}

	@Override
	public String toString()
	{
		return x + "," + y + "," + z;
	}
}
