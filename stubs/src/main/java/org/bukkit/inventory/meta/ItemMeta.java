/* Stand-in for the Bukkit API (see README): an item's display name ("" when none is set) and lore. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta implements Cloneable
{
	private String displayName = "";
	private List<String> lore;

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String name)
	{
		displayName = name;
	}

	public List<String> getLore()
	{
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore)
	{
		this.lore = new ArrayList<>(lore);
	}

	@Override
	public ItemMeta clone()
	{
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.lore = lore;
		return copy;
	}
}
