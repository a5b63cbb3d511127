import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/***********************************************************
 *      Sprite.java                                        *
 *             The base class for sprites.				   *
 ***********************************************************/
public abstract class Sprite extends Component
{
	/* additional variables */
	private boolean 	alive;
	/**
	 * The container whose background is restored and repainted around each move.
	 */
	private DoubleBufferedContainer container;

	/**********************************************************************
	 * Sprite															  *
	 * 		Constructor.  Will hold the container.       				  *
	 **********************************************************************/
	public Sprite(DoubleBufferedContainer container)
	{
		/* call super */			
		super();

		/* hold the container */
		this.container = container;

		/* start out alive */
		alive = true;
	}


	/**********************************************************************
	 * update  															  *
	 * 		Paints without clearing the background first.					
	 **********************************************************************/
	public void update(Graphics g)
	{
		// Paints without clearing first. advance restores the background under the old bounds
		// itself.
		paint(g);
	}

    /**********************************************************************
     * getMoveX                                                           *
     * 		Returns the move increment on the x axis.  It is required so  *
     *  that a call to advance can be performed.                          *
     **********************************************************************/
    public abstract int getMoveX();

    /**********************************************************************
     * getMoveY                                                           *
     * 		Returns the move increment on the y axis.  It is required so  *
     *  that a call to advance can be performed.                          *
     **********************************************************************/
    public abstract int getMoveY();

	/**********************************************************************
	 * isAlive  															  *
	 * 		Whether the sprite is alive or not.								
	 **********************************************************************/
	public boolean isAlive()
	{
		return alive;
	}

    /**********************************************************************
     * needsRepainting                                                    *
     *		A function necesary to derive that indicates that at least    *
     *  one more drawing is necessary, since locX, locY and angle is      *
     *  changing.                                                         *
     **********************************************************************/
	protected abstract boolean needsRepainting();


	/**********************************************************************
	 * timeToMove   													  *
	 * 		Whether the sprite has a non-zero move increment.				
	 **********************************************************************/
	protected boolean timeToMove()
	{
        // A nonzero increment on either axis counts as moving.
        return getMoveX() != 0 || getMoveY() != 0;
    }

    /**********************************************************************
     * advance                                                            *
     * 		Restores the background under the sprite, moves it by its     *
     *  move increments and repaints the area covering the old and the    *
     *  new bounds.                                                       *
     **********************************************************************/
    protected void advance()
    {
        /* retrieve the backgroung image in the min/max rectangle */
        Rectangle r = getBounds();

		// r is taken before setBounds, so it holds the old bounds. The background is restored
		// there before the move, and the union of old and new bounds is repainted, which covers
		// both the vacated and the newly covered area. A dead sprite does not move.
		if (alive)
		{
	        /* repaint the proper area */
			container.blitBackgroundToWorkplace(r);

	        /* for now, set this item to x and y location */
	        setBounds(getX() + getMoveX(), getY() + getMoveY(), getWidth(), getHeight());

	        /* repaint the component surrounding new rectangle */
	 		container.paintComponents(r.union(getBounds()), true);
		}
    }

    /**********************************************************************
     * animate  - called by the animation driver                          *
     * 		Will make your animation occur smoothly.                      *
     **********************************************************************/
    protected void animate()
    {
 		/* check for the time to move */
		if (alive)
		{
	        // Called once per pass of the arena's animation loop. A sprite with zero increments
	        // whose needsRepainting is false is skipped.
	        if (timeToMove() || needsRepainting())
	        {
	            /* move everything by turning the graphics area proper regions */
	            advance();
	        }
			}
    }

	/**********************************************************************
	 * setAlive                                  *
	 * 		Used to indicate the Sprite is still alive.  The container can 
	 *  remove the Sprite from the container.                             *
	 **********************************************************************/
	protected void setAlive(boolean b)
	{
		// Setting this to false stops animate and advance at once. A MouseArena's run loop removes
		// the sprite on its next pass.
		alive = b;
	} 
}
