/* Stand-in for the Bukkit API (see README): a world whose blocks are kept by coordinates, and the entities spawned in it. */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;

public class World
{
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public World(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public Block getBlockAt(int x, int y, int z)
	{
		return blocks.computeIfAbsent(x + ":" + y + ":" + z, key -> new Block(this, x, y, z));
	}

	public Block getBlockAt(Location location)
	{
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	/**
	 * Minecarts are the only entities the stand-in spawns.
	 */
	public Entity spawnEntity(Location location, EntityType type)
	{
		Entity entity = new Minecart(location);
		entities.add(entity);
		return entity;
	}

	/**
	 * Every entity spawned, in the order they appeared, removed ones too.
	 */
	public List<Entity> getEntities()
	{
		return entities;
	}
}
