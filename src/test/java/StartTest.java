import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Rectangle;

/***********************************************************
 *      StartTest.java                                     *
 *             The start of the game.  The game's start    *
 *  class is named Test, so JUnit's annotation is written  *
 *  in full here.                                          *
 ***********************************************************/
public class StartTest
{
	@org.junit.Test
	public void startShowsTheArenaWithItsSpritesAndAnimatesTheCat() throws Exception
	{
		Test game = new Test();

		try
		{
			assertTrue(game.fr.isShowing());
			MouseArena arena = (MouseArena)game.fr.getComponent(0);
			Component components[] = arena.getComponents();
			Cat cat = null;
			int yarns = 0;
			int cheeses = 0;

			assertEquals(3, components.length);
			for (Component c : components)
			{
				assertTrue(c + " inside", new Rectangle(arena.getSize()).contains(c.getBounds()));
				if (c instanceof Cat)
					cat = (Cat)c;
				if (c instanceof Yarn)
					yarns++;
				if (c instanceof Cheese)
					cheeses++;
			}
			assertNotNull(cat);
			assertEquals(1, yarns);
			assertEquals(1, cheeses);

			/* the animation thread cycles the cat's frames */
			int frame = ArenaTest.field(cat, "imageY");
			for (int i = 0; i < 40 && ArenaTest.field(cat, "imageY") == frame; i++)
				Thread.sleep(50);
			assertNotEquals(frame, ArenaTest.field(cat, "imageY"));
		}
		finally
		{
			game.fr.dispose();
		}
	}
}
