/**********************************************************
 * Target.java  													  *
 * 		Defines an interface class.										
 **********************************************************/
public interface Target
{
	/* own locations */
	public abstract int locX();
	public abstract int locY();
	
	/**
	 * Called by a cat whose centre comes within 31 pixels of locX, locY.
	 */
	public abstract void getHit();
}
