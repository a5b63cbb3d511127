import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;

/***********************************************************
 *      Cat.java                                           *
 *             The class defining cats.    				   *
 ***********************************************************/
public final class Cat extends Sprite
{
	/* moving speeds */
	public static final byte STOPPED = 0;
	/**
	 * Speeds are pixels per tick. TOP_SPEED is used when attacking and WALKING_SPEED when walking
	 * to a destination.
	 */
	public static final byte TOP_SPEED = 24;
	public static final byte WALKING_SPEED = 8;

	/* image dimensions */
    public static final int imageWidth = 63;
    public static final int imageHeight = 63;

	/* accepted actions */
	/**
	 * Each action is a negative x offset that selects a 63-pixel column of cat.gif: 0 idle, ATTACK
	 * -63, DINING -126, PLAYING -189, PATROL -252. The switch in animate uses these as case
	 * labels, so they must stay compile-time constants.
	 */
	public static final int ATTACK = -imageWidth;
	public static final int DINING = -imageWidth * 2;
	public static final int PATROL = -imageWidth * 4;
	public static final int PLAYING = -imageWidth * 3;

	/* playing period */
	public static final byte PLAYING_PERIOD = 125;

	/* image array */
	private static final Image  imageArray = Toolkit.getDefaultToolkit().getImage("cat.gif");

	/* other useful variables */
	private MouseArena 	arena;
	private double 		angle;
	private int 		deltaX;
	private int 		deltaY;
	private int         imageX;
	private int         imageY;
	private int         imageYd;
	/**
	 * Counts ticks of the current play. It is reset to 0 when play ends.
	 */
	private byte 		playtime;
	private byte 		speed;
	private Target 		catTarget;

	/**********************************************************************
	 * Cat                                                                *
	 * 		Constructor.  Note that numbers other than 0 are stored by 	  *
	 *  	default in the class                                          *
	 **********************************************************************/
	public Cat(MouseArena arena)
	{
		super(arena);

		/* wait for the image array to be loaded */
		Util.waitForImage(this, imageArray);

		/* initializing variables */
		this.arena = arena;
		angle = -Math.PI / 2;
		deltaX = 0;
		deltaY = 0;
		imageX = 0;
		imageY = 0;
		// Frame step of plus or minus 63 for the row cycle in animate.
		imageYd = imageHeight;
		playtime = 0;
		speed = STOPPED;
		catTarget = null;

		/* set the size */
		setSize(imageWidth, imageHeight);
	}

	/**********************************************************************
	 * paint                                                              *
	 *		Method to paint the cat.  Rotates the graphics by the cat's   *
	 *	angle, clips to a single frame and draws the current frame of     *
	 *  the image array.                                                  * 
	 **********************************************************************/
	public void paint(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		
		/* rotate the image */
		g2.rotate(angle, imageWidth / 2, imageHeight / 2);
		// The clip is set after the rotation, so it lies in rotated coordinates and turns with the
		// frame. The rotation centre is (31, 31) because of integer division. Drawing the sheet at
		// (imageX, imageY) puts the chosen 63 x 63 frame at the origin.
		g2.clipRect(0, 0, imageWidth, imageHeight);

		/* draw the image */
		g2.drawImage(imageArray, imageX, imageY, this);
	}

	/**********************************************************************
	 * getMoveX                                                           *
	 * 		Returns the move increment on the x axis.  It is required so  *
	 *  that a call to advance can be performed.                          *
	 **********************************************************************/
	public int getMoveX() { return deltaX; }

	/**********************************************************************
	 * getMoveY                                                           *
	 * 		Returns the move increment on the y axis.  It is required so  *
	 *  that a call to advance can be performed.                          *
	 **********************************************************************/
	public int getMoveY() { return deltaY; }

	/**********************************************************************
	 * needsRepainting                                                    *
	 *		A function necesary to derive that indicates that at least    *
	 *  one more drawing is necessary, since locX, locY and angle is      *
	 *  changing.                                                         * 
	 **********************************************************************/
	protected boolean needsRepainting()
	{
		// Always true, so the frame cycle is drawn every tick even while deltaX and deltaY are
		// zero.
		return true;
	}

