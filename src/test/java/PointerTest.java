import static org.junit.Assert.*;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import org.junit.Test;

/***********************************************************
 *      PointerTest.java                                   *
 *             The mouse: entering, moving, being caught   *
 *  and leaving, through the arena's listener methods.     *
 ***********************************************************/
public class PointerTest
{
	private static final String[] directions = { "n", "ne", "e", "se", "s", "sw", "w", "nw" };

	private static MouseEvent event(MouseArena arena, int id, int x, int y)
	{
		return ArenaTest.event(arena, id, x, y);
	}

	@Test
	public void enteringFacesIntoTheArenaAndSetsTheCatsOnTheMouse()
	{
		TrueMouseArena arena = ArenaTest.arena(new TrueMouseArena());
		Cat cat = new Cat(arena);
		arena.add(cat);
		/* entry point and the orientation facing into the arena */
		int[][] entries = { {2, 192, 4}, {382, 192, 12}, {192, 2, 8}, {192, 382, 0} };

		for (int[] e : entries)
		{
			arena.getHit();
			cat.setLocation(160, 160);
			arena.mouseEntered(event(arena, MouseEvent.MOUSE_ENTERED, e[0], e[1]));
			assertTrue(arena.isAlive());
			assertEquals(e[2], arena.getOrientation());

			/* the cat runs at the mouse at top speed */
			double before = ArenaTest.distance(cat, arena);
			cat.animate();
			assertEquals(Cat.TOP_SPEED, before - ArenaTest.distance(cat, arena), 1.5);
		}
	}

	@Test
	public void orientationAndCursorFollowThePointer()
	{
		TrueMouseArena arena = ArenaTest.arena(new TrueMouseArena());
		arena.mouseEntered(event(arena, MouseEvent.MOUSE_ENTERED, 2, 192));
		/* moves and the orientations they give, from facing right (4) */
		int[][] moves = {
			{0, 0, 4},		/* no move: unchanged */
			{5, 0, 5},		/* on the same way: the other foot */
			{5, 0, 4},
			{0, 5, 9},		/* a right turn */
			{-5, -5, 15},	/* a right turn, further */
			{0, 5, 8},		/* a left turn */
			{0, -5, 0},		/* back the opposite way: the same foot */
			{-5, 0, 12} };
		int x = 2;
		int y = 192;

		for (int[] m : moves)
		{
			x += m[0];
			y += m[1];
			arena.mouseMoved(event(arena, MouseEvent.MOUSE_MOVED, x, y));
			assertEquals(m[2], arena.getOrientation());
			assertEquals("mouse" + (m[2] % 2 == 0 ? "l" : "r") + directions[m[2] / 2], arena.getCursor().getName());
		}
	}

	@Test
	public void caughtMouseGetsTheDefaultCursorAndNoLongerActsWhileTheCatDines() throws Exception
	{
		TrueMouseArena arena = ArenaTest.arena(new TrueMouseArena());
		Cat cat = ArenaTest.at(arena, new Cat(arena), 100, 100);
		Cheese cheese = ArenaTest.at(arena, new Cheese(arena), 300, 300);
		arena.mouseEntered(event(arena, MouseEvent.MOUSE_ENTERED, 130, 131));
		cat.animate();

		assertEquals(Cursor.DEFAULT_CURSOR, arena.getCursor().getType());
		assertFalse(arena.isAlive());
		byte orientation = arena.getOrientation();
		arena.mouseMoved(event(arena, MouseEvent.MOUSE_MOVED, 130, 170));
		arena.mouseMoved(event(arena, MouseEvent.MOUSE_MOVED, 130, 210));
		assertEquals(orientation, arena.getOrientation());
		assertEquals(Cursor.DEFAULT_CURSOR, arena.getCursor().getType());
		arena.mousePressed(event(arena, MouseEvent.MOUSE_PRESSED, 310, 310));
		assertEquals(new Point(300, 300), cheese.getLocation());

		for (int i = 0; i < 5; i++)
		{
			cat.animate();
			assertEquals(Cat.DINING, ArenaTest.field(cat, "imageX"));
			assertEquals(new Point(100, 100), cat.getLocation());
		}
	}

	@Test
	public void leavingStopsAttackingCatsAndLetsTheDraggedYarnGo()
	{
		TrueMouseArena arena = ArenaTest.arena(new TrueMouseArena());
		Cat cat = ArenaTest.at(arena, new Cat(arena), 300, 300);
		Yarn yarn = ArenaTest.at(arena, new Yarn(arena), 100, 100);

		/* an attacking cat stops */
		arena.mouseEntered(event(arena, MouseEvent.MOUSE_ENTERED, 120, 120));
		arena.mouseExited(event(arena, MouseEvent.MOUSE_EXITED, 120, 120));
		cat.animate();
		assertEquals(new Point(300, 300), cat.getLocation());

		/* a dragged yarn is let go, rolls on, and the cat chases it */
		arena.mouseEntered(event(arena, MouseEvent.MOUSE_ENTERED, 120, 120));
		arena.mousePressed(event(arena, MouseEvent.MOUSE_PRESSED, 120, 120));
		arena.mouseDragged(event(arena, MouseEvent.MOUSE_DRAGGED, 126, 120));
		arena.mouseDragged(event(arena, MouseEvent.MOUSE_DRAGGED, 132, 120));
		arena.mouseExited(event(arena, MouseEvent.MOUSE_EXITED, 132, 120));
		int x = yarn.getX();
		yarn.animate();
		assertEquals(x + 6, yarn.getX());
		cat.animate();
		assertTrue(cat.getX() < 300 && cat.getY() < 300);
	}
}
