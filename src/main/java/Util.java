import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;

/***********************************************************
 *      Util.java                                          *
 *             Helper functions shared by the sprites.     *
 ***********************************************************/
public final class Util
{
	/**********************************************************************
	 * waitForImage                                                       *
	 * 		Blocks until the image has loaded, so that a sprite is never  *
	 *  drawn from a half-loaded sheet.                                   *
	 **********************************************************************/
	public static void waitForImage(Component component, Image image)
	{
		/* track the image for the component */
		MediaTracker tracker = new MediaTracker(component);
		tracker.addImage(image, 0);

		/* and wait for it */
		try
		{
			tracker.waitForID(0);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
