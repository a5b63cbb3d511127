import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.junit.Test;

/***********************************************************
 *      ArenaTest.java                                     *
 *             The arena's jobs: the cheese, the yarn and  *
 *  the drawing of the sprites.                            *
 ***********************************************************/
public class ArenaTest
{
	/* an arena of the game's size, not animated */
	static <T extends MouseArena> T arena(T arena)
	{
		arena.setSize(384, 384);
		return arena;
	}

	/* a sprite added to the arena at x, y */
	static <T extends Sprite> T at(MouseArena arena, T sprite, int x, int y)
	{
		arena.add(sprite);
		sprite.setLocation(x, y);
		return sprite;
	}

	/* a mouse event at x, y for the arena's own listener methods */
	static MouseEvent event(MouseArena arena, int id, int x, int y)
	{
		return new MouseEvent(arena, id, System.currentTimeMillis(), 0, x, y, 1, false);
	}

	/* the distance from the cat's centre to a target */
	static double distance(Cat cat, Target t)
	{
		return Math.hypot(cat.getX() + 31 - t.locX(), cat.getY() + 31 - t.locY());
	}

	/* a private number of a sprite, such as a cat's action or frame */
	static int field(Object o, String name) throws Exception
	{
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return ((Number)f.get(o)).intValue();
	}

	@Test
	public void pressedCheeseJumpsOutOfThePressedQuadrantAndMutatesRarely()
	{
		MouseArena arena = arena(new MouseArena());
		Cheese cheese = at(arena, new Cheese(arena), 250, 250);
		cheese.setDogFood(true);
		int mutated = 0;

		for (int i = 0; i < 2000; i++)
		{
			/* a press on a midline is left out: there the cheese lands on the press point */
			int x = cheese.getX() + (cheese.getX() == 187 ? 6 : 5);
			int y = cheese.getY() + (cheese.getY() == 187 ? 6 : 5);

			arena.mousePressed(event(arena, MouseEvent.MOUSE_PRESSED, x, y));
			int newX = cheese.getX();
			int newY = cheese.getY();
			assertFalse("same quadrant", (x > 192 ? newX > 192 : newX < 192) && (y > 192 ? newY > 192 : newY < 192));
			assertTrue(newX >= 0 && newX + Cheese.imageWidth <= 384 && newY >= 0 && newY + Cheese.imageHeight <= 384);
			assertFalse(cheese.isDogFood());
			if (cheese.isMutated())
				mutated++;
		}
		/* one press in twenty: 100 expected */
		assertTrue("mutated " + mutated, mutated > 50 && mutated < 170);
	}

	@Test
	public void draggedYarnIsThrownCaughtAndPlayedWith() throws Exception
	{
		MouseArena arena = arena(new MouseArena());
		Cat cat = at(arena, new Cat(arena), 300, 300);
		Yarn yarn = at(arena, new Yarn(arena), 100, 100);

		/* press the yarn and drag it to the right */
		arena.mouseMoved(event(arena, MouseEvent.MOUSE_MOVED, 120, 120));
		arena.mousePressed(event(arena, MouseEvent.MOUSE_PRESSED, 120, 120));
		for (int x = 126; x <= 150; x += 6)
		{
			int frame = field(yarn, "imageX");
			arena.mouseDragged(event(arena, MouseEvent.MOUSE_DRAGGED, x, 120));
			assertNotEquals(frame, field(yarn, "imageX"));
			/* facing right, the head is 16 pixels right of the pointer */
			if (x > 126)
				assertEquals(new Point(x + 16 - 23, 120 - 23), yarn.getLocation());
		}

		/* let go: thrown with twice the last movement, and the cat goes for it */
		arena.mouseReleased(event(arena, MouseEvent.MOUSE_RELEASED, 150, 120));
		assertEquals(12, yarn.getMoveX());
		assertEquals(0, yarn.getMoveY());
		for (int i = 0; i < 100 && yarn.isAlive(); i++)
		{
			double distance = distance(cat, yarn);
			yarn.animate();
			cat.animate();
			if (yarn.isAlive())
				assertTrue(distance(cat, yarn) < distance);
		}
		assertFalse("caught", yarn.isAlive());

		/* the cat plays in place for the playing period, then idles */
		int x = cat.getX();
		int y = cat.getY();
		for (int i = 0; i <= Cat.PLAYING_PERIOD; i++)
		{
			assertEquals(Cat.PLAYING, field(cat, "imageX"));
			cat.animate();
		}
		cat.animate();
		assertEquals(0, field(cat, "imageX"));
		assertEquals(new Point(x, y), cat.getLocation());
	}

