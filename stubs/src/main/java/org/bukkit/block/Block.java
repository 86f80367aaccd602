/* Stand-in for the Bukkit API (see README): a block of the world, with its type, its data and, for a sign, its lines. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Rail;

public class Block
{
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private BlockData data = new BlockData();
	String[] lines = {"", "", "", ""};

	public Block(World world, int x, int y, int z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType()
	{
		return type;
	}

	public void setType(Material type)
	{
		this.type = type;
		data = type == Material.RAIL ? new Rail() : new BlockData();
		lines = new String[] {"", "", "", ""};
	}

	public Location getLocation()
	{
		return new Location(world, x, y, z);
	}

	public BlockState getState()
	{
		return type.name().endsWith("_SIGN") ? new Sign(this) : new BlockState(this);
	}

	public BlockData getBlockData()
	{
		return data.clone();
	}

	public void setBlockData(BlockData data)
	{
		this.data = data.clone();
	}
}
