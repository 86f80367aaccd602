package me.Belroza.McRailway;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.plugin.Plugin;

/**
 * The class is factory of trains
 *
 */
public final class TrainFactory
{

	private static StringManager stringManager = StringManager.getInstance();
	private static Plugin plugin = McRailway.getPlugin(McRailway.class);

	/**
	 * Static utility class, not meant to be instantiated
	 */
	private TrainFactory()
	{
		super();
	}

	/**
	 * The method creates and parametrizes the minecart train
	 * 
	 * @param loc
	 * @param destinationLine
	 * @param destinationStation
	 * @return minecart train
	 */
	public static Minecart createTrain(Location loc, String destinationLine, String destinationStation)
	{
		// Assumes the location has a world; spawnEntity is called on it directly.
		Minecart minecart = (Minecart) loc.getWorld().spawnEntity(loc, EntityType.MINECART);

		minecart.setSlowWhenEmpty(true);

		// A negative configured speed falls back to 1. Zero and positive values are used as they
		// are, for example 0.4 stays 0.4.
		minecart.setMaxSpeed(plugin.getConfig().getDouble("minacartMaxSpeed", 1.0) < 0 ? 1
				: plugin.getConfig().getDouble("minacartMaxSpeed", 1.0));

		// The name layout is what isTrain matches and what getLine and getStation split, so
		// changing it here means changing StringManager's patterns as well.
		minecart.setCustomName(stringManager.PREFIX + destinationLine + stringManager.SEPARATOR + destinationStation
				+ stringManager.SUFFIX);

		minecart.setCustomNameVisible(true);

		return minecart;
	}

	/**
	 * The method check is Minecart the McRailway train or not
	 * 
	 * @param minecart to check
	 * @return true if entered minecart is train, otherwise returns always false
	 */
	public static boolean isTrain(Minecart minecart)
	{
		if (minecart != null && minecart.getCustomName() != null && minecart.isCustomNameVisible()
				&& minecart.getCustomName().matches(stringManager.REGEX_MINECART_PATERN))
			// Minecart object is not empty, has custom name, the name is visible and the
			// name matches the train regex pattern
			return true;

		return false;
	}

	/**
	 * Recognize the line of the train. If entered minecart is not a train method
	 * return 'null'
	 * 
	 * @param minecart train
	 * @return line name
	 */
	public static String getLine(Minecart minecart)
	{
		if (isTrain(minecart))
		{
			// Index 1 is the line part; this relies on the split producing an empty or prefix
			// element at index 0.
			String[] data = minecart.getCustomName().split(stringManager.REGEX_SPECIAL_SYMBOLS);
			return data[1];
		}

		return null;
	}

	/**
	 * Recognize the station of train. If entered minecart is not a train method return
	 * 'null'
	 * 
	 * @param minecart train
	 * @return station name
	 */
	public static String getStation(Minecart minecart)
	{
		if (isTrain(minecart))
		{
			String[] data = minecart.getCustomName().split(stringManager.REGEX_SPECIAL_SYMBOLS);
			// Index 2 is the station part, which follows the separator in the name built by
			// createTrain.
			return data[2];
		}

		return null;
	}

}
