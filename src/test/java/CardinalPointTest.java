/*
 * Checks the direction slots of eight moves and of no move, and that turns are signed the short
 * way round.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/***********************************************************
 *      CardinalPointTest.java                             *
 *             The rules of the directions and turns.      *
 ***********************************************************/
public class CardinalPointTest
{
	@Test
	public void direct8GivesEachOfTheEightDirectionsAndNoneForNoMove()
	{
		/* dx, dy and the slot, clockwise from up; the last two lie either side of 22.5 degrees */
		int[][] moves = { {0, -5, 0}, {5, -5, 2}, {5, 0, 4}, {5, 5, 6}, {0, 5, 8}, {-5, 5, 10}, {-5, 0, 12},
			{-5, -5, 14}, {1, -3, 0}, {1, -2, 2} };

		// 1, -3 lies about 18 degrees clockwise from up and rounds to slot 0; 1, -2 lies about 27
		// degrees and rounds to slot 2.
		for (int[] m : moves)
			assertEquals(m[2], CardinalPoint.direct8((byte)m[0], (byte)m[1]));

		byte none = CardinalPoint.direct8((byte)0, (byte)0);
		assertTrue(none < 0 || none > 14 || none % 2 != 0);
	}

	@Test
	public void turnIsSignedTheShortWayRound()
	{
		assertEquals(0, CardinalPoint.turn((byte)6, (byte)6));
		assertEquals(2, CardinalPoint.turn((byte)0, (byte)2));
		assertEquals(-2, CardinalPoint.turn((byte)2, (byte)0));
		// (2 - 14) % 16 is -12, plus 16 gives 4: clockwise through up.
		assertEquals(4, CardinalPoint.turn((byte)14, (byte)2));
		assertEquals(-4, CardinalPoint.turn((byte)2, (byte)14));
		// Only the size of a half turn is checked, so either sign passes.
		assertEquals(8, Math.abs(CardinalPoint.turn((byte)4, (byte)12)));
		assertEquals(8, Math.abs(CardinalPoint.turn((byte)12, (byte)4)));
	}
}
