/*
 * Loads every user-facing text and pattern of the plugin into public final string fields when the
 * object is constructed. The constructor looks up a file name under "translationFileName" in the
 * plugin config. If that YAML file exists in the plugin data folder, it reads each key with an
 * English fallback; with no name or no file, it assigns the same English strings directly. Other
 * code reaches the fields through getInstance, which returns the stored instance when one is set
 * and otherwise builds a new one, so each build repeats the config and file read. The fields hold
 * command words, help lines, messages, item labels and name patterns.
 */
package me.Belroza.McRailway;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * <h1>StringManager</h1>
 * <p>
 * <div>This class manage the transfer of information between the translation file and the plugin.</div>
 *
 */
public final class StringManager {
	//General
	public final String AUTHOR, HELP, NEW_LINE, DELETE_LINE, ADD_PLAYER, REMOVE_PLAYER, ADD_STATION, REMOVE_STATION, SET_STATION, ADD_LINE, REMOVE_LINE, ACCEPT, MY_LINES,
	LINE_INFO, LINE, LINE1, LINE2, LINE_NAME, PLAYER, STATION, STATION_NAME;
	//HELP
	public final String HELP_ALIASES, HELP_HELP, HELP_NEW_LINE, HELP_DELETE_LINE, HELP_ADD_PLAYER, HELP_REMOVE_PLAYER, HELP_ADD_STATION, HELP_REMOVE_STATION, HELP_SET_STATION,
	HELP_ADD_LINE, HELP_REMOVE_LINE, HELP_ACCEPT, HELP_MY_LINES, HELP_LINE_INFO, 
	HELP_BOOSTER, HELP_MODERATOR, HELP_SWITCH;
	//Infos
	public final String CANT_FIND_PLAYER, CONFIRMED, CONNECTED_LINES, CREATED_BOOSTER, CREATED_MODERATOR, CREATED_NEW_LINE, CREATED_STATION, CREATED_SWITCH,
	DELETED_BOOSTER, DELETED_LINE, DELETED_MODERATOR, DELETED_SIGN, DELETED_STATION, DELETED_SWITCH,
	INFO_ALREADY_IS_IN, INFO_IS_ADDED_TO, INFO_IS_REMOVED_FROM, INFO_ISNT_IN,
	INFO_ACCEPT_PREFIX, INFO_ACCEPT_SEPARATOR, INFO_ACCEPT_SUFFIX,
	LINES_ARE_CONNECTED, LINES_NAME_MAX, MEMBER, MEMBERS, NAME, NOTHING_TO_CONFIRM, OWNER, SET_STATION_INFO, STATIONS_NAME_MAX, STATIONS,
	THIS_NAME_ISNT_ALLOWED;
	//Warnings
	public final String LINES_ARE_DISCONNECTED, OWNER_OF_SECOND_LINE_MUST_BE_ONLINE, SECOND_PLAYER_MUST_BE_ONLINE,
	LINE_ALREDY_EXIST, LINE_DOESNT_EXIST, LINE_WASNT_CONNECTED_OR_DOESNT_EXIST,
	TIME_OUT, WAIT_FOR_CONFIRMATION,
	WRONG_LINES_NAME, WRONG_STATIONS_NAME,
	YOU_CANT_EDIT_THIS_SWITCH, YOU_CANT_HAVE_MORE_LINES, YOU_CANT_HAVE_MORE_STATIONS, YOU_DONT_HAVE_PERMISSIONS, YOU_MUST_BE_OWNER_OF_LINE_TO_DO_IT,
	YOU_MUST_BE_OWNER_OR_MEMBER_OF_LINE_TO_DO_IT, YOU_MUST_BE_OWNER_OF_FIRST_LINE_TO_DO_IT, YOU_MUST_LOOK_AT_COAL_BLOCK_TO_DO_IT, YOU_MUST_SELECT_STATION;
	//Lists
	public final String YOUR_LINES;
	//Inventory
	public final String LOADING_DATA, LOADING_COMPLETED, SAVING_DATA, SAVING_COMPLETED;
	/**
	 * ITEM_LINE and ITEM_STATION default to the same words as LINE and STATION but are read from
	 * their own keys, so a translation may set them apart.
	 */
	public final String ITEM_BOOSTER, ITEM_MODERATOR, ITEM_DEFAULT, ITEM_NORTH, ITEM_EAST, ITEM_SOUTH, ITEM_WEST, ITEM_LINE, ITEM_STATION, ITEM_SWITCH, ITEM_PAGE, 
	ITEM_PREVIOUS_PAGE, ITEM_NEXT_PAGE;
	//SpecialSymbols
	public final String PREFIX, SUFFIX, SEPARATOR, 
	REGEX_SPECIAL_SYMBOLS, REGEX_SPECIAL_SYMBOLS_NOT_INCLUDED, REGEX_MINECART_PATERN;

