/*
 * Saves the plugin's six shared McRailway collections (boosters, moderators, signs, stations,
 * switchs, lines) to one YAML file each in the plugin data folder, and reads them back. A single
 * lazily built instance owns the six File handles and their FileConfiguration objects. The
 * constructor makes sure the folder and files exist, registers the serializable types, then parses
 * every file once. Save methods write one static collection under one top-level key and rewrite
 * the whole file; load methods read that key back into the static collections.
 */
package me.Belroza.McRailway;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.configuration.serialization.ConfigurationSerialization;

public class DataManager 
{
	/**
	 * Resolved when the class is first initialized, so the McRailway plugin must already be loaded
	 * by then; every file below lives in its data folder.
	 */
	private static McRailway plugin = McRailway.getPlugin(McRailway.class);
	private static DataManager dataManager;
	
	/**
	 * One file per data set, for example boosters.yml holds McRailway.boosters under the key
	 * boosters.
	 */
	private File boostersFile;
	private File moderatorsFile;
	private File signsFile;
	private File stationsFile;
	private File switchsFile;
	private File linesFile;
	
	/**
	 * Each configuration is parsed once in the constructor and kept in memory. Saves change it and
	 * write it back, and loads read only from it, so a YAML file edited by hand while the server
	 * runs is not re-read by this instance.
	 */
	private FileConfiguration boostersFileCFG;
	private FileConfiguration moderatorsFileCFG;
	private FileConfiguration signsFileCFG;
	private FileConfiguration stationsFileCFG;
	private FileConfiguration switchsFileCFG;
	private FileConfiguration linesFileCFG;
	
	/**
	 * Builds the instance on the first call, which also creates and parses the files, and returns
	 * that same instance on every later call.
	 */
	public static DataManager getDataManager()
	{
		if(dataManager != null)
			return dataManager;
		dataManager = new DataManager();
		return dataManager;
	}
	
	private DataManager()
	{
		// The folder must exist before the files below can be created inside it.
		if(!plugin.getDataFolder().exists())
			plugin.getDataFolder().mkdir();
		
		boostersFile = new File(plugin.getDataFolder(), "boosters.yml");
        moderatorsFile = new File(plugin.getDataFolder(), "moderators.yml");
        signsFile = new File(plugin.getDataFolder(), "signs.yml");
        stationsFile = new File(plugin.getDataFolder(), "stations.yml");
        switchsFile = new File(plugin.getDataFolder(), "switchs.yml");
        linesFile = new File(plugin.getDataFolder(), "lines.yml");
        
        // Each missing file is created empty. A failure is only reported on the console and
        // construction carries on, so the later parse of that file still runs.
        if (!boostersFile.exists())
        {
        	try
        	{
        	    boostersFile.createNewFile();
        	} catch(IOException e)
        	{	
        		plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the " + "boosters.yml" + " file");
        	}
        }
        
        if (!moderatorsFile.exists())
        {
        	try
        	{
        		moderatorsFile.createNewFile();
        	} catch(IOException e)
        	{
        		plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the " + "moderators.yml" + " file");
        	}
        }
        
        if (!signsFile.exists())
        {
        	try
        	{
        		signsFile.createNewFile();
        	} catch(IOException e)
        	{
        		plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the " + "signs.yml" + " file");
        	}
        }
        
        if (!stationsFile.exists())
        {
        	try
        	{
        	    stationsFile.createNewFile();
        	} catch(IOException e)
        	{
        		plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the " + "stations.yml" + " file");
        	}
        }
        
        if (!switchsFile.exists())
        {
        	try
        	{
        	    switchsFile.createNewFile();
        	} catch(IOException e)
        	{
        		plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the " + "switchs.yml" + " file");
        	}
        }
        
        if (!linesFile.exists())
        {
        	try
        	{
        	    linesFile.createNewFile();
        	} catch(IOException e)
        	{
        		plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the " + "lines.yml" + " file");
        	}
        }
        
        // Registration has to come before the parsing below, otherwise the tagged Line, Side and
        // SwitchMc entries in the YAML cannot be turned back into those classes.
        ConfigurationSerialization.registerClass(Line.class, "Line");
        ConfigurationSerialization.registerClass(Side.class, "Side");
        ConfigurationSerialization.registerClass(SwitchMc.class, "SwitchMc");
        
        boostersFileCFG = YamlConfiguration.loadConfiguration(boostersFile);
        moderatorsFileCFG = YamlConfiguration.loadConfiguration(moderatorsFile);
        signsFileCFG = YamlConfiguration.loadConfiguration(signsFile);
        stationsFileCFG = YamlConfiguration.loadConfiguration(stationsFile);
        switchsFileCFG = YamlConfiguration.loadConfiguration(switchsFile);
        linesFileCFG = YamlConfiguration.loadConfiguration(linesFile);
	}
	
