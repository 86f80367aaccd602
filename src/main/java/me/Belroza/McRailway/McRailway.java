/*
 * Runs a Bukkit plugin that keeps railway lines, their stations, members and connections in static
 * collections that other classes share. On enable it makes sure the data folder exists, merges the
 * default config and reads the useUUID mode. It then fills the collections through DataManager and
 * registers the event listener. On disable it saves them again. Commands under "mcrailway" pick a
 * sub-command by comparing args[0], ignoring case, with keywords from StringManager. Each handler
 * checks the argument count first, then that the line exists, then admin, owner or member rights,
 * and only then changes the maps.
 */
package me.Belroza.McRailway;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import me.Belroza.McRailway.Events.EventClass;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class McRailway extends JavaPlugin
{
	/**
	 * Holders of this bypass the line-count limit, the owner checks and the member checks in every
	 * line command.
	 */
	public static final Permission PERM_ADMIN = new Permission("mcrailway.admin");
	/**
	 * Lets a player create lines, subject to the linesMax limit unless they also hold the admin
	 * permission.
	 */
	public static final Permission PERM_CREATE = new Permission("mcrailway.create");
	public static final Permission PERM_USE = new Permission("mcrailway.use");
	/**
	 * Read once in onEnable. It decides whether identity is matched by UUID (owner and members) or
	 * by name (ownerName and membersName). isOwner, isMember and the add and remove commands only
	 * touch the fields of the current mode.
	 */
	public static boolean useUUID;
	/**
	 * These collections are static so other classes can reach them without a plugin reference.
	 * load assigns new instances, so any code that cached an old collection would keep stale data.
	 */
	public static HashSet<String> boosters;
	public static HashSet<String> moderators;
	public static HashMap<String, String> signs;
	/**
	 * Keyed by "world:x:y:z" of a coal block picked with the set-station command. Each value is a
	 * two-element array holding the line name and the station name.
	 */
	public static HashMap<String, String[]> stations;
	public static HashMap<String, SwitchMc> switchs;
	/**
	 * Keyed by the line name exactly as typed. Lookups use containsKey, so "Red" and "red" are two
	 * different lines, while sub-command keywords ignore case.
	 */
	public static HashMap<String, Line> lines;
	/**
	 * Created when the class loads rather than in load, so a second call to load leaves its
	 * contents in place.
	 */
	public static HashMap<String, Inventory> inventorys = new HashMap<>();
	
	/**
	 * Holds pending connection requests, keyed by the owner of the second line. The value stays
	 * false until that player runs accept, and the waiting thread removes the entry. A new request
	 * to the same player resets the flag to false.
	 */
	private static HashMap<Player, Boolean> accepts = new HashMap<>();
	/**
	 * Must be assigned before load runs, because load prints messages from it.
	 */
	private StringManager stringManager;
	
	@Override
	public void onEnable()
	{
		// If the folder cannot be created, the code only logs a console message and enabling
		// carries on.
		File dir = getDataFolder();
		if (!dir.exists() && !dir.mkdir())
		{
			this.getServer().getConsoleSender().sendMessage("Could not create directory for plugin: " + this.getDescription().getName());
		}
		// copyDefaults merges keys missing from the server's config in memory with the bundled
		// defaults. saveDefaultConfig writes the bundled file only when none exists yet.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		// Defaults to name-based identity when the key is absent.
		useUUID = getConfig().getBoolean("useUUID", false);
		// StringManager is fetched before load because load prints its messages. The listener is
		// registered after load, so events only ever see the collections already filled.
		stringManager = StringManager.getInstance();
		load();
		this.getServer().getPluginManager().registerEvents(new EventClass(), this);
	}
	
	@Override
	public void onDisable()
	{
		// Persists everything when the server stops or the plugin is unloaded.
		save();
	}

	public void save()
	{
		this.getServer().getConsoleSender().sendMessage("[McRailway] " + stringManager.SAVING_DATA);
		// DataManager does the actual writing, and the two console messages bracket it.
		DataManager.getDataManager().saveAllData();
		this.getServer().getConsoleSender().sendMessage("[McRailway] " + stringManager.SAVING_COMPLETED);
	}
	
	public void load()
	{
		this.getServer().getConsoleSender().sendMessage("[McRailway] " + stringManager.LOADING_DATA);
		// Fresh empty collections are installed before loadAllData so it has something to fill.
		// This also means earlier contents are dropped if load is called again.
		boosters = new HashSet<>();
		moderators = new HashSet<>();
		signs = new HashMap<>();
		stations = new HashMap<>();
		switchs = new HashMap<>();
		lines = new HashMap<>();
		DataManager.getDataManager().loadAllData();
		// These checks put back an empty collection for any field that is null after loadAllData.
		// Commands and listeners can then use them without null checks.
		if (boosters == null)
		{
			boosters = new HashSet<>();
		}
		if (moderators == null)
		{
			moderators = new HashSet<>();
		}
		if (signs == null)
		{
			signs = new HashMap<>();
		}
		if (stations == null)
		{
			stations = new HashMap<>();
		}
		if (switchs == null)
		{
			switchs = new HashMap<>();
		}
		if (lines == null)
		{
			lines = new HashMap<>();
		}
		this.getServer().getConsoleSender().sendMessage("[McRailway] " + stringManager.LOADING_COMPLETED);
	}
	
	/**
	 * Compares only the identity for the current mode, and returns false when that owner field is
	 * null. Name mode uses case-sensitive equals, so ownerName "Steve" does not match a player
	 * named "steve".
	 */
	public boolean isOwner(Line line, Player player)
	{
		if (useUUID)
		{
			if (line.owner != null && line.owner.equals(player.getUniqueId()))
			{
				return true;
			}
		}
		else
		{
			if (line.ownerName != null && line.ownerName.equals(player.getName()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks only the member collection of the current mode. An owner is not treated as a member
	 * unless added, which is why commands test isOwner and isMember separately.
	 */
	public boolean isMember(Line line, Player player)
	{
		if (useUUID)
		{
			if (line.members.contains(player.getUniqueId()))
			{
				return true;
			}
		}
		else
		{
			if (line.membersName.contains(player.getName()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Overload for offline targets, used by remove-player so members can be removed while they are
	 * away.
	 */
	public boolean isMember(Line line, OfflinePlayer player)
	{
		if (useUUID)
		{
			if (line.members.contains(player.getUniqueId()))
			{
				return true;
			}
		}
		else
		{
			if (line.membersName.contains(player.getName()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true for every recognised sub-command, even when it only printed an error or usage
	 * hint. It returns false for console senders, for an empty argument list and for unknown
	 * keywords, and Bukkit then shows the plugin.yml usage.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) 
	{
		if (cmd.getName().equalsIgnoreCase("mcrailway"))
		{
			// Only players are handled. Other senders get no message and reach the final return
			// false.
			if (sender instanceof Player)
			{
				final Player player = ((Player) sender);
				if (args.length > 0)
				{
					// Each keyword is localised, so the accepted spellings depend on the language
					// file StringManager loaded.
					if (args[0].equalsIgnoreCase(stringManager.HELP))
					{
						player.sendMessage(ChatColor.GREEN + "[===================================================]");
						player.sendMessage(ChatColor.YELLOW + stringManager.HELP_ALIASES);
						player.sendMessage(ChatColor.YELLOW + "/rw " + stringManager.HELP + " " + ChatColor.WHITE + stringManager.HELP_HELP);
						player.sendMessage(ChatColor.YELLOW + "/rw " + stringManager.NEW_LINE + ChatColor.DARK_GRAY + " [" + ChatColor.GRAY + stringManager.LINE_NAME + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + stringManager.HELP_NEW_LINE);
						player.sendMessage(ChatColor.YELLOW + "/rw " + stringManager.DELETE_LINE + ChatColor.DARK_GRAY + " [" + ChatColor.GRAY + stringManager.LINE + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + stringManager.HELP_DELETE_LINE);
						player.sendMessage(ChatColor.YELLOW + "/rw " + stringManager.ADD_PLAYER + ChatColor.DARK_GRAY + " [" + ChatColor.GRAY + stringManager.LINE + ChatColor.DARK_GRAY + "] [" + ChatColor.GRAY + stringManager.PLAYER + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + stringManager.HELP_ADD_PLAYER);
						player.sendMessage(ChatColor.YELLOW + "/rw " + stringManager.REMOVE_PLAYER + ChatColor.DARK_GRAY + " [" + ChatColor.GRAY + stringManager.LINE + ChatColor.DARK_GRAY + "] [" + ChatColor.GRAY + stringManager.PLAYER + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + stringManager.HELP_REMOVE_PLAYER);
						player.sendMessage(ChatColor.YELLOW + "/rw " + stringManager.ADD_STATION + ChatColor.DARK_GRAY + " [" + ChatColor.GRAY + stringManager.LINE + ChatColor.DARK_GRAY + "] [" + ChatColor.GRAY + stringManager.STATION_NAME + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + stringManager.HELP_ADD_STATION);
						player.sendMessage(ChatColor.YELLOW + "/rw " + stringManager.REMOVE_STATION + ChatColor.DARK_GRAY + " [" + ChatColor.GRAY + stringManager.LINE + ChatColor.DARK_GRAY + "] [" + ChatColor.GRAY + stringManager.STATION + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + stringManager.HELP_REMOVE_STATION);
						player.sendMessage(ChatColor.YELLOW + "/rw " + stringManager.SET_STATION + ChatColor.DARK_GRAY + " [" + ChatColor.GRAY + stringManager.LINE + ChatColor.DARK_GRAY + "] [" + ChatColor.GRAY + stringManager.STATION + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + stringManager.HELP_SET_STATION);
						player.sendMessage(ChatColor.YELLOW + "/rw " + stringManager.ADD_LINE + ChatColor.DARK_GRAY + " [" + ChatColor.GRAY + stringManager.LINE1 + ChatColor.DARK_GRAY + "] [" + ChatColor.GRAY + stringManager.LINE2 + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + stringManager.HELP_ADD_LINE);
						player.sendMessage(ChatColor.YELLOW + "/rw " + stringManager.REMOVE_LINE + ChatColor.DARK_GRAY + " [" + ChatColor.GRAY + stringManager.LINE1 + ChatColor.DARK_GRAY + "] [" + ChatColor.GRAY + stringManager.LINE2 + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + stringManager.HELP_REMOVE_LINE);
						player.sendMessage(ChatColor.YELLOW + "/rw " + stringManager.ACCEPT + " " + ChatColor.WHITE + stringManager.HELP_ACCEPT);
						player.sendMessage(ChatColor.YELLOW + "/rw " + stringManager.MY_LINES + " " + ChatColor.WHITE + stringManager.HELP_MY_LINES);
						player.sendMessage(ChatColor.YELLOW + "/rw " + stringManager.LINE_INFO + ChatColor.DARK_GRAY + " [" + ChatColor.GRAY + stringManager.LINE + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + stringManager.HELP_LINE_INFO);
						player.sendMessage(ChatColor.YELLOW + stringManager.HELP_BOOSTER + " " + stringManager.ITEM_BOOSTER);
						player.sendMessage(ChatColor.YELLOW + stringManager.HELP_MODERATOR + " " + stringManager.ITEM_MODERATOR);
						player.sendMessage(ChatColor.YELLOW + stringManager.HELP_SWITCH + " [" + stringManager.LINE_NAME + "]");
						player.sendMessage(ChatColor.GREEN + "[===================================================]");
						return true;
					}
					else if (args[0].equalsIgnoreCase(stringManager.NEW_LINE))
					{
						// Either permission allows creation. The count check below applies only to
						// players with create who lack admin.
						if (player.hasPermission(PERM_CREATE) || player.hasPermission(PERM_ADMIN))
						{
							// line limit applies only to non-admin creators
							if (player.hasPermission(PERM_CREATE) && !player.hasPermission(PERM_ADMIN))
							{
								// A linesMax of zero or less, or a missing key, means no limit.
								// Example: linesMax 3 and the player already owns 3 lines, so 3 <=
								// 3 and the request is refused. The count walks every line and
								// uses isOwner, so it follows the current identity mode.
								int linesMax = getConfig().getInt("linesMax");
								if (linesMax > 0)
								{
									int linesCount = 0;
									for (String line : lines.keySet())
									{
										Line currentLine = lines.get(line);
										if (isOwner(currentLine, player))
										{
											linesCount ++;
										}
									}
									if (linesMax <= linesCount)
									{
										player.sendMessage(stringManager.YOU_CANT_HAVE_MORE_LINES);
										return true;
									}
								}
							}
								
							if (args.length == 2)
							{
								if (!lines.containsKey(args[1]))
								{
									// String.matches must match the whole name. A name that fails
									// gets the length message, whatever the reason for the
									// failure.
									if (args[1].matches(stringManager.REGEX_SPECIAL_SYMBOLS_NOT_INCLUDED))
									{
										// The new line records the creator as owner in the form
										// the current mode uses.
										lines.put(args[1], new Line(player, useUUID));
										player.sendMessage(stringManager.CREATED_NEW_LINE + ": " + ChatColor.AQUA + args[1]);
									}
									else
									{
										player.sendMessage(stringManager.LINES_NAME_MAX);
									}
								}
								else
								{
									player.sendMessage(stringManager.LINE_ALREDY_EXIST);
								}
							}
							else
							{
								player.sendMessage("/rw " + stringManager.NEW_LINE + " [" + stringManager.LINE_NAME + "]");
							}
						}
						else
						{
							player.sendMessage(ChatColor.RED + stringManager.YOU_DONT_HAVE_PERMISSIONS);
						}
						return true;
					}
					else if (args[0].equalsIgnoreCase(stringManager.DELETE_LINE))
					{
						if (args.length == 2)
						{
							if (lines.containsKey(args[1]))
							{
								// Only admins and owners may delete. Members get the
								// owner-required message.
								if (!player.hasPermission(PERM_ADMIN) && !isOwner(lines.get(args[1]), player))
								{
									player.sendMessage(stringManager.YOU_MUST_BE_OWNER_OF_LINE_TO_DO_IT);
								}
								else
								{
									// The name is first removed from every line's connection set,
									// the deleted line's own set included. This keeps surviving
									// lines from listing a connection to a line that no longer
									// exists.
									lines.forEach((k, v) -> v.lines.remove(args[1]));
									lines.remove(args[1]);
									player.sendMessage(stringManager.DELETED_LINE + ": " + ChatColor.AQUA + args[1]);
								}
							}
							else
							{
								player.sendMessage(stringManager.WRONG_LINES_NAME);
							}
						}
						else
						{
							player.sendMessage("/rw " + stringManager.DELETE_LINE + " [" + stringManager.LINE + "]");
						}
						return true;
					}
					else if (args[0].equalsIgnoreCase(stringManager.ADD_PLAYER))
					{
						if (args.length == 3)
						{
							if (lines.containsKey(args[1]))
							{
								if (!player.hasPermission(PERM_ADMIN) && !isOwner(lines.get(args[1]), player))
								{
									player.sendMessage(stringManager.YOU_MUST_BE_OWNER_OF_LINE_TO_DO_IT);
								}
								else
								{
									// Only players who are online are found here. The name in
									// args[2] is echoed back as typed, not as resolved.
									Player secoundPlayer = this.getServer().getPlayer(args[2]);
									if (secoundPlayer != null)
									{
										if (!isMember(lines.get(args[1]), secoundPlayer))
										{
											// Writes only to the member collection of the current
											// mode, matching what isMember reads.
											if (useUUID)
											{
												lines.get(args[1]).members.add(secoundPlayer.getUniqueId());
											}
											else
											{
												lines.get(args[1]).membersName.add(secoundPlayer.getName());
											}
											player.sendMessage(ChatColor.AQUA + args[2] + ChatColor.WHITE + " " + stringManager.INFO_IS_ADDED_TO + " " + ChatColor.AQUA + args[1]);
										}
										else
										{
											player.sendMessage(ChatColor.AQUA + args[2] + ChatColor.WHITE + " " + stringManager.INFO_ALREADY_IS_IN + " " + ChatColor.AQUA + args[1]);
										}
									}
									else
									{
										player.sendMessage(stringManager.SECOND_PLAYER_MUST_BE_ONLINE);
									}
								}
							}
							else
							{
								player.sendMessage(stringManager.WRONG_LINES_NAME);
							}
						}
						else
						{
							player.sendMessage("/rw " + stringManager.ADD_PLAYER + " [" + stringManager.LINE + "] [" + stringManager.PLAYER + "]");
						}
						return true;
					}
					else if (args[0].equalsIgnoreCase(stringManager.REMOVE_PLAYER))
					{
						if (args.length == 3)
						{
							if (lines.containsKey(args[1]))
							{
								if (!player.hasPermission(PERM_ADMIN) && !isOwner(lines.get(args[1]), player))
								{
									player.sendMessage(stringManager.YOU_MUST_BE_OWNER_OF_LINE_TO_DO_IT);
								}
								else
								{
									// Looked up by name through the offline-player API, so members
									// can be removed while they are offline.
									OfflinePlayer secoundPlayer = this.getServer().getOfflinePlayer(args[2]);
									if (secoundPlayer != null)
									{
										if (isMember(lines.get(args[1]), secoundPlayer))
										{
											if (useUUID)
											{
												lines.get(args[1]).members.remove(secoundPlayer.getUniqueId());
											}
											else
											{
												lines.get(args[1]).membersName.remove(secoundPlayer.getName());
											}
											player.sendMessage(ChatColor.AQUA + args[2] + ChatColor.WHITE + " " + stringManager.INFO_IS_REMOVED_FROM + " " + ChatColor.AQUA + args[1]);
										}
										else
										{
											player.sendMessage(ChatColor.AQUA + args[2] + ChatColor.WHITE + " " + stringManager.INFO_ISNT_IN + " " + ChatColor.AQUA + args[1]);
										}
									}
									else
									{
										player.sendMessage(stringManager.CANT_FIND_PLAYER);
									}
								}
							}
							else
							{
								player.sendMessage(stringManager.WRONG_LINES_NAME);
							}
						}
						else
						{
							player.sendMessage("/rw " + stringManager.REMOVE_PLAYER + " [" + stringManager.LINE + "] [" + stringManager.PLAYER + "]");
						}
						return true;
					}
					else if (args[0].equalsIgnoreCase(stringManager.ADD_STATION))
					{
						if (args.length == 3)
						{
							if (lines.containsKey(args[1]))
							{
								// Station edits are open to admins, owners and members alike.
								if (!player.hasPermission(PERM_ADMIN) && !isOwner(lines.get(args[1]), player) && !isMember(lines.get(args[1]), player))
								{
									player.sendMessage(stringManager.YOU_MUST_BE_OWNER_OR_MEMBER_OF_LINE_TO_DO_IT);
								}
								else
								{
									// Station names must pass the same regex as line names. The
									// ITEM_DEFAULT keyword is refused in any case, because it is
									// reserved.
									if (args[2].matches(stringManager.REGEX_SPECIAL_SYMBOLS_NOT_INCLUDED))
									{
										if (!args[2].equalsIgnoreCase(stringManager.ITEM_DEFAULT))
										{
											// A stationsMax of zero or less means unlimited.
											// Example: stationsMax 5 and a line with 5 stations
											// means 5 >= 5, so the request is refused. Unlike the
											// line limit, this one also applies to admins.
											int stationsMax = getConfig().getInt("stationsMax");
											if (lines.get(args[1]).stations.size() >= stationsMax && stationsMax > 0)
											{
												player.sendMessage(stringManager.YOU_CANT_HAVE_MORE_STATIONS);
											}
											else
											{
												// When add reports no change, the station is already
												// on the line and the "already in" message is shown.
												if (lines.get(args[1]).stations.add(args[2]))
												{
													player.sendMessage(ChatColor.AQUA + args[2] + ChatColor.WHITE + " " + stringManager.INFO_IS_ADDED_TO + " " + ChatColor.AQUA + args[1]);
												}
												else
												{
													player.sendMessage(ChatColor.AQUA + args[2] + ChatColor.WHITE + " " + stringManager.INFO_ALREADY_IS_IN + " " + ChatColor.AQUA + args[1]);
												}
											}
										}
										else
										{
											player.sendMessage(stringManager.THIS_NAME_ISNT_ALLOWED);
										}
									}
									else
									{
										player.sendMessage(stringManager.STATIONS_NAME_MAX);
									}
								}
							}
							else
							{
								player.sendMessage(stringManager.WRONG_LINES_NAME);
							}
						}
						else
						{
							player.sendMessage("/rw " + stringManager.ADD_STATION + " [" + stringManager.LINE + "] [" + stringManager.STATION + "]");
						}
						return true;
					}
					else if (args[0].equalsIgnoreCase(stringManager.REMOVE_STATION))
					{
						if (args.length == 3)
						{
							if (lines.containsKey(args[1]))
							{
								if (!player.hasPermission(PERM_ADMIN) && !isOwner(lines.get(args[1]), player) && !isMember(lines.get(args[1]), player))
								{
									player.sendMessage(stringManager.YOU_MUST_BE_OWNER_OR_MEMBER_OF_LINE_TO_DO_IT);
								}
								else
								{
									// The result of remove picks the message, so a name not on the
									// line only produces "isn't in" and changes nothing.
									if (lines.get(args[1]).stations.remove(args[2]))
									{
										player.sendMessage(ChatColor.AQUA + args[2] + ChatColor.WHITE + " " + stringManager.INFO_IS_REMOVED_FROM + " " + ChatColor.AQUA + args[1]);
									}
									else
									{
										player.sendMessage(ChatColor.AQUA + args[2] + ChatColor.WHITE + " " + stringManager.INFO_ISNT_IN + " " + ChatColor.AQUA + args[1]);
									}
								}
							}
							else
							{
								player.sendMessage(stringManager.WRONG_LINES_NAME);
							}
						}
						else
						{
							player.sendMessage("/rw " + stringManager.REMOVE_STATION + " [" + stringManager.LINE + "] [" + stringManager.STATION + "]");
						}
						return true;
					}
					else if (args[0].equalsIgnoreCase(stringManager.SET_STATION))
					{
						if (args.length == 3)
						{
							// Targets the first block within 5 blocks of the player. Only a coal
							// block can become a station marker.
							final Block block = player.getTargetBlockExact(5);
						
							if (block != null && block.getType().equals(Material.COAL_BLOCK))
							{
								Location blockLoc = block.getLocation();
								// Builds the key for the stations map. Example: a block in world
								// "world" at 10, 64, -3 becomes "world:10:64:-3".
								String locName = blockLoc.getWorld().getName() + ":" + blockLoc.getBlockX() + ":" + blockLoc.getBlockY() + ":" + blockLoc.getBlockZ();
								if (lines.containsKey(args[1]))
								{
									// The station name must first be registered on the line with
									// the add-station command.
									if (lines.get(args[1]).stations.contains(args[2]))
									{
										if (!player.hasPermission(PERM_ADMIN) && !isOwner(lines.get(args[1]), player) && !isMember(lines.get(args[1]), player))
										{
											player.sendMessage(stringManager.YOU_MUST_BE_OWNER_OR_MEMBER_OF_LINE_TO_DO_IT);
										}
										else
										{
											// put returns the previous mapping. A non-null result
											// means the block was already a station and has just
											// been reassigned to this line and station.
											if (stations.put(locName, new String[] {args[1], args[2]}) != null)
											{
												player.sendMessage(stringManager.SET_STATION_INFO);
											}
											else
											{
												player.sendMessage(stringManager.CREATED_STATION);
											}
										}
									}
									else
									{
										player.sendMessage(stringManager.WRONG_STATIONS_NAME);
									}
								}
								else
								{
									player.sendMessage(stringManager.WRONG_LINES_NAME);
								}
							}
							else
							{
								player.sendMessage(stringManager.YOU_MUST_LOOK_AT_COAL_BLOCK_TO_DO_IT);
							}
						}
						else
						{
							player.sendMessage("/rw " + stringManager.SET_STATION + " [" + stringManager.LINE + "] [" + stringManager.STATION + "]");
						}
						return true;
					}
					else if (args[0].equalsIgnoreCase(stringManager.ADD_LINE))
					{
						if (args.length == 3)
						{
							// Both lines must exist and differ. Only rights over the first line
							// are checked here, because the owner of the second line has to agree
							// through accept.
							if (!args[1].equals(args[2]) && lines.containsKey(args[1]) && lines.containsKey(args[2]))
							{
								if (!player.hasPermission(PERM_ADMIN) && !isOwner(lines.get(args[1]), player))
								{
									player.sendMessage(stringManager.YOU_MUST_BE_OWNER_OF_FIRST_LINE_TO_DO_IT);
								}
								else
								{
									Player secoundPlayer;
									// Finds the second line's owner among online players, by UUID
									// or by name according to the mode.
									if (useUUID)
									{
										secoundPlayer = this.getServer().getPlayer(lines.get(args[2]).owner);
									}
									else
									{
										secoundPlayer = this.getServer().getPlayer(lines.get(args[2]).ownerName);
									}
									if (secoundPlayer != null && secoundPlayer.isOnline())
									{
										// Marks a request as pending for the second owner, who can
										// flip it to true with the accept sub-command.
										accepts.put(secoundPlayer, false);
										player.sendMessage(stringManager.WAIT_FOR_CONFIRMATION);
										
										secoundPlayer.sendMessage(stringManager.INFO_ACCEPT_PREFIX + " " + ChatColor.AQUA + args[2] + " " + ChatColor.WHITE + stringManager.INFO_ACCEPT_SEPARATOR + " " + ChatColor.AQUA + args[1] + " " + ChatColor.WHITE + stringManager.INFO_ACCEPT_SUFFIX);
										
										// A task on the server's main thread runs 10 seconds
										// later, so the command returns right away. It reads the
										// flag once: true connects the lines in both directions if
										// both still exist, otherwise the requester is told the
										// request timed out. A flag already cleared by an earlier
										// request's task counts as not accepted.
										BukkitRunnable task = new BukkitRunnable()
										{
										    @Override
										    public void run()
										    {
										        if (!lines.containsKey(args[1]) || !lines.containsKey(args[2]))
										        {
										        	player.sendMessage(stringManager.LINE_DOESNT_EXIST);
										        }
										        else if (Boolean.TRUE.equals(accepts.get(secoundPlayer)))
										        {
										        	// Connections are stored on both sides, so either
										        	// line lists the other and remove-line can undo
										        	// both.
										        	lines.get(args[1]).lines.add(args[2]);
											        lines.get(args[2]).lines.add(args[1]);
											        player.sendMessage(stringManager.LINES_ARE_CONNECTED);
										        }
										        else
									        	{
									        		player.sendMessage(stringManager.TIME_OUT);
									        	}
										        // Clearing the entry means a later accept from this
										        // player gets "nothing to confirm".
										        accepts.remove(secoundPlayer);
										    }
										};
										task.runTaskLater(McRailway.this, 200); // ticks
									}
									else
									{
										player.sendMessage(stringManager.OWNER_OF_SECOND_LINE_MUST_BE_ONLINE);
									}
								}
							}
							else
							{
								player.sendMessage(stringManager.LINE_DOESNT_EXIST);
							}
						}
						else
						{
							player.sendMessage("/rw " + stringManager.ADD_LINE + " [" + stringManager.LINE1 + "] [" + stringManager.LINE2 + "]");
						}
						return true;
					}
					else if (args[0].equalsIgnoreCase(stringManager.REMOVE_LINE))
					{
						if (args.length == 3)
						{
							if (lines.containsKey(args[1]))
							{
								// Only owning the first line is required. The check does not need
								// the second line to exist in the lines map, only in the first
								// line's connection set.
								if (!player.hasPermission(PERM_ADMIN) && !isOwner(lines.get(args[1]), player))
								{
									player.sendMessage(stringManager.YOU_MUST_BE_OWNER_OF_FIRST_LINE_TO_DO_IT);
								}
								else
								{
									// remove returns true only if the two lines were connected.
									// Only then is the mirror entry on the second line removed as
									// well.
									if (lines.get(args[1]).lines.remove(args[2]))
									{
										lines.get(args[2]).lines.remove(args[1]);
										player.sendMessage(stringManager.LINES_ARE_DISCONNECTED);
									}
									else
									{
										player.sendMessage(stringManager.LINE_WASNT_CONNECTED_OR_DOESNT_EXIST);
									}
								}
							}
							else
							{
								player.sendMessage(stringManager.LINE_DOESNT_EXIST);
							}
						}
						else
						{
							player.sendMessage("/rw " + stringManager.REMOVE_LINE + " [" + stringManager.LINE1 + "] [" + stringManager.LINE2 + "]");
						}
						return true;
					}
					else if (args[0].equalsIgnoreCase(stringManager.ACCEPT))
					{
						// Accept only works while a request is pending. It sets the flag, and the
						// waiting task reads it when its 10 seconds are up.
						if (accepts.containsKey(player))
						{
							accepts.put(player, true);
							player.sendMessage(stringManager.CONFIRMED);
						}
						else
						{
							player.sendMessage(stringManager.NOTHING_TO_CONFIRM);
						}
						return true;
					}
					else if (args[0].equalsIgnoreCase(stringManager.MY_LINES))
					{
						player.sendMessage("");
						player.sendMessage(ChatColor.GREEN + "[==============================]");
						player.sendMessage(" " + ChatColor.DARK_GREEN + stringManager.YOUR_LINES + ":");
					
						// Scans every line and tags each one as OWNER, MEMBER or both for the
						// sender. Lines where the sender is neither are skipped.
						for (String line : lines.keySet())
						{
							Line currentLine = lines.get(line);
							if (isOwner(currentLine, player))
							{
								if (isMember(currentLine, player))
								{
									player.sendMessage("    " + ChatColor.AQUA + line + ChatColor.GOLD + " [" + stringManager.OWNER.toUpperCase() + "]" + ChatColor.WHITE + "," + ChatColor.GRAY + "[" + stringManager.MEMBER.toUpperCase() + "]");
								}
								else
								{
									player.sendMessage("    " + ChatColor.AQUA + line + ChatColor.GOLD + " [" + stringManager.OWNER.toUpperCase() + "]");
								}
							}
							else if (isMember(currentLine, player))
							{
								player.sendMessage("    " + ChatColor.AQUA + line + ChatColor.GRAY + " [" + stringManager.MEMBER.toUpperCase() + "]");
							}
						}
						player.sendMessage(ChatColor.GREEN + "[==============================]");
						player.sendMessage("");
						return true;
					}
					else if (args[0].equalsIgnoreCase(stringManager.LINE_INFO))
					{
						if (args.length == 2)
						{
							if (lines.containsKey(args[1]))
							{
								Line line = lines.get(args[1]);
								player.sendMessage("");
								player.sendMessage(ChatColor.GREEN + "[=================]");
								player.sendMessage(" " + ChatColor.DARK_GREEN + ChatColor.BOLD + stringManager.NAME + ": " + ChatColor.AQUA + args[1]);
								// In UUID mode, stored UUIDs are turned into current names through
								// the offline-player API. In name mode, the stored names are
								// printed as they are.
								if (useUUID)
								{
									if (line.owner != null)
									{
										player.sendMessage(" " + ChatColor.DARK_GREEN + ChatColor.BOLD + stringManager.OWNER + ": " + ChatColor.GOLD + getServer().getOfflinePlayer(line.owner).getName());
									}
									else
									{
										player.sendMessage(" " + ChatColor.DARK_GREEN + ChatColor.BOLD + stringManager.OWNER + ":");
									}
								}
								else
								{
									player.sendMessage(" " + ChatColor.DARK_GREEN + ChatColor.BOLD + stringManager.OWNER + ": " + ChatColor.GOLD + line.ownerName);
								}
								player.sendMessage(" " + ChatColor.DARK_GREEN + ChatColor.BOLD + stringManager.MEMBERS + ": ");
								if (useUUID)
								{
									for (UUID uuid : line.members)
									{
										player.sendMessage("     " + ChatColor.GRAY + this.getServer().getOfflinePlayer(uuid).getName());
									}
								}
								else
								{
									for (String name : line.membersName)
									{
										player.sendMessage("     " + ChatColor.GRAY + name);
									}
								}
								player.sendMessage(" " + ChatColor.DARK_GREEN + ChatColor.BOLD + stringManager.STATIONS + ":");
								for (String station : line.stations)
								{
									player.sendMessage("     " + ChatColor.WHITE + station);
								}
								player.sendMessage(" " + ChatColor.DARK_GREEN + ChatColor.BOLD + stringManager.CONNECTED_LINES + ":");
								for (String addedLine : line.lines)
								{
									player.sendMessage("     " + ChatColor.LIGHT_PURPLE + addedLine);
								}
								player.sendMessage(ChatColor.GREEN + "[=================]");
								player.sendMessage("");
							}
							else
							{
								player.sendMessage(stringManager.LINE_DOESNT_EXIST);
							}
						}
						else
						{
							player.sendMessage("/rw " + stringManager.LINE_INFO + " [" + stringManager.LINE + "]");
						}
						return true;
					}
				}
				else
				{
					player.sendMessage(ChatColor.GREEN + "[================================]");
					player.sendMessage(ChatColor.GREEN + " Plugin: " + ChatColor.WHITE + "McRailway");
					player.sendMessage(ChatColor.GREEN + " Author: " + ChatColor.GOLD + "Railwright");
					if (!stringManager.AUTHOR.equals("Railwright"))
					{
						player.sendMessage(ChatColor.GREEN + " Translation: " + ChatColor.WHITE + stringManager.AUTHOR);
					}
					player.sendMessage(" " + ChatColor.GREEN + stringManager.HELP + ":" + ChatColor.WHITE + " /rw " + stringManager.HELP);
					player.sendMessage(ChatColor.GREEN + "[================================]");
				}
			}
		}
		// Reached for other command names, non-player senders, the no-argument info screen and
		// unrecognised keywords.
		return false;
	}
}
