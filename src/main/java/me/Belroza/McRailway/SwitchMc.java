/*
 * Holds a track switch setting for one main line: a default Side plus a Side for each station and
 * each connected line of that line. update rebuilds both maps from the current McRailway.lines
 * entry and keeps settings for names still on the line. The constructor runs update at once, so
 * the line should already be registered. serialize and deserialize convert to and from the YAML
 * map form, and records without a String mainLine are rejected.
 */
package me.Belroza.McRailway;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;

@SerializableAs("SwitchMc")
public class SwitchMc implements ConfigurationSerializable
{
	public String mainLine;
	/**
	 * setDefoult never leaves this as DEFOULT, because null or DEFOULT become NORTH.
	 */
	private Side defoult = Side.NORTH;
	public HashMap<String, Side> stations = new HashMap<String, Side>();
	public HashMap<String, Side> lines = new HashMap<String, Side>();
	
	public SwitchMc(String mainLine)
	{
		this.mainLine = mainLine;
		update();
	}
	
	@SuppressWarnings("unchecked")
	private SwitchMc(Map<String, Object> args)
	{
		mainLine = (String) args.get("mainLine");
		setDefoult((Side) args.get("defoult"));
		stations = (HashMap<String, Side>) args.get("stations");
		lines = (HashMap<String, Side>) args.get("lines");
	}
	
	public static SwitchMc deserialize(Map<String, Object> args)
	{
		try
		{
			if(!args.containsKey("mainLine") || !(args.get("mainLine") instanceof String))
				throw new Exception();
			
			// A missing default becomes DEFOULT, which setDefoult in the constructor then turns
			// into NORTH.
			if(!args.containsKey("defoult") || !(args.get("defoult") instanceof Side))
				args.put("defoult", Side.DEFOULT);
			
			// A missing or non-map value is replaced by an empty map.
			if(args.containsKey("stations") && args.get("stations") instanceof HashMap<?, ?>)
			{
				// A non-empty map is rejected when its first key is not a String or its first value
				// is not a Side.
				if(!((HashMap<?, ?>) args.get("stations")).isEmpty()
						&& (!(((HashMap<?, ?>) args.get("stations")).entrySet().iterator().next().getKey() instanceof String)
						|| !(((HashMap<?, ?>) args.get("stations")).entrySet().iterator().next().getValue() instanceof Side)))
					throw new Exception();
			} else
				args.put("stations", new HashMap<String, Side>());
			
			if(args.containsKey("lines") && args.get("lines") instanceof HashMap<?, ?>)
			{
				if(!((HashMap<?, ?>) args.get("lines")).isEmpty()
						&& (!(((HashMap<?, ?>) args.get("lines")).entrySet().iterator().next().getKey() instanceof String)
						|| !(((HashMap<?, ?>) args.get("lines")).entrySet().iterator().next().getValue() instanceof Side)))
					throw new Exception();
			} else
				args.put("lines", new HashMap<String, Side>());
			
			return new SwitchMc(args);
		} catch(Exception e)
		{
			// Any failed check or cast yields null rather than an exception.
			return null;
		}
	}

	@Override
	public Map<String, Object> serialize()
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mainLine", mainLine);
		map.put("defoult", defoult.getSerialization());
		map.put("stations", stations.entrySet().stream().collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue().getSerialization())));
		map.put("lines", lines.entrySet().stream().collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue().getSerialization())));
		return map;
	}
	
	/**
	 * Example: a line with stations A, B and a stored map {B=NORTH, C=NORTH} gives {A=DEFOULT,
	 * B=NORTH}. Every current station starts as DEFOULT, and replace only overwrites keys already
	 * present, so C is dropped and order follows the line. Returns false and leaves both maps
	 * untouched when mainLine is not in McRailway.lines.
	 */
	public boolean update()
	{
		if(McRailway.lines.containsKey(mainLine))
		{
			LinkedHashMap<String, Side> stations = new LinkedHashMap<String, Side>();
			LinkedHashMap<String, Side> lines = new LinkedHashMap<String, Side>();
			
			McRailway.lines.get(mainLine).stations.forEach(s -> stations.put(s, Side.DEFOULT));
			McRailway.lines.get(mainLine).lines.forEach(s -> lines.put(s, Side.DEFOULT));
			
			this.stations.forEach((k, v) -> stations.replace(k, v));
			this.lines.forEach((k, v) -> lines.replace(k, v));
			
			// A LinkedHashMap is a HashMap, so the fields keep the line's order after this
			// assignment.
			this.stations = stations;
			this.lines = lines;
			return true;
		}
		return false;
	}

	public void setDefoult(Side side)
	{
		if(side != null && side != Side.DEFOULT)
			defoult = side;
		else
			defoult = Side.NORTH;
	}

	public Side getDefoult()
	{
		return defoult;
	}
}
