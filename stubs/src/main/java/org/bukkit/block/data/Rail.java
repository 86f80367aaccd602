/* Stand-in for the Bukkit API (see README): the data of a rail, its shape. */
package org.bukkit.block.data;

public class Rail extends BlockData
{
	public enum Shape
	{
		NORTH_SOUTH, EAST_WEST
	}

	private Shape shape = Shape.NORTH_SOUTH;

	public Shape getShape()
	{
		return shape;
	}

	public void setShape(Shape shape)
	{
		this.shape = shape;
	}
}
