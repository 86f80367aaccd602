package me.Belroza.McRailway;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;

/**
 * The way a switch sends a train. DEFOULT stands for the switch's own default side.
 */
public enum Side implements ConfigurationSerializable
{
	NORTH, EAST, SOUTH, WEST, DEFOULT;

	/**
	 * What SwitchMc.serialize writes for a side: its map under the alias registered in DataManager, so it
	 * reads back as a Side through deserialize.
	 */
	public Map<String, Object> getSerialization()
	{
		Map<String, Object> map = serialize();
		map.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, "Side");
		return map;
	}

	@Override
	public Map<String, Object> serialize()
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("side", name());
		return map;
	}

	public static Side deserialize(Map<String, Object> args)
	{
		return valueOf((String) args.get("side"));
	}
}
