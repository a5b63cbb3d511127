import java.awt.Component;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/***********************************************************
 * 		MouseArena.java                                    *
 *             The class defining mouses.                  *
 ***********************************************************/
public class MouseArena extends DoubleBufferedContainer implements MouseListener,  MouseMotionListener, Runnable, Target
{
	/* additional variables */
	private static final Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	/* head quads */
	/**
	 * Head offsets from the pointer for 16 orientation slots. Even slot 2k holds the k-th of eight
	 * directions, 45 degrees apart and clockwise on screen from straight up (0: 0,-16; 4: 16,0; 8:
	 * 0,16; 12: -16,0). Odd slot 2k+1 repeats the slot below it, so the low bit of orientation
	 * does not change the offset. orientation must stay within 0..15.
	 */
	private static final short[] headX = new short[16];
	private static final short[] headY = new short[16];

	/* other useful variables */
 	private Component 			dragComponent;
	private boolean             alive;
	/**
	 * Slot 1 holds the latest pointer position and slot 0 the one before the latest event. release
	 * throws the yarn with their difference.
	 */
	private int[] 				mouseX;
	private int[] 				mouseY;
	private byte 				orientation;
    private volatile Thread     animationThread;

	/* static initialize to compute the head movement */
	static
	{
		// index returns its argument unchanged, so these are plain slot numbers.
		headX[index((byte)0)] = 0;
		headX[index((byte)0) + 1] = 0;
		headX[index((byte)2)] = 11;
		headX[index((byte)2) + 1] = 11;
		headX[index((byte)4)] = 16;
		headX[index((byte)4) + 1] = 16;
		headX[index((byte)6)] = 11;
		headX[index((byte)6) + 1] = 11;
		headX[index((byte)8)] = 0;
		headX[index((byte)8) + 1] = 0;
		headX[index((byte)10)] = -11;
		headX[index((byte)10) + 1] = -11;
		headX[index((byte)12)] = -16;
		headX[index((byte)12) + 1] = -16;
		headX[index((byte)14)] = -11;
		headX[index((byte)14) + 1] = -11;

		headY[index((byte)0)] = -16;
		headY[index((byte)0) + 1] = -16;
		headY[index((byte)2)] = -11;
		headY[index((byte)2) + 1] = -11;
		headY[index((byte)4)] = 0;
		headY[index((byte)4) + 1] = 0;
		headY[index((byte)6)] = 11;
		headY[index((byte)6) + 1] = 11;
		headY[index((byte)8)] = 16;
		headY[index((byte)8) + 1] = 16;
		headY[index((byte)10)] = 11;
		headY[index((byte)10) + 1] = 11;
		headY[index((byte)12)] = 0;
		headY[index((byte)12) + 1] = 0;
		headY[index((byte)14)] = -11;
		headY[index((byte)14) + 1] = -11;
		
	}
	
/**********************************************************************
	* MouseArena													     *
	* 		Constructor.  Note that numbers other than 0 are stored by   *
	*  	default in the class                                           *
	**********************************************************************/
	public MouseArena()
	{
		/* call super */
		super(Toolkit.getDefaultToolkit().getImage("background.gif"));

		/* first, register mouse listener */
		addMouseListener(this);

		/* and then mouse motion listener */
		addMouseMotionListener(this);

		/* initialize the numbers */
		alive = true;
        mouseX = new int[2];
        mouseY = new int[2];
        // Both slots are equal, so a release before any movement throws with zero velocity.
        mouseX[0] = mouseX[1] = 0;
        mouseY[0] = mouseY[1] = 0;
        animationThread = null;
	}

	/**********************************************************************
	 * locX																  *
	 * 		Returns the last x coordinate of the mouse.                   *
	 **********************************************************************/
	public final int locX() { return mouseX[1]; }

	/**********************************************************************
	 * locY																  *
	 * 		Returns the last y coordinate of the mouse.                   *
	 **********************************************************************/
	public final int locY() { return mouseY[1]; }

	/**********************************************************************
	 * getHit															  *
	 * 		Called when a cat catches the mouse.  The mouse dies and any  *
	 *  dragged component is released.                                    *
	 **********************************************************************/
	public void getHit()
	{
        /* restore the default cursor */
        setCursor(defaultCursor);

		/* first set death */
		alive = false;

		/* call the release function */
		release();
	}
	

	/**********************************************************************
	 * mouseClicked                                                       *
	 * 		Not used.                                                     *
	 **********************************************************************/
	public void mouseClicked(MouseEvent m){}
		
