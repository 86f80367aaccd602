/* Stand-in for the Bukkit API (see README): a player breaks a block; it goes unless the event is cancelled. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockBreakEvent extends BlockEvent
{
	public BlockBreakEvent(Block block, Player player)
	{
		super(block, player);
	}
}