	/**
	 * getInstance consults this field; when it is non-null, that object is handed back instead of
	 * constructing another.
	 */
	private static StringManager instance;
	/**
	 * Field initializers run before the constructor body, so this is already set when the
	 * constructor reads the config and the data folder; getPlugin looks up the loaded plugin
	 * instance registered for the McRailway class.
	 */
	private Plugin plugin = McRailway.getPlugin(McRailway.class);

	/**
	 * static method that returns a instance of class.
	 *  
	 * @return Instance of StringManager class
	 */
	public static StringManager getInstance() {
		// A set instance skips the config and file read done by the constructor.
		if (instance != null) {
			return instance;
		}

		// When instance is null, the result is a new object whose constructor rereads the config
		// and translation file, so callers get fully populated fields either way.
		return new StringManager();
	}		

	/**
	 * Private constructor that set all strings of the plugin.
	 */
	@SuppressWarnings("null")
	private StringManager() {
		// A missing key gives null, which skips the file entirely and falls through to the English
		// branch with no console message; only a named but absent file is reported.
		String fileName = plugin.getConfig().getString("translationFileName");
		// Stays null unless a file is found and loaded; the later null test picks between the two
		// assignment branches.
		FileConfiguration translation = null;

		if (fileName != null) {
			// The pattern needs at least one character before ".yml" and is case sensitive. "pl"
			// becomes "pl.yml" and "pl.yml" is kept, while "pl.YML" becomes "pl.YML.yml" and a
			// bare ".yml" becomes ".yml.yml".
			if (!fileName.matches(".+\\.yml$")) {
				fileName += ".yml";
			}
			// The name is resolved relative to the plugin data folder, so "pl.yml" refers to
			// pl.yml inside that folder, not the server's working directory.
			File fileTranslation = new File(plugin.getDataFolder(), fileName);
			if (fileTranslation.exists()) {
				// loadConfiguration parses the YAML file into a configuration. Each key below is
				// read with getString, whose second argument is returned when the key is absent,
				// so a partial file still fills every field.
				translation = YamlConfiguration.loadConfiguration(fileTranslation);
			}
			else {
				// Only this case prints a warning; the English defaults are then assigned by the
				// else branch because translation is still null.
				plugin.getServer().getConsoleSender().sendMessage("[Railway] "+ ChatColor.GOLD + "Can't find translation's file, language will be set to English.");
			}
		}
		// Every public field is final, so Java requires each one to be assigned exactly once on
		// both branches. A new string needs a keyed read here and a literal in the else branch, or
		// the class will not compile.
		if (translation != null) {
			// A translation file without an AUTHOR key yields "Anonym", while running with no
			// translation file at all yields "Railwright", the author McRailway shows.
			AUTHOR = translation.getString("AUTHOR", "Anonym");
			// The command words from HELP to LINE_INFO have all whitespace removed, so a
			// translation entry "new line" becomes the single token "newline". The placeholders
			// from LINE onward keep their spacing as written.
			HELP = translation.getString("HELP", "help").replaceAll("\\s", "");
			NEW_LINE = translation.getString("NEW_LINE", "newLine").replaceAll("\\s", "");
			DELETE_LINE = translation.getString("DELETE_LINE", "deleteLine").replaceAll("\\s", "");
			ADD_PLAYER = translation.getString("ADD_PLAYER", "addPlayer").replaceAll("\\s", "");
			REMOVE_PLAYER = translation.getString("REMOVE_PLAYER", "removePlayer").replaceAll("\\s", "");
			ADD_STATION = translation.getString("ADD_STATION", "addStation").replaceAll("\\s", "");
			REMOVE_STATION = translation.getString("REMOVE_STATION", "removeStation").replaceAll("\\s", "");
			SET_STATION = translation.getString("SET_STATION", "setStation").replaceAll("\\s", "");
			ADD_LINE = translation.getString("ADD_LINE", "addLine").replaceAll("\\s", "");
			REMOVE_LINE = translation.getString("REMOVE_LINE", "removeLine").replaceAll("\\s", "");
			ACCEPT = translation.getString("ACCEPT", "accept").replaceAll("\\s", "");
			MY_LINES = translation.getString("MY_LINES", "myLines").replaceAll("\\s", "");
			LINE_INFO = translation.getString("LINE_INFO", "lineInfo").replaceAll("\\s", "");
			LINE = translation.getString("LINE", "line");
			LINE1 = translation.getString("LINE1", "line1");
			LINE2 = translation.getString("LINE2", "line2");
			LINE_NAME = translation.getString("LINE_NAME", "lineName");
			PLAYER = translation.getString("PLAYER", "Player");
			STATION = translation.getString("STATION", "station");
			STATION_NAME = translation.getString("STATION_NAME", "stationName");

			// The fallbacks in this branch repeat the literals of the else branch. An English
			// default edited in only one place makes the text depend on whether a translation file
			// was found.
			HELP_ALIASES = translation.getString("HELP_ALIASES", "McRailway and rw are aliases and all commands are NOT case sensitive");
			HELP_HELP = translation.getString("HELP_HELP", "- displays this information");
			HELP_NEW_LINE = translation.getString("HELP_NEW_LINE", "- create new line");
			HELP_DELETE_LINE = translation.getString("HELP_DELETE_LINE", "- delete line");
			HELP_ADD_PLAYER = translation.getString("HELP_ADD_PLAYER", "- added player to line");
			HELP_REMOVE_PLAYER = translation.getString("HELP_REMOVE_PLAYER", "- removed player from line");
			HELP_ADD_STATION = translation.getString("HELP_ADD_STATION", "- added new station to line");
			HELP_REMOVE_STATION = translation.getString("HELP_REMOVE_STATION", "- removed station from line");
			HELP_SET_STATION = translation.getString("HELP_SET_STATION", "- assigns the station to the station block");
			HELP_ADD_LINE = translation.getString("HELP_ADD_LINE", "- connects your line (line1) with another one (line2)");
			HELP_REMOVE_LINE = translation.getString("HELP_REMOVE_LINE", "- disconnects your line (line1) with another one (line2)");
			HELP_ACCEPT = translation.getString("HELP_ACCEPT", "- acceptance of a line connection request");
			HELP_MY_LINES = translation.getString("HELP_MY_LINES", "- displays a list of your lines");
			HELP_LINE_INFO = translation.getString("HELP_LINE_INFO", "- displays informations about line");
			HELP_BOOSTER = translation.getString("HELP_BOOSTER", "- To create booster put a Mossy Cobblestone called:");
			HELP_MODERATOR = translation.getString("HELP_MODERATOR", "- To create moderator put a Clay called:");
			HELP_SWITCH = translation.getString("HELP_SWITCH", "- To create switch put a Bookshelf called:");

			CANT_FIND_PLAYER = translation.getString("CANT_FIND_PLAYER", "Can't find player");
			CONFIRMED = translation.getString("CONFIRMED", "Confirmed");
			CONNECTED_LINES = translation.getString("CONNECTED_LINES", "Connected lines");
			CREATED_BOOSTER = translation.getString("CREATED_BOOSTER", "Created booster");
			CREATED_MODERATOR = translation.getString("CREATED_MODERATOR", "Created moderator");
			CREATED_NEW_LINE = translation.getString("CREATED_NEW_LINE", "Created new line");
			CREATED_STATION = translation.getString("CREATED_STATION", "Created station");
			CREATED_SWITCH = translation.getString("CREATED_SWITCH", "Created switch");
			DELETED_BOOSTER = translation.getString("DELETED_BOOSTER", "Deleted booster");
			DELETED_LINE = translation.getString("DELETED_LINE", "Deleted line");
			DELETED_MODERATOR = translation.getString("DELETED_MODERATOR", "Deleted moderator");
			DELETED_SIGN = translation.getString("DELETED_SIGN", "Deleted sign");
			DELETED_STATION = translation.getString("DELETED_STATION", "Deleted station");
			DELETED_SWITCH = translation.getString("DELETED_SWITCH", "Deleted switch");
			INFO_ALREADY_IS_IN = translation.getString("INFO_ALREADY_IS_IN", "already is in");
			INFO_IS_ADDED_TO = translation.getString("INFO_IS_ADDED_TO", "is added to");
			INFO_IS_REMOVED_FROM = translation.getString("INFO_IS_REMOVED_FROM", "is removed from");
			INFO_ISNT_IN = translation.getString("INFO_ISNT_IN", "isn't in");
			INFO_ACCEPT_PREFIX = translation.getString("INFO_ACCEPT_PREFIX", "If you want to connect");
			INFO_ACCEPT_SEPARATOR = translation.getString("INFO_ACCEPT_SEPARATOR", "and");
			// The ten second window appears only as message text; no timing is set in this class.
			INFO_ACCEPT_SUFFIX = translation.getString("INFO_ACCEPT_SUFFIX", ", enter /rw accept in the last 10 seconds, otherwise do nothing");
			LINES_ARE_CONNECTED = translation.getString("LINES_ARE_CONNECTED", "Lines are connected");
			// The limit of 13 quoted here is plain text matching the {1,13} quantifier in
			// REGEX_SPECIAL_SYMBOLS_NOT_INCLUDED, and the symbols listed match
			// REGEX_SPECIAL_SYMBOLS; a translation that changes one should keep the others in
			// step.
			LINES_NAME_MAX = translation.getString("LINES_NAME_MAX", "Line's name max length is 13 and can't have this symbols -> [,],-");
			MEMBER = translation.getString("MEMBER", "MEMBER");
			MEMBERS = translation.getString("MEMBERS", "Members");
			NAME = translation.getString("NAME", "Name");
			NOTHING_TO_CONFIRM = translation.getString("NOTHING_TO_CONFIRM", "Nothing to confirm");
			OWNER = translation.getString("OWNER", "owner");
			SET_STATION_INFO = translation.getString("SET_STATION_INFO", "Set station");
			STATIONS_NAME_MAX = translation.getString("STATIONS_NAME_MAX", "Station's name max length is 13 and can't have this symbols -> [,],-");
			STATIONS = translation.getString("STATIONS", "Stations");
			THIS_NAME_ISNT_ALLOWED = translation.getString("THIS_NAME_ISNT_ALLOWED", "This name isn't allowed");

			LINES_ARE_DISCONNECTED = translation.getString("LINES_ARE_DISCONNECTED", "The lines are disconnected");
			OWNER_OF_SECOND_LINE_MUST_BE_ONLINE = translation.getString("OWNER_OF_SECOND_LINE_MUST_BE_ONLINE" , "The owner of second line must be online to confirm");
			SECOND_PLAYER_MUST_BE_ONLINE = translation.getString("SECOND_PLAYER_MUST_BE_ONLINE" , "The second player must be online");
			LINE_ALREDY_EXIST = translation.getString("LINE_ALREDY_EXIST", "This line already exist");
			LINE_DOESNT_EXIST = translation.getString("LINE_DOESNT_EXIST", "This line doesn't exist");
			LINE_WASNT_CONNECTED_OR_DOESNT_EXIST = translation.getString("LINE_WASNT_CONNECTED_OR_DOESNT_EXIST", "This line wasn't connected or doesn't exist");
			TIME_OUT = translation.getString("TIME_OUT", "Time out. The lines have not been connected");
			WAIT_FOR_CONFIRMATION = translation.getString("WAIT_FOR_CONFIRMATION", "Wait for confirmation");
			WRONG_LINES_NAME = translation.getString("WRONG_LINES_NAME", "Wrong line's name");
			WRONG_STATIONS_NAME = translation.getString("WRONG_STATIONS_NAME", "Wrong station's name");
			YOU_CANT_EDIT_THIS_SWITCH = translation.getString("YOU_CANT_EDIT_THIS_SWITCH", "You can't edit this switch");
			YOU_CANT_HAVE_MORE_LINES = translation.getString("YOU_CANT_HAVE_MORE_LINES", "You can't have more lines");
			YOU_CANT_HAVE_MORE_STATIONS = translation.getString("YOU_CANT_HAVE_MORE_STATIONS", "You can't have more stations on this line");
			YOU_DONT_HAVE_PERMISSIONS = translation.getString("YOU_DONT_HAVE_PERMISSIONS", "You don't have permissions");
			YOU_MUST_BE_OWNER_OF_LINE_TO_DO_IT = translation.getString("YOU_MUST_BE_OWNER_OF_LINE_TO_DO_IT", "You must be owner of the line to do it");
			YOU_MUST_BE_OWNER_OR_MEMBER_OF_LINE_TO_DO_IT = translation.getString("YOU_MUST_BE_OWNER_OR_MEMBER_OF_LINE_TO_DO_IT", "You must be owner or member of the line to do it");
			YOU_MUST_BE_OWNER_OF_FIRST_LINE_TO_DO_IT = translation.getString("YOU_MUST_BE_OWNER_OF_FIRST_LINE_TO_DO_IT", "You must be the owner of first line to do it");
			YOU_MUST_LOOK_AT_COAL_BLOCK_TO_DO_IT = translation.getString("YOU_MUST_LOOK_AT_COAL_BLOCK_TO_DO_IT", "You must look at coal block to do it");
			YOU_MUST_SELECT_STATION = translation.getString("YOU_MUST_SELECT_STATION", "You must select station");

			YOUR_LINES = translation.getString("YOUR_LINES", "Your lines");

			LOADING_DATA = translation.getString("LOADING_DATA", "Loading data");
			LOADING_COMPLETED = translation.getString("LOADING_COMPLETED", "Loading completed");
			SAVING_DATA = translation.getString("SAVING_DATA", "Saving data");
			SAVING_COMPLETED = translation.getString("SAVING_COMPLETED", "Saving completed");
			ITEM_BOOSTER = translation.getString("ITEM_BOOSTER", "booster");
			ITEM_MODERATOR = translation.getString("ITEM_MODERATOR", "moderator");
			ITEM_DEFAULT = translation.getString("ITEM_DEFAULT", "Default");
			ITEM_NORTH = translation.getString("ITEM_NORTH", "North");
			ITEM_EAST = translation.getString("ITEM_EAST", "East");
			ITEM_SOUTH = translation.getString("ITEM_SOUTH", "South");
			ITEM_WEST = translation.getString("ITEM_WEST", "West");
			ITEM_LINE = translation.getString("ITEM_LINE", "line");
			ITEM_STATION = translation.getString("ITEM_STATION", "station");
			ITEM_SWITCH = translation.getString("ITEM_SWITCH", "Switch");
			ITEM_PAGE = translation.getString("ITEM_PAGE", "Page");
			ITEM_PREVIOUS_PAGE = translation.getString("ITEM_PREVIOUS_PAGE", "Previous page");
			ITEM_NEXT_PAGE = translation.getString("ITEM_NEXT_PAGE", "Next page");

			// PREFIX, SEPARATOR and SUFFIX default to the same three symbols that the patterns
			// below exclude or expect. Translating one set without the other breaks that
			// agreement.
			PREFIX = translation.getString("PREFIX", "[");
			SUFFIX = translation.getString("SUFFIX", "]");
			SEPARATOR = translation.getString("SEPARATOR", "-");
			// A character class matching one single "[", "]" or "-"; in Java source each backslash
			// is doubled, so the pattern text itself is [\[\]\-].
			REGEX_SPECIAL_SYMBOLS = translation.getString("REGEX_SPECIAL_SYMBOLS", "[\\[\\]\\-]");
			// Matches a run of 1 to 13 characters containing none of those three symbols.
			// "Central" fits as a whole string, "A-B" does not, and a 14-character name fits only
			// as a partial match.
			REGEX_SPECIAL_SYMBOLS_NOT_INCLUDED = translation.getString("REGEX_SPECIAL_SYMBOLS_NOT_INCLUDED", "[^\\[\\]\\-]{1,13}");
			// Matches an opening bracket, at least one character, a hyphen, at least one character
			// and a closing bracket. "[Red-Hill]" fits, "[a-b-c]" fits because the greedy .+ can
			// span a hyphen, and "[-x]" does not because both sides need a character.
			REGEX_MINECART_PATERN = translation.getString("REGEX_MINECART_PATERN", "[\\[].+[\\-].+[\\]]");
		}
		else {
			// Reached whenever translation is still null, either because no file name is
			// configured or because the named file is missing. The literals here must stay equal
			// to the fallbacks in the file branch.
			AUTHOR = "Railwright";
			// Unlike the file branch, no whitespace is stripped here, so these command literals
			// must already be single tokens.
			HELP = "help";
			NEW_LINE = "newLine";
			DELETE_LINE = "deleteLine";
			ADD_PLAYER = "addPlayer";
			REMOVE_PLAYER = "removePlayer";
			ADD_STATION = "addStation";
			REMOVE_STATION = "removeStation";
			SET_STATION = "setStation";
			ADD_LINE = "addLine";
			REMOVE_LINE = "removeLine";
			ACCEPT = "accept";
			MY_LINES = "myLines";
			LINE_INFO = "lineInfo";
			LINE = "line";
			LINE1 = "line1";
			LINE2 = "line2";
			LINE_NAME = "lineName";
			PLAYER = "Player";
			STATION = "station";
			STATION_NAME = "stationName";

			HELP_ALIASES = "McRailway and rw are aliases and all commands are NOT case sensitive";
			HELP_HELP = "- displays this information";
			HELP_NEW_LINE = "- create new line";
			HELP_DELETE_LINE = "- delete line";
			HELP_ADD_PLAYER = "- added player to line";
			HELP_REMOVE_PLAYER = "- removed player from line";
			HELP_ADD_STATION = "- added new station to line";
			HELP_REMOVE_STATION = "- removed station from line";
			HELP_SET_STATION = "- assigns the station to the station block";
			HELP_ADD_LINE = "- connects your line (line1) with another one (line2)";
			HELP_REMOVE_LINE = "- disconnects your line (line1) with another one (line2)";
			HELP_ACCEPT = "- acceptance of a line connection request";
			HELP_MY_LINES = "- displays a list of your lines";
			HELP_LINE_INFO = "- displays informations about line";
			HELP_BOOSTER = "- To create booster put a Mossy Cobblestone called:";
			HELP_MODERATOR = "- To create moderator put a Clay called:";
			HELP_SWITCH = "- To create switch put a Bookshelf called:";

			CANT_FIND_PLAYER = "Can't find player";
			CONFIRMED = "Confirmed";
			CONNECTED_LINES = "Connected lines";
			CREATED_BOOSTER = "Created booster";
			CREATED_MODERATOR = "Created moderator";
			CREATED_NEW_LINE = "Created new line";
			CREATED_STATION = "Created station";
			CREATED_SWITCH = "Created switch";
			DELETED_BOOSTER = "Deleted booster";
			DELETED_LINE = "Deleted line";
			DELETED_MODERATOR = "Deleted moderator";
			DELETED_SIGN = "Deleted sign";
			DELETED_STATION = "Deleted station";
			DELETED_SWITCH = "Deleted switch";
			INFO_ALREADY_IS_IN = "already is in";
			INFO_IS_ADDED_TO = "is added to";
			INFO_IS_REMOVED_FROM = "is removed from";
			INFO_ISNT_IN = "isn't in";
			INFO_ACCEPT_PREFIX = "If you want to connect";
			INFO_ACCEPT_SEPARATOR = "and";
			INFO_ACCEPT_SUFFIX = ", enter /rw accept in the last 10 seconds, otherwise do nothing";
			LINES_ARE_CONNECTED = "Lines are connected";
			LINES_NAME_MAX = "Line's name max length is 13 and can't have this symbols -> [,],-";
			MEMBER = "MEMBER";
			MEMBERS = "Members";
			NAME = "Name";
			NOTHING_TO_CONFIRM = "Nothing to confirm";
			OWNER = "owner";
			SET_STATION_INFO = "Set station";
			STATIONS_NAME_MAX = "Station's name max length is 13 and can't have this symbols -> [,],-";
			STATIONS = "Stations";
			THIS_NAME_ISNT_ALLOWED = "This name isn't allowed";

			LINES_ARE_DISCONNECTED = "The lines are disconnected";
			OWNER_OF_SECOND_LINE_MUST_BE_ONLINE = "The owner of second line must be online to confirm";
			SECOND_PLAYER_MUST_BE_ONLINE = "The second player must be online";
			LINE_ALREDY_EXIST = "This line already exist";
			LINE_DOESNT_EXIST = "This line doesn't exist";
			LINE_WASNT_CONNECTED_OR_DOESNT_EXIST = "This line wasn't connected or doesn't exist";
			TIME_OUT = "Time out. The lines have not been connected";
			WAIT_FOR_CONFIRMATION = "Wait for confirmation";
			WRONG_LINES_NAME = "Wrong line's name";
			WRONG_STATIONS_NAME = "Wrong station's name";
			YOU_CANT_EDIT_THIS_SWITCH = "You can't edit this switch";
			YOU_CANT_HAVE_MORE_LINES = "You can't have more lines";
			YOU_CANT_HAVE_MORE_STATIONS = "You can't have more stations on this line";
			YOU_DONT_HAVE_PERMISSIONS = "You don't have permissions";
			YOU_MUST_BE_OWNER_OF_LINE_TO_DO_IT = "You must be owner of the line to do it";
			YOU_MUST_BE_OWNER_OR_MEMBER_OF_LINE_TO_DO_IT = "You must be owner or member of the line to do it";
			YOU_MUST_BE_OWNER_OF_FIRST_LINE_TO_DO_IT = "You must be the owner of first line to do it";
			YOU_MUST_LOOK_AT_COAL_BLOCK_TO_DO_IT = "You must look at coal block to do it";
			YOU_MUST_SELECT_STATION = "You must select station";

			YOUR_LINES = "Your lines";
			LOADING_DATA = "Loading data";
			LOADING_COMPLETED = "Loading completed";
			SAVING_DATA = "Saving data";
			SAVING_COMPLETED = "Saving completed";
			ITEM_BOOSTER = "booster";
			ITEM_MODERATOR = "moderator";
			ITEM_DEFAULT = "Default";
			ITEM_NORTH = "North";
			ITEM_EAST = "East";
			ITEM_SOUTH = "South";
			ITEM_WEST = "West";
			ITEM_LINE = "line";
			ITEM_STATION = "station";
			ITEM_SWITCH = "Switch";
			ITEM_PAGE = "Page";
			ITEM_PREVIOUS_PAGE = "Previous page";
			ITEM_NEXT_PAGE = "Next page";

			// Text assembled as PREFIX, a name, SEPARATOR, a name and SUFFIX with these defaults,
			// such as "[Red-Hill]", fits REGEX_MINECART_PATERN below.
			PREFIX = "[";
			SUFFIX = "]";
			SEPARATOR = "-";
			REGEX_SPECIAL_SYMBOLS = "[\\[\\]\\-]";
			// Same 1 to 13 rule as the file branch default: "Hill" fits as a whole string, while
			// "[Hill]" does not because brackets are excluded.
			REGEX_SPECIAL_SYMBOLS_NOT_INCLUDED = "[^\\[\\]\\-]{1,13}";
			REGEX_MINECART_PATERN = "[\\[].+[\\-].+[\\]]";
		}
	}
}
