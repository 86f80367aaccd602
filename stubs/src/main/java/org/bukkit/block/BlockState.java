/* Stand-in for the Bukkit API (see README): a copy of a block's state, written back by update. */
package org.bukkit.block;

public class BlockState
{
	protected final Block block;

	BlockState(Block block)
	{
		this.block = block;
	}

	public boolean update()
	{
		return true;
	}
}
