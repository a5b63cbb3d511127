/*
 * A bouncing ball: animate() projects the centre by the current offsets, reverses or boosts them
 * at a wall, halves them elsewhere, and advances a rolling frame when timeToMove() allows.
 * setDragged(true) pauses all of this.
 */
import java.awt.Graphics;
import java.awt.Image;

/**
 * Yarn is a simple spherical ball of yarn and has bounce physics.
 */
public final class Yarn extends Sprite implements Target {

    public static final int imageWidth = 47;
    public static final int imageHeight = 47;

    /**
     * Shares Cheese's image sheet; paint draws from its second row.
     */
    protected static final Image imageArray = Cheese.imageArray;

    private MouseArena arena;
    private boolean dragged;
    private int deltaX;
    private int deltaY;
    private int imageX;
    private int imageXd;

    public Yarn(MouseArena arena) {
	super(arena);
	this.arena = arena;
	Util.waitForImage(this, imageArray);
	deltaX = 0;
	deltaY = 0;
	imageX = 0;
	imageXd = imageWidth;
	setSize(imageWidth, imageHeight);
    }

    public void paint(Graphics g) {
	g.clipRect(0, 0, imageWidth, imageHeight);
	// Negative x slides the sheet left so the 47-pixel clip shows one frame, at imageX 0, -47, -94
	// or -141.
	g.drawImage(imageArray, imageX, -imageHeight, this);
    }

    public int getMoveX() {
	return deltaX;
    }

    public int getMoveY() {
	return deltaY;
    }

    public int locX() {
	// Centre, rounded up: for x 0 this gives 0 + (47 + 1) / 2 = 24.
	return getX() + ((imageWidth + 1) / 2);
    }

    public int locY() {
	return getY() + ((imageHeight + 1) / 2);
    }

    public void getHit() {
	setAlive(false);
    }

    protected boolean needsRepainting() {
	return false;
    }

    protected void animate() {
	if (!dragged) {
	    int x = locX() + deltaX;
	    int y = locY() + deltaY;
	    if (x < (imageWidth/2)) {
		// Bounces only when heading outward; a slow ball is kicked back at 16, so -4 becomes 16,
		// while -20 just flips to 20.
		if (deltaX <= 0) {
		    if (deltaX > -16)
			deltaX = 16;
		    else
			deltaX = -deltaX;
		}
	    } else if (x > arena.getWidth() - (imageWidth/2)) {
		if (deltaX >= 0) {
		    if (deltaX < 16)
			deltaX = -16;
		    else
			deltaX = -deltaX;
		}
	    } else {
		// Integer halving truncates toward zero, so 1 or -1 becomes 0 and the ball comes to rest.
		deltaX = deltaX / 2;
	    }
	    if (y < (imageHeight/2)) {
		if (deltaY <= 0) {
		    if (deltaY > -16)
			deltaY = 16;
		    else
			deltaY = -deltaY;
		}
	    } else if (y > arena.getHeight() - (imageHeight/2)) {
		if (deltaY >= 0) {
		    if (deltaY < 16)
			deltaY = -16;
		    else
			deltaY = -deltaY;
		}
	    } else {
		deltaY = deltaY / 2;
	    }
	    if (timeToMove())
		roll();
	}
	super.animate();
    }

    protected void roll() {
	// Ping-pongs across four frames: starting at 0 with imageXd 47 the sequence is -47, -94, -141,
	// -94, -47, 0, then repeats.
	switch (imageX) {
	case 0:
	    imageX = -(imageWidth * 1);
	    imageXd = -imageXd;
	    break;
	case -(imageWidth * 1):
	case -(imageWidth * 2):
	    imageX += imageXd;
	    break;
	case -(imageWidth * 3):
	    imageX = -(imageWidth * 2);
	    imageXd = -imageXd;
	    break;
	default:
	}
    }

    protected void roll(int deltaX, int deltaY) {
	// Stores twice the given offsets, so roll(3, -2) yields 6 and -4.
	this.deltaX = deltaX << 1;
	this.deltaY = deltaY << 1;
    }

    protected void setDragged(boolean state) {
	dragged = state;
    }
}