	@SuppressWarnings("deprecation")
	public void saveBoosters()
	{
		// The whole collection replaces whatever was stored under the key, then the complete
		// configuration is written out. An IOException is only logged, so callers cannot tell that
		// the save failed.
		try
		{
			boostersFileCFG.set("boosters", McRailway.boosters);
			boostersFileCFG.save(boostersFile);
		} catch (IOException e)
		{
			plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save boosters");
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void saveModerators()
	{
		try
		{
			moderatorsFileCFG.set("moderators", McRailway.moderators);
			moderatorsFileCFG.save(moderatorsFile);
		} catch (IOException e)
		{
			plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save moderators");
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void saveSigns()
	{
		try
		{
			signsFileCFG.set("signs", McRailway.signs);
			signsFileCFG.save(signsFile);
		} catch (IOException e)
		{
			plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save signs");
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void saveStations()
	{
		try
		{
			stationsFileCFG.set("stations", McRailway.stations);
			stationsFileCFG.save(stationsFile);
		} catch (IOException e)
		{
			plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save stations");
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void saveSwitchs()
	{
		try
		{
			switchsFileCFG.set("switchs", McRailway.switchs);
			switchsFileCFG.save(switchsFile);
		} catch (IOException e)
		{
			plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save switchs");
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void saveLines()
	{
		try
		{
			linesFileCFG.set("lines", McRailway.lines);
			linesFileCFG.save(linesFile);
		} catch (IOException e)
		{
			plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save lines");
			e.printStackTrace();
		}
	}
	
	/**
	 * Each save catches its own IOException, so a failed write of one file does not stop the
	 * remaining files from being written.
	 */
	public void saveAllData()
	{
		saveBoosters();
		saveModerators();
		saveSigns();
		saveStations();
		saveSwitchs();
		saveLines();
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes", "deprecation" })
	public void loadBoosters()
	{
		// Replaces the whole set with the stored object instead of merging into it. When the key
		// is absent, the current set is kept.
		if(boostersFileCFG.isSet("boosters"))
			McRailway.boosters = (HashSet) boostersFileCFG.get("boosters");
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes", "deprecation" })
	public void loadModerators()
	{
		if(moderatorsFileCFG.isSet("moderators"))
			McRailway.moderators = (HashSet) moderatorsFileCFG.get("moderators");
	}
	
	/**
	 * Signs, unlike boosters and moderators, are merged. Each stored key is put into the existing
	 * map, which overwrites an entry with the same key and keeps keys that are not in the file.
	 */
	public void loadSigns()
	{
		if(signsFileCFG.isSet("signs"))
			for(String key: signsFileCFG.getConfigurationSection("signs").getKeys(false))
				McRailway.signs.put(key, signsFileCFG.getConfigurationSection("signs").getString(key));
	}
	
	public void loadStations()
	{
		if(stationsFileCFG.isSet("stations"))
		{
			// Each station key holds a list of strings that becomes an array. A value that is not
			// a list yields an empty array.
			for(String key: stationsFileCFG.getConfigurationSection("stations").getKeys(false))
				McRailway.stations.put(key, stationsFileCFG.getConfigurationSection("stations").getStringList(key).toArray(new String[] {}));
		}
	}
	
	@SuppressWarnings("deprecation")
	public void loadSwitchs()
	{
		// The values were already built by SwitchMc.deserialize while the file was parsed; here
		// they are only cast and put into the map, overwriting same-named entries.
		if(switchsFileCFG.isSet("switchs"))
			for(String key: switchsFileCFG.getConfigurationSection("switchs").getKeys(false))
				McRailway.switchs.put(key, (SwitchMc) switchsFileCFG.getConfigurationSection("switchs").get(key));
	}
	
	@SuppressWarnings("deprecation")
	public void loadLines()
	{
		if(linesFileCFG.isSet("lines"))
			for(String key: linesFileCFG.getConfigurationSection("lines").getKeys(false))
				McRailway.lines.put(key, (Line) linesFileCFG.getConfigurationSection("lines").get(key));
	}
	
	/**
	 * Each load reads only its own configuration, so none of them depends on another having run
	 * first.
	 */
	public void loadAllData()
	{
		loadBoosters();
		loadModerators();
		loadSigns();
		loadStations();
		loadSwitchs();
		loadLines();
	}
}
