/* Stand-in for the Bukkit API (see README): a minecart; it moves only where the stand-in server moves it. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Minecart extends Vehicle
{
	private double maxSpeed = 0.4;
	private boolean slowWhenEmpty = true;

	public Minecart(Location location)
	{
		super(location);
	}

	public double getMaxSpeed()
	{
		return maxSpeed;
	}

	public void setMaxSpeed(double speed)
	{
		maxSpeed = speed;
	}

	public void setSlowWhenEmpty(boolean slow)
	{
		slowWhenEmpty = slow;
	}
}
