import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/***********************************************************
 *      DoubleBufferedContainer.java                       *
 *             A container without a layout manager that   *
 *  composes its background and sprites in an off-screen   *
 *  workplace and shows the changed areas of it.           *
 ***********************************************************/
public class DoubleBufferedContainer extends Container
{
	/* the background drawn behind all sprites */
	private Image 			background;

	/* the off-screen image in which the container is composed */
	private BufferedImage 	workplace;

	/**********************************************************************
	 * DoubleBufferedContainer                                            *
	 * 		Constructor.  Will hold the background.                       *
	 **********************************************************************/
	public DoubleBufferedContainer(Image background)
	{
		/* call super, which sets no layout manager */
		super();

		/* hold the background and wait for it to be loaded */
		this.background = background;
		Util.waitForImage(this, background);
	}

	/**********************************************************************
	 * getWorkplace                                                       *
	 * 		Returns the workplace, composed anew from the background and  *
	 *  all the sprites when the container has changed size.              *
	 **********************************************************************/
	protected synchronized BufferedImage getWorkplace()
	{
		int width = getWidth();
		int height = getHeight();

		if (workplace == null || workplace.getWidth() != width || workplace.getHeight() != height)
		{
			Rectangle r = new Rectangle(0, 0, width, height);

			/* create the workplace and compose it */
			workplace = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			blitBackgroundToWorkplace(r);
			paintComponents(r, false);
		}
		return workplace;
	}

	/**********************************************************************
	 * blitBackgroundToWorkplace                                          *
	 * 		Restores the background in the area r of the workplace.       *
	 **********************************************************************/
	public synchronized void blitBackgroundToWorkplace(Rectangle r)
	{
		Graphics g = getWorkplace().getGraphics();

		g.clipRect(r.x, r.y, r.width, r.height);
		g.drawImage(background, 0, 0, this);
		g.dispose();
	}

	/**********************************************************************
	 * paintComponents                                                    *
	 * 		Draws every sprite overlapping r into the workplace, clipped  *
	 *  to r and in z-order, and shows that area on the screen if b.      *
	 **********************************************************************/
	public synchronized void paintComponents(Rectangle r, boolean b)
	{
		Graphics g = getWorkplace().getGraphics();
		Component components[] = getComponents();

		g.clipRect(r.x, r.y, r.width, r.height);

		/* the first component is the topmost, so it is drawn last */
		for (int i = components.length - 1; i >= 0; i--)
		{
			Component c = components[i];

			if (c.isVisible() && r.intersects(c.getBounds()))
			{
				Graphics cg = g.create(c.getX(), c.getY(), c.getWidth(), c.getHeight());
				c.update(cg);
				cg.dispose();
			}
		}
		g.dispose();

		/* show the area on the screen */
		if (b)
		{
			Graphics screen = getGraphics();

			if (screen != null)
			{
				screen.clipRect(r.x, r.y, r.width, r.height);
				paint(screen);
				screen.dispose();
			}
		}
	}

	/**********************************************************************
	 * moveComponent                                                      *
	 * 		Moves a component to x, y, restoring the background under its *
	 *  old bounds and drawing and showing the old and the new area.      *
	 **********************************************************************/
	public synchronized void moveComponent(Component c, int x, int y)
	{
		Rectangle r = c.getBounds();

		blitBackgroundToWorkplace(r);
		c.setLocation(x, y);
		paintComponents(r.union(c.getBounds()), true);
	}

	/**********************************************************************
	 * remove                                                             *
	 * 		Removes a component and restores the area where it lay.       *
	 **********************************************************************/
	public void remove(int index)
	{
		Rectangle r = getComponent(index).getBounds();

		super.remove(index);
		blitBackgroundToWorkplace(r);
		paintComponents(r, true);
	}

	/**********************************************************************
	 * repaint                                                            *
	 * 		Does nothing.  The container shows each change itself, so a   *
	 *  moving sprite does not make the window clear its area first.      *
	 **********************************************************************/
	public void repaint(long tm, int x, int y, int width, int height)
	{
	}

	/**********************************************************************
	 * paint                                                              *
	 * 		Shows the workplace.                                          *
	 **********************************************************************/
	public void paint(Graphics g)
	{
		g.drawImage(getWorkplace(), 0, 0, this);
	}
}
