/*
 * Stand-in for the Bukkit API (see README): a world whose blocks are kept by coordinates, and the entities
 * spawned in it. Its blocks other than air are saved to a file when the server stops and read back at start.
 */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.block.data.Rail;
import org.bukkit.configuration.file.YamlConfiguration;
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

	/**
	 * Each block that is not air as x:y:z: [TYPE, a rail's shape or a sign's four lines].
	 */
	public void save(File file) throws IOException
	{
		YamlConfiguration yaml = new YamlConfiguration();
		blocks.forEach((key, block) -> {
			List<String> value = new ArrayList<>(List.of(block.getType().name()));
			if (block.getBlockData() instanceof Rail)
			{
				value.add(((Rail) block.getBlockData()).getShape().name());
			}
			if (block.getState() instanceof Sign)
			{
				for (int line = 0; line < 4; line++)
				{
					value.add(((Sign) block.getState()).getLine(line));
				}
			}
			if (block.getType() != Material.AIR)
			{
				yaml.set(key, value);
			}
		});
		yaml.save(file);
	}

	public void load(File file)
	{
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
		for (String key : yaml.getKeys(false))
		{
			String[] xyz = key.split(":");
			List<String> value = yaml.getStringList(key);
			Block block = getBlockAt(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
			block.setType(Material.valueOf(value.get(0)));
			if (block.getBlockData() instanceof Rail)
			{
				Rail rail = (Rail) block.getBlockData();
				rail.setShape(Rail.Shape.valueOf(value.get(1)));
				block.setBlockData(rail);
			}
			if (block.getState() instanceof Sign)
			{
				Sign sign = (Sign) block.getState();
				for (int line = 0; line < 4; line++)
				{
					sign.setLine(line, value.get(line + 1));
				}
				sign.update();
			}
		}
	}
}
