/***********************************************************
 *      CardinalPoint.java                                 *
 *             The eight directions of the mouse, as the   *
 *  even orientation slots 0 to 14, clockwise from up.     *
 ***********************************************************/
public final class CardinalPoint
{
	/**********************************************************************
	 * direct8                                                            *
	 * 		Returns the direction slot of a move by dx, dy in screen      *
	 *  coordinates, each direction covering the 45 degrees around it.    *
	 *  A move of 0, 0 has no direction and gives -1.                     *
	 **********************************************************************/
	public static byte direct8(byte dx, byte dy)
	{
		if (dx == 0 && dy == 0)
			return -1;

		/* eighths of a turn clockwise from up, -4 to 4 */
		long k = Math.round(Math.atan2(dx, -dy) / (Math.PI / 4));

		return (byte)(((k + 8) % 8) * 2);
	}

	/**********************************************************************
	 * turn                                                               *
	 * 		Returns the signed number of slots from direction from to     *
	 *  direction to the short way round, positive clockwise and 8 where  *
	 *  they are opposite.  Where to is -1 the result is odd.             *
	 **********************************************************************/
	public static int turn(byte from, byte to)
	{
		int d = ((to - from) % 16 + 16) % 16;

		return d > 8 ? d - 16 : d;
	}
}
