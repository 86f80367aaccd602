/* Stand-in for the Bukkit API (see README): the data of a block, handed out and taken back as copies. */
package org.bukkit.block.data;

public class BlockData implements Cloneable
{
	@Override
	public BlockData clone()
	{
		try
		{
			return (BlockData) super.clone();
		} catch (CloneNotSupportedException e)
		{
			throw new AssertionError(e);
		}
	}
}
