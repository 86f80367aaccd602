/*
 * Checks that what the plug-in saves at stop is read back by a fresh start in the same folder,
 * with and without UUID mode. That covers lines, members, connections, special blocks, signs and
 * switch sides. It also checks that a saved switch whose sides are not stored as Side objects is
 * dropped at load and so not saved again.
 */
package me.Belroza.McRailway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class RestartTest
{
	@TempDir
	Path folder;

	/**
	 * These reports are compared across the restart: both lines, Steve's lines, and the switch
	 * menu at 3 63 0, opened while sneaking.
	 */
	private static final String[] LOOK = {"Steve /rw lineInfo Red", "Steve /rw lineInfo Blue", "Steve /rw myLines", "Steve sneak true", "Steve right 3 63 0",
			"Steve inventory", "Steve sneak false"};

	@ParameterizedTest
	@ValueSource(booleans = {false, true})
	void linesBlocksSignsAndSwitchesSurviveARestart(boolean useUUID) throws Exception
	{
		Game game = new Game(folder).write("config.yml", "useUUID: " + useUUID + "\n").start();
		game.run("Steve /rw newLine Red", "Alex /rw newLine Blue", "Steve /rw addPlayer Red Alex", "Steve /rw addStation Red A", "Steve /rw addStation Red B",
				"Steve /rw addLine Red Blue", "Alex /rw accept");
		// This waits past the ten-second confirmation window, so Red and Blue are connected before
		// the blocks are made.
		Thread.sleep(10500);
		// The clicks set the switch's sides as in SwitchMenuTest: default West, station A South,
		// and one step for line Blue. Alex then quits, so the reports must name an offline member.
		game.run("Steve place 1 63 0 MOSSY_COBBLESTONE booster", "Steve place 2 63 0 CLAY moderator", "Steve place 3 63 0 BOOKSHELF Red",
				"Steve place 3 64 0 RAIL", "Steve place 4 63 0 COAL_BLOCK", "Steve look 4 63 0", "Steve /rw setStation Red A", "Steve sign 0 65 0 [Red]", "Steve sneak true",
				"Steve right 3 63 0", "Steve click 1", "Steve click 10", "Steve click 28", "Alex quit");
		List<String> before = game.run(LOOK);
		game.run("stop");

		// The second start reads config.yml, including its useUUID, and the other files from the
		// same folder.
		game = new Game(folder).start();
		assertEquals(before, game.run(LOOK));
		assertEquals(List.of("[Steve] Alex is removed from Red"), game.run("Steve /rw removePlayer Red Alex"));
		// After the restart the sign still spawns Red-A, and the booster still raises the cart's
		// speed.
		assertEquals(List.of("cart 1 [Red-A] at 1.0 64.0 0.0 velocity 4.0,0.0,4.0 max speed 1.0 passengers [Steve]"),
				game.run("Steve right 0 65 0", "Steve enter 1", "cart 1 move 1 64 0", "carts"));
		// Cart 1, a Red-A train, passes the moderator and leaves the switch south. Cart 2, a Red-B
		// train, has no side of its own, so it takes the default West and leaves the rail
		// east-west.
		assertEquals(List.of("cart 1 [Red-A] at 3.0 64.0 0.0 velocity 0.0,0.0,0.4 max speed 1.0 passengers [Steve]",
				"cart 2 [Red-B] at 3.0 64.0 0.0 velocity -0.5656854249492381,0.0,0.0 max speed 1.0 passengers [Steve]", "3 64 0 RAIL EAST_WEST"),
				game.run("Steve left 0 65 0", "Steve right 0 65 0", "Steve enter 2", "cart 1 move 2 64 0", "cart 1 move 3 64 0", "cart 2 move 3 64 0",
						"carts", "show 3 64 0"));
		// Cart 1 reaches the coal block set as station Red A and leaves the list.
		assertEquals(List.of("cart 2 [Red-B] at 3.0 64.0 0.0 velocity -0.5656854249492381,0.0,0.0 max speed 1.0 passengers [Steve]"),
				game.run("cart 1 move 4 64 0", "carts"));
	}

	@Test
	void aSwitchWhoseSidesAreNotSidesIsDroppedAtStartAndTheRestIsSaved() throws Exception
	{
		// This is the form Side.getSerialization writes; a plain WEST is read as a string, not a
		// Side.
		String side = "{==: Side, side: WEST}";
		Game game = new Game(folder).write("switchs.yml", "switchs:\n"
				+ "  world:1:63:0: {==: SwitchMc, mainLine: Red, stations: {A: WEST}}\n"
				+ "  world:2:63:0: {==: SwitchMc, mainLine: Red, lines: {Blue: WEST}}\n"
				+ "  world:3:63:0: {==: SwitchMc, mainLine: Red, stations: {A: " + side + "}, lines: {Blue: " + side + "}}\n").start();
		assertEquals(List.of("[McRailway] Saving data", "[McRailway] Saving completed"), game.run("stop"));
		String saved = Files.readString(game.data("switchs.yml"));
		// Only the switch whose station and line sides are all written as Side survives being
		// loaded and saved.
		assertTrue(saved.contains("world:3:63:0") && !saved.contains("world:1:63:0") && !saved.contains("world:2:63:0"), saved);
	}
}