	/**********************************************************************
	 * mouseEntered                                                       *
	 *		When mouse enters the window.  Revives the mouse, sets its    *
	 *  orientation depending on where it entered and sets it as the      *
	 *  target of all the cats.                                           * 
	 **********************************************************************/
	public void mouseEntered(MouseEvent m)
	{
		/* obtains all the graphical componenets */
		Component components[] = getComponents();

		/* obtains the mouse locations */
		int mX = m.getX();
		int mY = m.getY();

		/* obtain the dimensions */
		// Quarter bands: with width 400, uX is 100 and bX is 300. The x bands are checked first,
		// so corners take the left or right value. An entry inside the middle half on both axes
		// keeps the previous orientation.
		int uX = getWidth() / 4;
		int bX = uX * 3;
		int uY = getHeight() / 4;
		int bY = uY * 3;

		/* set alive */
		alive = true;

		/* update the location */
		// Entering revives a caught mouse. Both slots get the entry point, so the first movement
		// delta is measured from here and not from where the pointer left.
		mouseX[1] = mouseX[0] = m.getX();
		mouseY[1] = mouseY[0] = m.getY();

		/* now try to detect where the mouse enters the window */
		if (mX < uX)
		{
			/* the point is to the left of the window */
			orientation = index((byte)4);
		}
		else if (mX > bX)
		{
			/* the point is to the right of the window */
			orientation = index((byte)12);
		}
		else if (mY < uY)
		{
			/* the point is to the north of the window */
			orientation = index((byte)8);
		}
		else if (mY > bY)
		{
			/* the point is to the south of the window */
			orientation = index((byte)0);
		}

		/* iterate through all the cats */
		for (int i = 0; i < components.length; i++)
		{
			/* check on the components */
			if (components[i] instanceof Cat)
			{
				/* set the target */
				((Cat)components[i]).setTarget(this);
			}
		}
	}

	/**********************************************************************
	 * mouseExited                                                        *
	 *		Interface class method.  Stops the cats and releases any      *
	 *  dragged component.                                                *
	 **********************************************************************/
	public void mouseExited(MouseEvent m)
	{
		/* obtain all the components */
		Component components[] = getComponents();

		/* iterate through all the components found */
		for (int i = 0; i < components.length; i++)
		{
			/* check whether or not this is a cat */
			if (components[i] instanceof Cat)
			{
				/* stop this component */
				((Cat)components[i]).stop();
			}
		}

		/* and then call the release method */
		mouseReleased(m);
	}

	/**********************************************************************
	 * mousePressed                                                       *
	 *		Interface class method.  Moves a pressed cheese elsewhere or  *
	 *  starts dragging a yarn ball.                                      *
	 **********************************************************************/
	public void mousePressed(MouseEvent m)
	{
		/* obtain the coordinates */
		int x = m.getX();
		int y = m.getY();

		// A dead mouse cannot grab or move anything until mouseEntered revives it.
		if (alive)
		{
			/* obtain the drag component */
			dragComponent = findComponentAt(x, y);

			if (dragComponent != null)
			{
				// findComponentAt returns the arena itself over bare background. Neither the arena
				// nor a cat can be grabbed.
				if (dragComponent.equals(this) || dragComponent instanceof Cat)
				{
					/* release this component */
					dragComponent = null;
				}
				else
				{
					/* obtain the original values */
					if (dragComponent instanceof Cheese)
					{
						// Each press mutates the cheese with a 5% chance and otherwise makes it
						// plain, which also clears dog food.
						int width = dragComponent.getWidth();
						int height = dragComponent.getHeight();
						// newX and newY start at the press point, so the loop runs at least once.
						// A press exactly on a midline makes the condition false at once, and the
						// cheese lands on the press point.
						int newX = x;
						int newY = y;
						int xBound = getWidth();
						int yBound = getHeight();

						/* random mutate the cheese */
						((Cheese)dragComponent).setMutated(Math.random() > 0.95);

						/* move the cheese and obtain a new location that is in another rectangle */
						// The loop retries until the point leaves the press point's
						// quadrant on at least one axis. Coordinates stay below bound
						// minus size, so the cheese stays inside. For example, a press at
						// (100, 80) in a 400 x 300 arena repeats while newX < 200 and newY
						// < 150.
						while ((x > xBound / 2 ? newX > xBound / 2 : newX < xBound / 2) &&
							(y > yBound / 2 ? newY > yBound / 2 : newY < yBound / 2))
						{
								/* obtain a new location on the x and the y axi */
								newX = (int)(Math.random() * (xBound - width));
								newY = (int)(Math.random() * (yBound - height));
						}
						
						/* now move the component to the new location */
						moveComponent(dragComponent, newX, newY);

						/* do not grab this component */
						dragComponent = null;
					}
					else if (dragComponent instanceof Yarn)
					{
						/* set dragged */
						((Yarn)dragComponent).setDragged(true);
					}
				}
			}	
		}

	}
		