	@Test
	public void targetSetDuringPlayIsChasedWhenPlayEnds()
	{
		MouseArena arena = arena(new MouseArena());
		Cat cat = at(arena, new Cat(arena), 100, 100);
		Yarn yarn = at(arena, new Yarn(arena), 110, 110);
		cat.setTarget(yarn);
		cat.animate();
		assertFalse(yarn.isAlive());

		/* the mouse, at 0, 0, becomes the target during play */
		cat.setTarget(arena);
		for (int i = 0; i <= Cat.PLAYING_PERIOD; i++)
			cat.animate();
		assertEquals(100, cat.getX());
		cat.animate();
		cat.animate();
		assertTrue(cat.getX() < 100 && cat.getY() < 100);
	}

	@Test
	public void destinationIsWalkedToAtWalkingSpeedAndLeavingStopsTheWalk()
	{
		MouseArena arena = arena(new MouseArena());
		Cat cat = at(arena, new Cat(arena), 100, 100);
		Yarn yarn = at(arena, new Yarn(arena), 250, 250);

		/* the cat attacks the mouse, at 0, 0, then is sent to the yarn */
		cat.setTarget(arena);
		cat.animate();
		cat.setDestination(yarn);
		for (int i = 0; i < 3; i++)
		{
			double distance = distance(cat, yarn);
			cat.animate();
			assertEquals(Cat.WALKING_SPEED, distance - distance(cat, yarn), 1.5);
		}

		/* the pointer leaves: the cat halts */
		cat.stop();
		Point p = cat.getLocation();
		cat.animate();
		assertEquals(p, cat.getLocation());
	}

	@Test
	public void thrownYarnBouncesOffEachWallAndRestsInside()
	{
		MouseArena arena = arena(new MouseArena());
		Yarn yarn = new Yarn(arena);
		arena.add(yarn);
		/* x, y, and a throw at the wall that is 10 pixels away */
		int[][] throwsAt = { {10, 168, -15, 0}, {327, 168, 15, 0}, {168, 10, 0, -15}, {168, 327, 0, 15} };

		for (int[] t : throwsAt)
		{
			yarn.setLocation(t[0], t[1]);
			yarn.roll(t[2], t[3]);
			yarn.animate();
			assertEquals("bounced", -Integer.signum(t[2]), Integer.signum(yarn.getMoveX()));
			assertEquals("bounced", -Integer.signum(t[3]), Integer.signum(yarn.getMoveY()));
			for (int i = 0; i < 20 && (yarn.getMoveX() != 0 || yarn.getMoveY() != 0); i++)
				yarn.animate();
			assertEquals("at rest", 0, Math.abs(yarn.getMoveX()) + Math.abs(yarn.getMoveY()));
			assertTrue("inside at " + yarn.getLocation(), yarn.getX() >= 0 && yarn.getX() + Yarn.imageWidth <= 384
				&& yarn.getY() >= 0 && yarn.getY() + Yarn.imageHeight <= 384);
		}
	}

	@Test
	public void movingSpriteIsDrawnAtItsNewPlaceAndTheBackgroundComesBack()
	{
		MouseArena arena = arena(new MouseArena());
		Yarn yarn = at(arena, new Yarn(arena), 100, 100);
		BufferedImage workplace = arena.getWorkplace();
		int background = workplace.getRGB(380, 380);
		assertNotEquals(background, workplace.getRGB(105, 120));

		/* a throw of 20 is halved to 10 on the first step */
		yarn.roll(10, 0);
		yarn.animate();
		assertEquals(110, yarn.getX());
		assertEquals(background, workplace.getRGB(105, 120));
		assertNotEquals(background, workplace.getRGB(154, 120));
	}

	@Test
	public void runLoopRemovesACaughtYarnFromTheArenaAndTheScreen() throws Exception
	{
		MouseArena arena = arena(new MouseArena());
		Yarn yarn = at(arena, new Yarn(arena), 100, 100);
		int background = arena.getWorkplace().getRGB(380, 380);

		yarn.getHit();
		arena.setAnimated(true);
		for (int i = 0; i < 40 && arena.getComponentCount() > 0; i++)
			Thread.sleep(50);
		assertEquals(0, arena.getComponentCount());
		assertEquals(background, arena.getWorkplace().getRGB(123, 123));
	}

	@Test
	public void animationStopsWhenTurnedOffAfterBeingTurnedOnTwice() throws Exception
	{
		MouseArena arena = arena(new MouseArena());
		/* an idle cat changes its frame on every pass */
		Cat cat = at(arena, new Cat(arena), 100, 100);

		arena.setAnimated(true);
		arena.setAnimated(true);
		arena.setAnimated(false);
		Thread.sleep(150);
		int frame = field(cat, "imageY");
		for (int i = 0; i < 15; i++)
		{
			Thread.sleep(20);
			assertEquals(frame, field(cat, "imageY"));
		}
	}
}
