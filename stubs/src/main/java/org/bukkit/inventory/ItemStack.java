/* Stand-in for the Bukkit API (see README): a stack of items; its meta is handed out and stored as copies. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private Material type;
	private final int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type)
	{
		this(type, 1);
	}

	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}

	public Material getType()
	{
		return type;
	}

	public void setType(Material type)
	{
		this.type = type;
	}

	public int getAmount()
	{
		return amount;
	}

	public ItemMeta getItemMeta()
	{
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta)
	{
		this.meta = meta.clone();
		return true;
	}
}