	/**********************************************************************
	 * mouseReleased                                                      *
	 * 		Interface class method.  Releases any dragged component.      *
	 **********************************************************************/
	public void mouseReleased(MouseEvent m)
    {
	    // Also reached from mouseExited after the cats are stopped. That order matters, because
	    // stop clears a cat's target and would undo the yarn target set here.
	    release();
	}

	/**********************************************************************
	 * mouseDragged                                                       *
	 * 		Interface class method.  Moves a dragged yarn ball along with *
	 *  the mouse head and updates the mouse orientation.                 *
	 **********************************************************************/
	public void mouseDragged(MouseEvent m)
	{
		/* whether the dragged component must be released */
		boolean release = false;

		/* grab the coordinates */
		int x = m.getX();
		int y = m.getY();
		
		// Slot 0 takes the previous position first, directMouse then reads slot 1 as the old
		// point, and slot 1 is overwritten last. These steps must keep this order.
		if (alive)
		{
			/* update the last mouse position */
			mouseX[0] = mouseX[1];
			mouseY[0] = mouseY[1];

			/* first move the yarn ball */
			if (dragComponent != null)
			{
				// Only a yarn follows the pointer. It is dropped within 11 pixels of any edge, and
				// the drop also sets the cats chasing it.
				if (dragComponent instanceof Yarn)
				{
					/* rotate the ball */
					((Yarn)dragComponent).roll();
					
					/* release when too close to the border */
					if (x < 11 || x > getWidth() - 11) { release = true; }
					if (y < 11 || y > getHeight() - 11) { release = true; }
		
					// Otherwise the yarn's corner is placed 23 pixels up and left of the head
					// point for the current orientation.
					if (release)
					{
						/* release this component */
						release();
					}
					else
					{
						/* calculate the new location for the component */
						moveComponent(dragComponent, x + headX[orientation] - 23,
							y + headY[orientation] - 23);
					}
				}
			}

			/* update the current orientation of mouse */
			directMouse(x, y);			
			
			/* update the last mouse position */
			mouseX[1] = x;
			mouseY[1] = y;
		}
	}
		
	/**********************************************************************
	 * mouseMoved                                                         *
	 * 		Interface class.  Used to update the position and orientation *
	 *  of the mouse.                                                     *
	 **********************************************************************/
	public void mouseMoved(MouseEvent m)
	{
		/* define the coordinates */
		int x = m.getX();
		int y = m.getY();

		// Same position and orientation bookkeeping as mouseDragged, without moving a component.
		if (alive)
		{
			/* update the last mouse position */
			mouseX[0] = mouseX[1];
			mouseY[0] = mouseY[1];

			/* update the current orientation of mouse */
			directMouse(x, y);			

			/* update the last mouse position */
			mouseX[1] = x;
			mouseY[1] = y;
		}
	}

	/**********************************************************************
	 * run																  *
	 * 		Animation thread.												
	 **********************************************************************/
	public void run()
	{
		/* some local variables */
        int i, j;
        int size;
				
		/* loop while this is the animation thread */
		// The loop ends once setAnimated replaces or clears this thread. Each pass removes dead
		// sprites, animates the rest, then sleeps 50 ms, so there are at most about 20 passes per
		// second. An interrupt is printed and the loop goes on.
		while (animationThread == Thread.currentThread())
		{
        	// size bounds both loops of this pass and is lowered on each removal.
        	size = getComponentCount();
			/* remove the sprites that are no longer alive */
			for (i = 0; i < size;)
			{
				/* acquire the component */
				Component c = getComponent(i);

				/* see if the component is a sprite that is no longer alive */
				if (c instanceof Sprite)
				{
					if (!((Sprite)c).isAlive())
					{
						// i is not advanced after a removal, because the later components shift
						// down one index.
						remove(i);
						size--;
						continue;
					}
				}

				i++;
			}

			/* need to do the animation */
	        for (j = 0; j < size; j++)
	        {
				/* update the animation */
				Component c = getComponent(j);

				/* working only if the component is sprite */
				if (c instanceof Sprite)
				{
					/* update my own component */
					((Sprite)c).animate();
				}
			}
		   
			/* resting for certain amount of time */
	   		try      
	   		{
	      		/* call sleep */
				Thread.sleep(50);
			}
	   		catch(InterruptedException e) 
	   		{
	      		/* in case of an interruptio  */
		  		e.printStackTrace();
	       	}
		}
	}

