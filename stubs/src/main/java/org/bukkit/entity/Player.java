/* Stand-in for the Bukkit API (see README): an online player; what it is sent is printed as [Name] text. */
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.permissions.Permission;

public class Player extends OfflinePlayer implements CommandSender
{
	private final Server server;
	private final Map<String, Boolean> permissions = new HashMap<>();
	private boolean op;
	private boolean sneaking;
	private Block target;
	private Inventory openInventory;

	public Player(Server server, String name, UUID uuid)
	{
		super(name, uuid);
		this.server = server;
	}

	@Override
	public void sendMessage(String message)
	{
		server.getConsoleSender().sendMessage("[" + getName() + "] " + message);
	}

	/**
	 * What was set for this player, else the default that the plug-in's plugin.yml gives the node.
	 */
	public boolean hasPermission(Permission permission)
	{
		Boolean set = permissions.get(permission.getName());
		return set != null ? set : server.isPermittedByDefault(permission.getName(), op);
	}

	public void setPermission(String node, boolean value)
	{
		permissions.put(node, value);
	}

	public void setOp(boolean op)
	{
		this.op = op;
	}

	public boolean isOnline()
	{
		return server.getPlayer(getUniqueId()) == this;
	}

	public boolean isSneaking()
	{
		return sneaking;
	}

	public void setSneaking(boolean sneaking)
	{
		this.sneaking = sneaking;
	}

	/**
	 * The block the player looks at, or null when that is air or nothing was looked at.
	 */
	public Block getTargetBlockExact(int maxDistance)
	{
		return target == null || target.getType() == Material.AIR ? null : target;
	}

	public void setTarget(Block block)
	{
		target = block;
	}

	public void openInventory(Inventory inventory)
	{
		openInventory = inventory;
	}

	public Inventory getOpenInventory()
	{
		return openInventory;
	}
}
