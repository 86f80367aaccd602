/* Stand-in for the Bukkit API (see README): a click on a slot of an open inventory. */
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable
{
	private final Inventory inventory;
	private final int slot;

	public InventoryClickEvent(Inventory inventory, int slot)
	{
		this.inventory = inventory;
		this.slot = slot;
	}

	public Inventory getClickedInventory()
	{
		return inventory;
	}

	public ItemStack getCurrentItem()
	{
		return inventory.getItem(slot);
	}

	public int getSlot()
	{
		return slot;
	}
}