	/**********************************************************************
	 * isAlive															  *
	 * 		Used to determine whether the mouse is alive or not.       	  *
	 **********************************************************************/
	public final boolean isAlive() { return alive; }

	/**********************************************************************
	 * getOrientation                                                     *
	 * 		Returns the current orientation of the mouse.                 *
	 **********************************************************************/
	public final byte getOrientation() { return orientation; }
		
	/**********************************************************************
	 * index                                                           *
	 *		Return the index into whatever array.                         *
	 **********************************************************************/
	protected static final byte index(byte b)
	{
		/* process the value */
		switch (b)
		{
			// Every case and the default return b, so index is the identity for all inputs.
			case 0 : return 0;
			case 2 : return 2;
			case 4 : return 4;
			case 6 : return 6;
			case 8 : return 8;
			case 10 : return 10;
			case 12 : return 12;
			case 14 : return 14;
			default : return b;
		}
	}

	/**********************************************************************
	 * setAnimated                                                     *
	 *		set/reset the thread.                                         *
	 **********************************************************************/
	protected void setAnimated(boolean b)
	{
		/* first check */
		if (b)
		{
			/* create new thread */
			animationThread = new Thread(this);
			 			
			/* lower the priority */
			animationThread.setPriority(Thread.MIN_PRIORITY);

			/* tell the system to start the thread */
			animationThread.start();
		}
		else
			/* nullify the animation thread */
			animationThread = null;
	}

	/**********************************************************************
	 * direction                                                       *
	 *		Returns a direction.                                          *
	 **********************************************************************/
	private static byte direction(byte b)
	{
		/* depending on the b */
		switch (b)
		{
		// Clears the low bit for 0..15, mapping a slot to its even direction slot. Other values
		// pass through unchanged.
		case 0 : case 1 : return 0;
		case 2 : case 3 : return 2;
		case 4 : case 5 : return 4;
		case 6 : case 7 : return 6;
		case 8 : case 9 : return 8;
		case 10 : case 11 : return 10;
		case 12 : case 13 : return 12;
		case 14 : case 15 : return 14;
		default : return b;
		}
	}

	/**********************************************************************
	 * directMouse                                                        *
	 *		Updates the orientation of the mouse from its last movement.  *
	 **********************************************************************/
	private void directMouse(int x, int y)
	{
		/* orientation */
		byte dir = CardinalPoint.direct8((byte)(x - mouseX[1]), (byte)(y - mouseY[1]));
			
		/* get the difference */
		switch (CardinalPoint.turn(direction(orientation), dir))
		{
		// The byte casts above wrap moves of more than 127 pixels per event. The new even part
		// comes from dir, and the turn sets the low bit: plus or minus 8 keeps it, negative turns
		// clear it, 0 toggles it and positive turns set it. Any other result leaves orientation
		// unchanged.
		case -8 : case 8 :
			orientation = (byte)(index(dir) + (orientation & 1));
			break;
		case -6 : case -4 : case -2 :
			orientation = index(dir);
			break;
		case 0 :
			orientation = (byte)(orientation ^ 0x1);
			break;
		case 2 : case 4 : case 6 :
			orientation = (byte)(index(dir) + 0x1);
			break;
		}
	}

	/**********************************************************************
	 * release															  *
	 * 		Performs the release operation: a dragged yarn ball is let    *
	 *  go and rolls on, and the cats are set to chase it.                *
	 **********************************************************************/
	private void release()
    {
										
		/* obtain the components */
		Component components[] = getComponents();
		
		/* iterate through these components */
		if (dragComponent != null)
		{
			/* adjust in relation to the yarn ball */
			if (dragComponent instanceof Yarn)
			{
				/* move the images */
				((Yarn)dragComponent).setDragged(false);
				((Yarn)dragComponent).roll(mouseX[1] - mouseX[0], mouseY[1] - mouseY[0]);
			}

			/* let the cats chase the released component */
			for (int i = 0; i < components.length; i++)
			{
				/* update the cats */
				if (components[i] instanceof Cat)
				{
					/* set the target for this */
					((Cat)components[i]).setTarget((Yarn)dragComponent);
				}
			}
		}
							
		/* reset the drag component */
		dragComponent = null;
	}
}
