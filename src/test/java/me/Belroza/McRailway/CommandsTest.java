/*
 * Drives the /rw command through Game and checks each reply word for word. It covers starting and
 * stopping, the info and help screens, and creating, deleting and connecting lines. It also covers
 * members, stations, the line reports, translation files and UUID mode. Most tests begin from
 * CONNECTED_LINES written into lines.yml. A test that needs what was saved runs stop first,
 * because the data files are written then.
 */
package me.Belroza.McRailway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest
{
	/**
	 * Red is owned by Steve, with member Alex and station A; Blue is owned by Alex; the two are
	 * connected both ways. ==: Line is the type key that Bukkit's configuration serialization
	 * reads, and !!set {X: null} is YAML for a set holding X. BlocksTest and SwitchMenuTest reuse
	 * this text.
	 */
	static final String CONNECTED_LINES = "lines:\n"
			+ "  Red: {==: Line, ownerName: Steve, membersName: !!set {Alex: null}, stations: !!set {A: null}, lines: !!set {Blue: null}}\n"
			+ "  Blue: {==: Line, ownerName: Alex, lines: !!set {Red: null}}\n";

	@TempDir
	Path folder;

	@Test
	void startMakesTheDataFilesRegistersTheListenerAndStopSaves() throws Exception
	{
		Game game = new Game(folder).start();
		// Starting with an empty folder creates config.yml and all six data files.
		for (String file : List.of("config.yml", "boosters.yml", "moderators.yml", "signs.yml", "stations.yml", "switchs.yml", "lines.yml"))
		{
			assertTrue(Files.exists(game.data(file)), file);
		}
		assertEquals(List.of("[Steve] Created booster"), game.run("Steve place 1 64 0 MOSSY_COBBLESTONE booster"));
		// Stop saves the data, after which the booster appears in boosters.yml under its
		// world:x:y:z key.
		assertEquals(List.of("[McRailway] Saving data", "[McRailway] Saving completed"), game.run("stop"));
		assertTrue(Files.readString(game.data("boosters.yml")).contains("world:1:64:0"));
	}

	@Test
	void rwAloneShowsTheInfoScreenThenTheUsageAndHelpListsTheCommands() throws Exception
	{
		Game game = new Game(folder).start();
		// A bare /rw prints the info screen and then the usage line, which the server sends when
		// the command reports failure.
		assertEquals(List.of("[Steve] [================================]", "[Steve]  Plugin: McRailway", "[Steve]  Author: Railwright",
				"[Steve]  help: /rw help", "[Steve] [================================]", "[Steve] /rw help"), game.run("Steve /rw"));
		// The alias mcrailway and an upper-case subcommand both reach help, whose reply is 19
		// lines.
		List<String> help = game.run("Steve /mcrailway HELP");
		assertEquals(19, help.size());
		assertTrue(help.contains("[Steve] /rw addLine [line1] [line2] - connects your line (line1) with another one (line2)"));
	}

	@Test
	void newLineNeedsTheCreatePermissionAFreeValidNameAndKeepsLinesMaxForNonAdmins() throws Exception
	{
		Game game = new Game(folder).write("config.yml", "linesMax: 1\n").start();
		assertEquals(List.of("[Bob] You don't have permissions"), game.run("Bob perm mcrailway.create false", "Bob /rw newLine Red"));
		// With linesMax 1, Steve's second line is refused.
		assertEquals(List.of("[Steve] Created new line: Red", "[Steve] You can't have more lines"), game.run("Steve /rw newLine Red", "Steve /rw newLine Blue"));
		// The existence check is case-sensitive, so red is allowed beside Red. Green-1 fails on
		// the dash, and Fourteen_chars fails on length: 8 + 1 + 5 = 14 characters against a
		// maximum of 13.
		assertEquals(List.of("[Alex] This line already exist", "[Alex] Line's name max length is 13 and can't have this symbols -> [,],-",
				"[Alex] Line's name max length is 13 and can't have this symbols -> [,],-", "[Alex] Created new line: red"),
				game.run("Alex /rw newLine Red", "Alex /rw newLine Green-1", "Alex /rw newLine Fourteen_chars", "Alex /rw newLine red"));
		// Once Steve is op, the same linesMax check lets the second line through.
		assertEquals(List.of("[Steve] Created new line: Blue"), game.run("Steve op", "Steve /rw newLine Blue"));
	}

	@Test
	void deleteLineIsForTheOwnerOrAnAdminAndDropsOtherLinesConnectionsToIt() throws Exception
	{
		Game game = new Game(folder).write("lines.yml", CONNECTED_LINES).start();
		// Alex is only a member of Red and is refused; a line that does not exist gets the
		// wrong-name reply.
		assertEquals(List.of("[Alex] You must be owner of the line to do it", "[Alex] Wrong line's name", "[Steve] Deleted line: Red"),
				game.run("Alex /rw deleteLine Red", "Alex /rw deleteLine Green", "Steve /rw deleteLine Red"));
		// After Red is deleted, Blue's report no longer lists it among its connections.
		assertFalse(game.run("Alex /rw lineInfo Blue").contains("[Alex]      Red"));
		// An op may delete a line without owning it.
		assertEquals(List.of("[Admin] Deleted line: Blue"), game.run("Admin op", "Admin /rw deleteLine Blue"));
	}

	@Test
	void addPlayerTakesAnOnlinePlayerAndRemovePlayerAnOfflineMemberToo() throws Exception
	{
		Game game = new Game(folder).start();
		// addPlayer needs the new member online, and Alex has not yet sent a line, so the add is
		// refused. Bob's try is refused because he does not own Red.
		assertEquals(List.of("[Steve] Created new line: Red", "[Steve] The second player must be online", "[Bob] You must be owner of the line to do it"),
				game.run("Steve /rw newLine Red", "Steve /rw addPlayer Red Alex", "Bob /rw addPlayer Red Bob"));
		// Any line from Alex, here a look, brings Alex online. The name may then be typed in lower
		// case, and a second add of the same player is refused.
		assertEquals(List.of("[Steve] alex is added to Red", "[Steve] Alex already is in Red"),
				game.run("Alex look 0 0 0", "Steve /rw addPlayer Red alex", "Steve /rw addPlayer Red Alex"));
		// removePlayer still works after Alex quits, and the second removal finds no such member.
		assertEquals(List.of("[Steve] Alex is removed from Red", "[Steve] Alex isn't in Red"),
				game.run("Alex quit", "Steve /rw removePlayer Red Alex", "Steve /rw removePlayer Red Alex"));
	}

	@Test
	void stationsAreForOwnersAndMembersWithinStationsMaxAndTheNameRule() throws Exception
	{
		Game game = new Game(folder).write("config.yml", "stationsMax: 1\n").write("lines.yml", CONNECTED_LINES).start();
		// Red already holds A, which fills stationsMax 1. Even so, the membership, reserved-name
		// and name-rule replies come first, and only a valid name reaches the limit.
		assertEquals(List.of("[Bob] You must be owner or member of the line to do it", "[Alex] This name isn't allowed",
				"[Alex] Station's name max length is 13 and can't have this symbols -> [,],-", "[Alex] You can't have more stations on this line"),
				game.run("Bob /rw addStation Red B", "Alex /rw addStation Red default", "Alex /rw addStation Red B-2", "Alex /rw addStation Red B"));
		// Removing A frees the one place, so B is added; adding B again then meets the limit.
		assertEquals(List.of("[Alex] A is removed from Red", "[Alex] A isn't in Red", "[Alex] B is added to Red", "[Alex] You can't have more stations on this line"),
				game.run("Alex /rw removeStation Red A", "Alex /rw removeStation Red A", "Alex /rw addStation Red B", "Alex /rw addStation Red B"));
	}

	@Test
	void setStationMakesTheCoalBlockLookedAtAStationOfTheLine() throws Exception
	{
		Game game = new Game(folder).write("lines.yml", CONNECTED_LINES).start();
		// setStation refuses until Steve looks at a coal block, and refuses B as not a station of
		// Red. It then creates the station, and a second call reports it set.
		assertEquals(List.of("[Steve] You must look at coal block to do it", "[Steve] Wrong station's name", "[Steve] Created station", "[Steve] Set station"),
				game.run("Steve /rw setStation Red A", "Steve place 1 64 0 COAL_BLOCK", "Steve look 1 64 0", "Steve /rw setStation Red B",
						"Steve /rw setStation Red A", "Steve /rw setStation Red A"));
		game.run("stop");
		// The station is saved under its block key as a list holding the line, then the station.
		assertTrue(Files.readString(game.data("stations.yml")).contains("world:1:64:0:\n  - Red\n  - A"));
	}

	@Test
	void addLineConnectsBothWaysOnlyWhenTheSecondOwnerAcceptsInTime() throws Exception
	{
		Game game = new Game(folder).start();
		// Bob quits so that his line Green has an offline owner.
		game.run("Steve /rw newLine Red", "Alex /rw newLine Blue", "Bob /rw newLine Green", "Bob quit");
		// Bob's own accept finds nothing pending and brings him online again.
		assertEquals(List.of("[Steve] This line doesn't exist", "[Alex] You must be the owner of first line to do it",
				"[Steve] The owner of second line must be online to confirm", "[Bob] Nothing to confirm"),
				game.run("Steve /rw addLine Red Grey", "Alex /rw addLine Red Blue", "Steve /rw addLine Red Green", "Bob /rw accept"));
		// The request sends Alex a prompt naming a ten-second window, and Alex confirms at once.
		assertEquals(List.of("[Steve] Wait for confirmation", "[Alex] If you want to connect Blue and Red , enter /rw accept in the last 10 seconds, otherwise do nothing",
				"[Alex] Confirmed"), game.run("Steve /rw addLine Red Blue", "Alex /rw accept"));
		// These are two requests to Green, whose owner Bob is online again since his accept and
		// never confirms.
		game.run("Steve /rw addLine Red Green", "Steve /rw addLine Red Green");
		// This waits just past the ten seconds. printed then holds everything since the last run
		// began, including what delayed tasks printed.
		Thread.sleep(10500);
		// Lines are connected was not among the replies to accept above, so it comes from the
		// delayed end of the Red-Blue request; each Green request ends in its own time-out.
		assertTrue(game.printed().contains("[Steve] Lines are connected"));
		assertEquals(2, Collections.frequency(game.printed(), "[Steve] Time out. The lines have not been connected"));
		assertTrue(game.run("Alex /rw lineInfo Blue").contains("[Alex]      Red"));
		// removeLine undoes the connection once, and the second call finds none.
		assertEquals(List.of("[Steve] The lines are disconnected", "[Steve] This line wasn't connected or doesn't exist"),
				game.run("Steve /rw removeLine Red Blue", "Steve /rw removeLine Red Blue"));
		assertFalse(game.run("Alex /rw lineInfo Blue").contains("[Alex]      Red"));
	}

	@Test
	void myLinesAndLineInfoTellOwnersMembersStationsAndConnections() throws Exception
	{
		Game game = new Game(folder).write("lines.yml", CONNECTED_LINES).start();
		// myLines tags each line with Alex's role, member of Red and owner of Blue, between blank
		// lines.
		assertEquals(List.of("[Alex] ", "[Alex] [==============================]", "[Alex]  Your lines:", "[Alex]     Red [MEMBER]",
				"[Alex]     Blue [OWNER]", "[Alex] [==============================]", "[Alex] "), game.run("Alex /rw myLines"));
		// An owner who is also a member gets both tags.
		assertTrue(game.run("Steve /rw addPlayer Red Steve", "Steve /rw myLines").contains("[Steve]     Red [OWNER],[MEMBER]"));
		// Bob, neither owner nor member, may still read the report of owner, members, stations and
		// connected lines.
		assertEquals(List.of("[Bob] ", "[Bob] [=================]", "[Bob]  Name: Red", "[Bob]  owner: Steve", "[Bob]  Members: ", "[Bob]      Alex",
				"[Bob]      Steve", "[Bob]  Stations:", "[Bob]      A", "[Bob]  Connected lines:", "[Bob]      Blue", "[Bob] [=================]", "[Bob] "),
				game.run("Bob /rw lineInfo Red"));
	}

	@Test
	void aTranslationFileRenamesTheCommandsAndMessages() throws Exception
	{
		// translationFileName pl finds pl.yml, and the keys it gives replace the English texts.
		Game game = new Game(folder).write("config.yml", "translationFileName: pl\n")
				.write("pl.yml", "AUTHOR: Jan\nNEW_LINE: nowa linia\nCREATED_NEW_LINE: Utworzono linie\n").start();
		// The NEW_LINE text nowa linia is typed as the command nowaLinia. The English newLine is
		// then no longer known, so only the usage line follows.
		assertEquals(List.of("[Steve] Utworzono linie: Red", "[Steve] /rw help"), game.run("Steve /rw nowaLinia Red", "Steve /rw newLine Blue"));
		// An AUTHOR entry adds a Translation line to the info screen.
		assertTrue(game.run("Steve /rw").contains("[Steve]  Translation: Jan"));
	}

	@Test
	void aMissingTranslationFileFallsBackToEnglish() throws Exception
	{
		// No de.yml exists, so a warning is printed at start and the English texts are used.
		Game game = new Game(folder).write("config.yml", "translationFileName: de.yml\n").start();
		assertTrue(game.printed().contains("[Railway] Can't find translation's file, language will be set to English."));
		assertEquals(List.of("[Steve] Created new line: Red"), game.run("Steve /rw newLine Red"));
	}

	@Test
	void ownersAndMembersAreKnownByUuidInUuidMode() throws Exception
	{
		Game game = new Game(folder).write("config.yml", "useUUID: true\n").start();
		// Alex looks first so as to be online before being added. Membership then counts for
		// adding a station but not for deleting the line.
		assertEquals(List.of("[Steve] Created new line: Red", "[Steve] Alex is added to Red", "[Alex] A is added to Red",
				"[Bob] You must be owner or member of the line to do it", "[Alex] You must be owner of the line to do it"),
				game.run("Alex look 0 0 0", "Steve /rw newLine Red", "Steve /rw addPlayer Red Alex", "Alex /rw addStation Red A", "Bob /rw addStation Red B",
						"Alex /rw deleteLine Red"));
		// Reports still show names, found from the stored UUIDs.
		assertTrue(game.run("Bob /rw lineInfo Red").containsAll(List.of("[Bob]  owner: Steve", "[Bob]      Alex")));
		game.run("stop");
		String lines = Files.readString(game.data("lines.yml"));
		// The saved owner is Steve's offline-mode UUID, built from OfflinePlayer: plus the name
		// the same way the server builds it, and the name itself appears nowhere in lines.yml.
		assertTrue(lines.contains("owner: " + java.util.UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes())) && !lines.contains("Steve"), lines);
	}
}
