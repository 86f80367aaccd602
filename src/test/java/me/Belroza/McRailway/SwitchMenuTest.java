/*
 * Checks the menu that a sneaking right click opens on a switch block. It covers the menu's
 * layout, how clicks on the side panes change where trains go, who may open it, and paging. Game
 * prints the open inventory one line per slot, and slots picks out the lines for the given slots.
 */
package me.Belroza.McRailway;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SwitchMenuTest
{
	@TempDir
	Path folder;

	private static List<String> slots(List<String> inventory, Integer... slots)
	{
		// This relies on the inventory print having one line per slot in slot order, so slot n is
		// line n.
		return List.of(slots).stream().map(inventory::get).toList();
	}

	@Test
	void theMenuSetsTheSideThatTrainsFollowAtTheSwitch() throws Exception
	{
		Game game = new Game(folder).write("lines.yml", CommandsTest.CONNECTED_LINES).start();
		game.run("Steve /rw addStation Red B", "Alex /rw addStation Blue X", "Steve place 3 63 0 BOOKSHELF Red", "Steve place 3 64 0 RAIL",
				"Steve sneak true", "Steve right 3 63 0");
		List<String> menu = game.run("Steve inventory");
		// The first row holds Default, a bedrock, with its side pane. Each later row starts with a
		// station or line and its side pane. Slots 48 to 50 are the paging controls, and the
		// ingot's count is the page number.
		assertEquals(List.of("0 BEDROCK x1 \"Default\" []", "1 LIME_STAINED_GLASS_PANE x1 \"North\"", "8 BLACK_STAINED_GLASS_PANE x1 \" \"",
				"9 END_CRYSTAL x1 \"A\" [station]", "10 WHITE_STAINED_GLASS_PANE x1 \"Default\"", "18 END_CRYSTAL x1 \"B\" [station]",
				"27 END_CRYSTAL x1 \"Blue\" [line]", "28 WHITE_STAINED_GLASS_PANE x1 \"Default\"", "36 BLACK_STAINED_GLASS_PANE x1 \" \"",
				"48 PAPER x1 \"Previous page\"", "49 GOLD_INGOT x1 \"Page 1\"", "50 PAPER x1 \"Next page\""), slots(menu, 0, 1, 8, 9, 10, 18, 27, 28, 36, 48, 49, 50));
		// One click on the default pane turns North to West, one on A's pane turns Default to
		// South, and two on Blue's pane turn Default to North. B's pane at 19 is untouched.
		menu = game.run("Steve click 1", "Steve click 10", "Steve click 28", "Steve click 28", "Steve inventory");
		assertEquals(List.of("1 RED_STAINED_GLASS_PANE x1 \"West\"", "10 BLUE_STAINED_GLASS_PANE x1 \"South\"", "19 WHITE_STAINED_GLASS_PANE x1 \"Default\"",
				"28 LIME_STAINED_GLASS_PANE x1 \"North\""), slots(menu, 1, 10, 19, 28));
		// Carts 1 and 2 come from the Red sign, first on A and then, after a left click, on B;
		// cart 3 comes from a Blue sign on station X.
		game.run("Steve sneak false", "Steve sign 0 65 0 [Red]", "Steve right 0 65 0", "Steve left 0 65 0", "Steve right 0 65 0",
				"Steve sign 0 65 2 [Blue]", "Steve right 0 65 2", "Steve enter 1", "Steve enter 2", "Steve enter 3");
		// Each cart reshapes the rail when it reaches the switch: north-south for A going south,
		// east-west for B taking West, and north-south for X going north.
		assertEquals(List.of("3 64 0 RAIL NORTH_SOUTH", "3 64 0 RAIL EAST_WEST", "3 64 0 RAIL NORTH_SOUTH"), game.run("cart 1 move 3 64 0", "show 3 64 0",
				"cart 2 move 3 64 0", "show 3 64 0", "cart 3 move 3 64 0", "show 3 64 0"));
		// Positive z is south and negative x is west, so each velocity follows the side set for
		// that cart's station or line.
		assertEquals(List.of("cart 1 [Red-A] at 3.0 64.0 0.0 velocity 0.0,0.0,0.5656854249492381 max speed 1.0 passengers [Steve]",
				"cart 2 [Red-B] at 3.0 64.0 0.0 velocity -0.5656854249492381,0.0,0.0 max speed 1.0 passengers [Steve]",
				"cart 3 [Blue-X] at 3.0 64.0 0.0 velocity 0.0,0.0,-0.5656854249492381 max speed 1.0 passengers [Steve]"), game.run("carts"));
	}

	@Test
	void onlyTheLinesPeopleOpenTheMenuAndASwitchOfAGoneLineIsDropped() throws Exception
	{
		Game game = new Game(folder).write("lines.yml", CommandsTest.CONNECTED_LINES).start();
		// Bob, who does not belong to Red, may not open the menu. Once Red is gone, Steve's
		// sneaking click and the break print nothing, so the switch was dropped with its line.
		assertEquals(List.of("[Alex] Created switch", "[Bob] You can't edit this switch", "[Steve] Deleted line: Red"),
				game.run("Alex place 3 63 0 BOOKSHELF Red", "Bob sneak true", "Bob right 3 63 0", "Steve /rw deleteLine Red", "Steve sneak true",
						"Steve right 3 63 0", "Steve break 3 63 0"));
	}

	@Test
	void thePaperTurnsThePagesOfTwentyEntries() throws Exception
	{
		Game game = new Game(folder).write("lines.yml", CommandsTest.CONNECTED_LINES).start();
		// Red now has 20 stations, A and S1 to S19, so with Default and the line Blue the menu has
		// 22 entries.
		game.run(IntStream.rangeClosed(1, 19).mapToObj(n -> "Steve /rw addStation Red S" + n).toArray(String[]::new));
		game.run("Steve place 3 63 0 BOOKSHELF Red", "Steve sneak true", "Steve right 3 63 0");
		// Page 1 holds 20 entries, Default to S18, so page 2 starts with S19 and ends with Blue.
		// The second click on next page stays on page 2, shown by an ingot count of 2.
		assertEquals(List.of("0 END_CRYSTAL x1 \"S19\" [station]", "9 END_CRYSTAL x1 \"Blue\" [line]", "18 BLACK_STAINED_GLASS_PANE x1 \" \"",
				"49 GOLD_INGOT x2 \"Page 2\""), slots(game.run("Steve click 50", "Steve click 50", "Steve inventory"), 0, 9, 18, 49));
		// Previous page returns to page 1, with Default first.
		assertEquals(List.of("0 BEDROCK x1 \"Default\" []", "49 GOLD_INGOT x1 \"Page 1\""), slots(game.run("Steve click 48", "Steve inventory"), 0, 49));
	}
}
