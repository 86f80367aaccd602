/* Stand-in for the Bukkit API (see README): a player places a block from the item in hand. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent
{
	private final ItemStack item;

	public BlockPlaceEvent(Block block, ItemStack item, Player player)
	{
		super(block, player);
		this.item = item;
	}

	public ItemStack getItemInHand()
	{
		return item;
	}
}