	/**********************************************************************
	 * animate                                                            *
	 *		The very important animate function that performs the image	  *
	 *  animations such that the cat looks alive.  Depending onthe        *
	 *  "imageX" attribute, there might be varying options.               *
	 **********************************************************************/
	protected void animate()
	{
		double hypo;
		int dX, dY, x, y;

		/* obtain the x and y values */
		x = getX();
		y = getY();

		// Rule: whenever imageX is ATTACK or PATROL, catTarget is non-null. setTarget and
		// setDestination set both together, and every path that clears catTarget also leaves
		// ATTACK and PATROL. A patrolling cat goes to its destination as an attacking one does, at
		// its walking speed.
		switch (imageX)        /* depending on the current action */
		{
			// Offsets are measured from the cat's centre, where 31 is imageWidth / 2 truncated.
			// The angle expression equals atan2(dY, dX), and dX = dY = 0 gives -PI/2. Within 31
			// pixels the target counts as reached.
			case ATTACK : case PATROL :
				/* calculate the distance */
				dX = catTarget.locX() - x - 31;
				dY = catTarget.locY() - y - 31;

				/* obtain the hypotenuse */
				hypo = Math.sqrt(dX * dX + dY * dY);

			 	/* obtain the angle rotation value */
				angle = dX > 0 ? Math.atan((double)dY / dX) : dX < 0 ? Math.atan((double)dY / dX) + Math.PI :
			        dY > 0 ? Math.PI / 2 : -Math.PI / 2;

				/* if the distance is long enough */
			 	if (hypo > 31)
			 	{
			 		/* drawing the moving images */
					switch (imageY)	
					{
						// Rows ping-pong 0, -63, -126, -189, -126, -63, 0 and so on, and imageYd
						// is negated at 0 and at -189. imageY must stay one of these four values,
						// because any other value matches no case and the frame stops changing.
						case 0 :
							imageY = -imageWidth;
							imageYd = -imageYd;
							break;
						case -imageWidth : case -imageWidth * 2 :
							imageY += imageYd;
							break;
						case -imageWidth * 3 :
							imageY = -imageWidth * 2;
							imageYd = -imageYd;
							break;
					}

					/* calculate the delta x and delta y */
					// Scales the offset to a step of length speed, truncated toward zero. For
					// example dX 300, dY 400, hypo 500 and speed 24 give deltaX 14 and deltaY 19.
					deltaX = (int)(dX * speed / hypo);
					deltaY = (int)(dY * speed / hypo);
			 	}
			 	else
			 	{
		   	 		/* set the deltaX and deltaY be 0 */
		   	 		deltaX = deltaY = 0;

					/* if the target is a mouse arena */
	 		 		if (catTarget instanceof MouseArena)
	 		 		{
						/* hit the target and start dining */
						catTarget.getHit();
						// Reaching the arena kills the mouse through getHit. The cat then dines in
						// place and restarts the row cycle from 0 with a positive step.
						speed = STOPPED;
						imageX = DINING;
						imageY = 0;
						imageYd = imageHeight;
	  		 		}
		   			 
		   			/* if the target is a yarn */
					else if (catTarget instanceof Yarn)
		   			{
						/* hit the target and start playing */
						catTarget.getHit();
						// Same as dining but in the PLAYING column. playtime counts up from here.
						speed = STOPPED;
						imageX = PLAYING;
						imageY = 0;
						imageYd = imageHeight;
		   			}

		   			/* if the target is other cat or whatever */
		   			else
					{
						// Any other target is left unhit and the cat goes idle.
						imageX = 0;
						speed = STOPPED;
					}

					/* nullify the target */
		   			catTarget = null;		
		   		}
		   	 	break;
		 	// Idle and dining only cycle frames. Every path into these states zeroes deltaX and
		 	// deltaY, so the cat stays put.
		 	case DINING : case 0 :
		   	 	switch (imageY)	
		   	 	{
			 		case 0 :
		   	 			imageY = -imageWidth;
						imageYd = -imageYd;
						break;
					case -imageWidth : case -2 * imageWidth :
						imageY += imageYd;
						break;
					case -imageWidth * 3 :
						imageY = -imageWidth * 2;
						imageYd = -imageYd;
						break;
		   	 	}
				break;
		 	case PLAYING :
		   	 	/* if the playing should continue */
		   	 	if (playtime <= PLAYING_PERIOD)
		 		{
		    		// playtime is a byte. With PLAYING_PERIOD 125 it peaks at 126, which gives
		    		// about 126 ticks of play, roughly 6 s at the arena's 50 ms sleep. A period of
		    		// 127 would overflow playtime to -128, and the play would never end.
		    		playtime++;
 				
					switch (imageY)
 		    		{
						case -imageWidth * 3 :
							imageY = -imageWidth * 2;
							imageYd = -imageYd;
							break;
						case -imageWidth * 2 : case -imageWidth :
							imageY += imageYd;
							break;
		   	 			case 0 :
							imageY = -imageWidth;
							imageYd = -imageYd;
							break;	
					}
				}
				else
				{
	   	 			// Play ends here. A target stored by setTarget during play is chased now;
	   	 			// otherwise the cat goes idle.
	   	 			/* reset the movies */
	   	 			playtime = 0;
					imageY = 0;

					/* need to determine if there is a target */
					if (catTarget != null)
					{
	   	 				imageX = ATTACK;
						speed = TOP_SPEED;
					}
					else
					{
	   	 				imageX = 0;
						speed = STOPPED;
					}
					
				}
					
				break;
		}

		/* call the superclass method */
		super.animate();
	}
	

	/**********************************************************************
	 * setTarget                                                          *
	 *		Sets the target, ie. to attack.                               *
	 **********************************************************************/
	protected void setTarget(Target t)
	{
		// A null target is ignored and the previous target is kept. While the cat is playing, the
		// target is only stored and is taken up when the play period ends.
		if (t != null)
		{
			catTarget = t;

			if (imageX != PLAYING)
			{
				/* obtain the image */
				imageX = ATTACK;
				speed = TOP_SPEED;
			}
		}
	}

	/**********************************************************************
	 * setDestination                                                     *
	 *		Sets a destination the cat walks to while patrolling.         *	
	 **********************************************************************/
	protected void setDestination(Target t)
	{
		/* stores the target */
		if (t != null && imageX != PLAYING)
		{
			// Ignored while the cat is playing, so a destination never cuts play short.
			catTarget = t;
			imageX = PATROL;
			speed = WALKING_SPEED;
		}
	}

	/**********************************************************************
	 * stop                                                               *
	 *		stops the cat, if the mouse leaves the screen.                *	
	 **********************************************************************/
	protected void stop()
	{
		/* reset the target */
		catTarget = null;

		/* if the cat is attacking or patrolling */
		if (imageX == ATTACK || imageX == PATROL)
		{
			// Only an attacking or patrolling cat halts. Dining or playing continues, but the
			// target is cleared in every state.
			/* stop the cat */
			deltaX = deltaY = 0;
			imageX = 0;
			speed = STOPPED;
		}
	}
}
