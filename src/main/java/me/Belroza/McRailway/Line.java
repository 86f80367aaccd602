/*
 * Describes one railway line as a YAML-storable object. It holds an owner and members, stored
 * either as UUIDs or as player names depending on a flag fixed at construction, plus ordered
 * station and line names. serialize writes only the identity fields of the chosen mode. The static
 * deserialize fills every missing or wrongly typed key with a default before the private map
 * constructor casts the values, and returns null when a check fails.
 */
package me.Belroza.McRailway;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;
import org.bukkit.entity.Player;

@SerializableAs("Line")
public class Line implements ConfigurationSerializable
{
	/**
	 * Fixed per line. When true, owner and members are used; when false, ownerName and membersName
	 * are used. The other pair stays null or empty.
	 */
	public final boolean uuid;

	public UUID owner;
	public HashSet<UUID> members = new HashSet<UUID>();

	public String ownerName;
	public HashSet<String> membersName = new HashSet<String>();

	/**
	 * Insertion-ordered. SwitchMc.update builds its maps from these sets in this order.
	 */
	public LinkedHashSet<String> stations = new LinkedHashSet<String>();
	public LinkedHashSet<String> lines = new LinkedHashSet<String>();

	public Line(Player owner, boolean uuid)
	{
		if (uuid)
		{
			this.owner = owner.getUniqueId();
			this.uuid = true;
		} else
		{
			ownerName = owner.getName();
			this.uuid = false;
		}
	}

	@SuppressWarnings("unchecked")
	private Line(Map<String, Object> args)
	{
		// The unboxing relies on deserialize having already stored a Boolean under this key.
		uuid = (boolean) args.get("uuid");

		// A null or malformed owner string makes fromString throw, which leaves owner null.
		// Members that fail to parse are skipped one at a time.
		try
		{
			owner = UUID.fromString((String) args.get("owner"));
		} catch (Exception e)
		{
			owner = null;
		}

		for (String member : (HashSet<String>) args.get("members"))
		{
			try
			{
				members.add(UUID.fromString(member));
			} catch (Exception e)
			{
			}
		}

		ownerName = (String) args.get("ownerName");
		membersName = (HashSet<String>) args.get("membersName");
		stations = (LinkedHashSet<String>) args.get("stations");
		lines = (LinkedHashSet<String>) args.get("lines");
	}

	@Override
	public Map<String, Object> serialize()
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uuid", uuid);

		if (uuid)
		{
			if (owner != null)
			{
				map.put("owner", owner.toString());
			} else
			{
				map.put("owner", null);
			}
			map.put("members", members.stream().map(e -> e.toString()).collect(Collectors.toSet()));
		} else
		{
			map.put("ownerName", ownerName);
			map.put("membersName", membersName);
		}

		map.put("stations", stations);
		map.put("lines", lines);
		return map;
	}

	public static Line deserialize(Map<String, Object> args)
	{
		try
		{
			// Example: for a name-based line, serialize wrote no owner or members. Here owner is
			// set to null and members to an empty set, so the constructor ends with owner null and
			// no member UUIDs.
			if (!args.containsKey("uuid") || !(args.get("uuid") instanceof Boolean))
			{
				args.put("uuid", false);
			}

			if (!args.containsKey("owner") || !(args.get("owner") instanceof String))
			{
				args.put("owner", null);
			}

			// Only the first element is checked. An empty set passes, and a first element that is
			// not a String aborts the whole load.
			if (args.containsKey("members") && args.get("members") instanceof HashSet<?>)
			{
				if (((HashSet<?>) args.get("members")).isEmpty()
						|| ((HashSet<?>) args.get("members")).iterator().next() instanceof String)
				{

				} else
				{
					throw new Exception();
				}
			} else
			{
				args.put("members", new HashSet<String>());
			}

			if (!args.containsKey("ownerName") || !(args.get("ownerName") instanceof String))
			{
				args.put("ownerName", null);
			}

			if (args.containsKey("membersName") && args.get("membersName") instanceof HashSet<?>)
			{
				if (((HashSet<?>) args.get("membersName")).isEmpty()
						|| ((HashSet<?>) args.get("membersName")).iterator().next() instanceof String)
				{

				} else
				{
					throw new Exception();
				}
			} else
			{
				args.put("membersName", new HashSet<String>());
			}

			if (args.containsKey("stations") && args.get("stations") instanceof LinkedHashSet<?>)
			{
				if (((LinkedHashSet<?>) args.get("stations")).isEmpty()
						|| ((LinkedHashSet<?>) args.get("stations")).iterator().next() instanceof String)
				{

				} else
				{
					throw new Exception();
				}
			} else
			{
				args.put("stations", new LinkedHashSet<String>());
			}

			if (args.containsKey("lines") && args.get("lines") instanceof LinkedHashSet<?>)
			{
				if (((LinkedHashSet<?>) args.get("lines")).isEmpty()
						|| ((LinkedHashSet<?>) args.get("lines")).iterator().next() instanceof String)
				{

				} else
				{
					throw new Exception();
				}
			} else
			{
				args.put("lines", new LinkedHashSet<String>());
			}

			return new Line(args);
		} catch (Exception e)
		{
			System.out.println("Failed to load " + Line.class.getSimpleName() + " object");
			return null;
		}
	}
}
