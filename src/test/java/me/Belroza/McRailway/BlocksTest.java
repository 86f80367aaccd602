/*
 * Checks the special blocks and line signs by feeding player, cart and show lines to the running
 * plug-in through Game and comparing everything printed. Each test starts from the two connected
 * lines Red and Blue of CommandsTest. Blocks placed with a given name become boosters, moderators
 * or switches. Signs naming a line step through its stations and spawn carts. Carts moved onto
 * those blocks change speed, direction or the shape of the rail above a switch.
 */
package me.Belroza.McRailway;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlocksTest
{
	@TempDir
	Path folder;

	@Test
	void namedSpecialBlocksRegisterAndUnregisterWhenBroken() throws Exception
	{
		Game game = new Game(folder).write("lines.yml", CommandsTest.CONNECTED_LINES).start();
		// Alex, a member of Red, may place a Red switch, and Bob, neither owner nor member, may
		// not. The unnamed blocks Bob places at x 5 to 7 make nothing and print nothing. The name
		// Moderator is accepted with a capital.
		assertEquals(List.of("[Steve] Created booster", "[Steve] Created moderator", "[Alex] Created switch", "[Bob] You must be owner or member of the line to do it"),
				game.run("Steve place 1 63 0 MOSSY_COBBLESTONE booster", "Steve place 2 63 0 CLAY Moderator", "Alex place 3 63 0 BOOKSHELF Red",
						"Bob place 4 63 0 BOOKSHELF Red", "Bob place 5 63 0 MOSSY_COBBLESTONE", "Bob place 6 63 0 CLAY", "Bob place 7 63 0 BOOKSHELF"));
		// Bob may break blocks others made. Each of the three special blocks reports its deletion,
		// while the refused switch at x 4 and the plain blocks report nothing. The last line shows
		// that a block never set reads as air.
		assertEquals(List.of("[Bob] Deleted booster", "[Bob] Deleted moderator", "[Bob] Deleted switch", "0 0 0 AIR"),
				game.run("Bob break 1 63 0", "Bob break 2 63 0", "Bob break 3 63 0", "Bob break 4 63 0", "Bob break 5 63 0", "Bob break 6 63 0",
						"Bob break 7 63 0", "show 0 0 0"));
	}

	@Test
	void lineSignsStepThroughStationsAndLinesAndSpawnTrains() throws Exception
	{
		Game game = new Game(folder).write("config.yml", "minacartMaxSpeed: 0.6\n").write("lines.yml", CommandsTest.CONNECTED_LINES).start();
		// Each show prints the sign's four lines between bars, and subList drops the reply to
		// addStation so only the five shows remain. A left click steps through Red's stations A,
		// B, A. While sneaking, it steps to the connected line Blue, which has no stations and so
		// shows Default, then back to Red A.
		assertEquals(List.of("0 65 0 OAK_WALL_SIGN ||[Red]|[A]||", "0 65 0 OAK_WALL_SIGN ||[Red]|[B]||", "0 65 0 OAK_WALL_SIGN ||[Red]|[A]||",
				"0 65 0 OAK_WALL_SIGN ||[Blue]|[Default]||", "0 65 0 OAK_WALL_SIGN ||[Red]|[A]||"),
				game.run("Steve /rw addStation Red B", "Steve sign 0 65 0 [Red]", "show 0 65 0", "Steve left 0 65 0", "show 0 65 0", "Steve left 0 65 0",
						"show 0 65 0", "Steve sneak true", "Steve left 0 65 0", "show 0 65 0", "Steve left 0 65 0", "show 0 65 0").subList(1, 6));
		// A right click spawns a cart named after the line and station at the block centre below
		// the sign, with the max speed from config.yml; without that setting the other tests show
		// 1.0.
		assertEquals(List.of("cart 1 [Red-A] at 0.5 64.0 0.5 velocity 0.0,0.0,0.0 max speed 0.6 passengers []"), game.run("Steve right 0 65 0", "carts"));
		// Blue has no station, so its sign refuses to spawn a cart. A sign naming no known line
		// keeps its text as typed, on its first line.
		assertEquals(List.of("[Steve] You must select station", "0 65 4 OAK_WALL_SIGN |[Nope]||||"),
				game.run("Steve sign 0 65 2 [Blue]", "Steve right 0 65 2", "Steve sign 0 65 4 [Nope]", "show 0 65 4"));
		// Clicking a line sign needs mcrailway.use, for both buttons.
		assertEquals(List.of("[Bob] You don't have permissions", "[Bob] You don't have permissions"),
				game.run("Bob perm mcrailway.use false", "Bob right 0 65 0", "Bob left 0 65 0"));
	}

	@Test
	void trainsAreSteeredByTheBlocksTheyRollOver() throws Exception
	{
		Game game = new Game(folder).write("lines.yml", CommandsTest.CONNECTED_LINES).start();
		// Steve rides cart 1 of Red-A along x over a booster, a moderator, a Red switch with a
		// rail on top, and two coal blocks made into stations Red B and Red A.
		game.run("Steve /rw addStation Red B", "Steve sign 0 65 0 [Red]", "Steve right 0 65 0", "Steve enter 1", "Steve place 1 63 0 MOSSY_COBBLESTONE booster",
				"Steve place 2 63 0 CLAY moderator", "Steve place 3 63 0 BOOKSHELF Red", "Steve place 3 64 0 RAIL", "Steve place 4 63 0 COAL_BLOCK",
				"Steve look 4 63 0", "Steve /rw setStation Red B", "Steve place 5 63 0 COAL_BLOCK", "Steve look 5 63 0", "Steve /rw setStation Red A");
		// The booster raises the starting 0.4,0,0.4 to 4.0,0,4.0. The moderator brings the total
		// speed back to 0.4, that is 0.2828 on each axis since 0.2828² + 0.2828² = 0.16. The
		// switch, on its default side, lays the rail north-south and turns the cart north
		// (negative z) at 0.4. Station B lets an A cart pass, and on its own station A the cart
		// leaves the list, so the last carts prints nothing.
		assertEquals(List.of("cart 1 [Red-A] at 0.5 64.0 0.5 velocity 0.4,0.0,0.4 max speed 1.0 passengers [Steve]",
				"cart 1 [Red-A] at 1.0 64.0 0.0 velocity 4.0,0.0,4.0 max speed 1.0 passengers [Steve]",
				"cart 1 [Red-A] at 2.0 64.0 0.0 velocity 0.282842712474619,0.0,0.282842712474619 max speed 1.0 passengers [Steve]",
				"cart 1 [Red-A] at 3.0 64.0 0.0 velocity 0.0,0.0,-0.4 max speed 1.0 passengers [Steve]", "3 64 0 RAIL NORTH_SOUTH",
				"cart 1 [Red-A] at 4.0 64.0 0.0 velocity 0.0,0.0,-0.4 max speed 1.0 passengers [Steve]"),
				game.run("carts", "cart 1 move 1 64 0", "carts", "cart 1 move 2 64 0", "carts", "cart 1 move 3 64 0", "carts", "show 3 64 0",
						"cart 1 move 4 64 0", "carts", "cart 1 move 5 64 0", "carts"));
	}

	@Test
	void aBoosterLeavesAnEmptyTrainAndABrokenTrainDropsNothing() throws Exception
	{
		Game game = new Game(folder).write("lines.yml", CommandsTest.CONNECTED_LINES).start();
		// With no passenger the booster gives no speed: the cart rests at the booster's x with
		// zero velocity.
		assertEquals(List.of("[Steve] Created booster", "cart 1 [Red-A] at 1.0 64.0 0.0 velocity 0.0,0.0,0.0 max speed 1.0 passengers []"),
				game.run("Steve sign 0 65 0 [Red]", "Steve right 0 65 0", "Steve place 1 63 0 MOSSY_COBBLESTONE booster", "cart 1 move 1 64 0", "carts"));
		// Destroying the cart removes it from the list and prints nothing at all.
		assertEquals(List.of(), game.run("cart 1 destroy", "carts"));
	}
}
