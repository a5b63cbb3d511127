import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

/***********************************************************
 *     Cheese.java                                         *
 *             The class defining cheeses.				   *
 ***********************************************************/
public final class Cheese extends Sprite
{
	/* image dimensions */
	public static final int imageWidth = 47;
	public static final int imageHeight = 47;
	
	/* image array */
	protected static final Image  imageArray = Toolkit.getDefaultToolkit().getImage("items.gif");
 	
	/* other useful variables */
	private MouseArena 	arena;
	/**
	 * Column of items.gif: 0 plain, -47 mutated, -94 dog food. Mutated and dog food share this
	 * field, so they exclude each other.
	 */
	private int         imageX;

	/**********************************************************************
	 * Cheese                                                             *
	 * 		Constructor.  Note that numbers other than 0 are stored by 	  *
	 *  	default in the class                                          *
	 **********************************************************************/
	public Cheese(MouseArena arena)
	{
		super(arena);

		/* initialize the variables */
		this.arena = arena;
		
		/* wait for the image array to be loaded */
		Util.waitForImage(this, imageArray);

		/* initialize the variables */
		imageX = 0;

		/* set the size */
		setSize(imageWidth, imageHeight);
	}

	/**********************************************************************
	 * paint                                                              *
	 *		Method to paint the cheese.  Clips to a single frame and      *
	 *  draws the current frame of the image array.                       * 
	 **********************************************************************/
	public void paint(Graphics g)
	{
		/* define clip rectangle */
		g.clipRect(0, 0, imageWidth, imageHeight);
		
		/* draw the image */
		g.drawImage(imageArray, imageX, 0, this);
	}

	/**********************************************************************
	 * getMoveX                                                           *
	 * 		Returns the move increment on the x axis.  It is required so  *
	 *  that a call to advance can be performed.                          *
	 **********************************************************************/
	public int getMoveX() { return 0; }
	/**********************************************************************
	 * getMoveY                                                           *
	 * 		Returns the move increment on the y axis.  It is required so  *
	 *  that a call to advance can be performed.                          *
	 **********************************************************************/
	public int getMoveY() { return 0; }
	/**********************************************************************
	 * isDogFood														  *
	 * 		Boolean value on whether the cheese is dog food or not.       *
	 **********************************************************************/
	public boolean isDogFood() { return imageX == - imageWidth * 2; }

	/**********************************************************************
	 * isMutated														  *
	 * 		Boolean value on whether the cheese is Mutated or not.        *
	 **********************************************************************/
	public boolean isMutated() { return imageX == - imageWidth; }

	/**********************************************************************
	 * needsRepainting                                                    *
	 *		Derived function.  It is necesary to not change on the        *
	 *  period, thus not calling in animate.                              * 
	 **********************************************************************/
	protected boolean needsRepainting()
	{
		// Together with zero move increments this means Sprite.animate never calls advance for a
		// cheese. Its position changes only when the arena moves it on a press.
		return false;
	}
	

	/**********************************************************************
	 * setDogFood														  *
	 *		Sets the dog food flag, so that the cheese can be recognized. *
	 **********************************************************************/
	protected void setDogFood(boolean b)
	{
		// Clearing either flag sets imageX to 0, which also clears the other flag. For example,
		// setDogFood(false) on a mutated cheese makes it plain.
		imageX = b ? - imageWidth * 2 : 0;
	}

	/**********************************************************************
	 * setMutated														  *
	 *		Sets the mutated flag, so that the cheese can be recognized.  *
	 **********************************************************************/
	protected void setMutated(boolean b)
	{
		// setMutated(false) on dog food likewise makes it plain. The arena calls this on every
		// press, so a pressed dog-food cheese always ends up plain or mutated.
		imageX = b ? - imageWidth : 0;
	}
}
