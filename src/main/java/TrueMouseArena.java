/*
 * Shows the player's mouse as a custom cursor that follows its direction. The constructor loads
 * sixteen cursor images into slots keyed by MouseArena.index. Each mouse handler first lets
 * MouseArena handle the event, then sets the cursor stored for the current getOrientation() value.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

/**
 * TrueMouseArena is a mousearena using cursors to display
 * a cursor running around the arena.
 */
public class TrueMouseArena extends MouseArena {
    /**
     * Indexed directly by getOrientation(), so a value outside 0 to 15 would throw
     * ArrayIndexOutOfBoundsException.
     */
    private final Cursor[] mouse;

    public TrueMouseArena() {
	// Hotspot shared by every cursor, at pixel (15, 15) of each image.
	final Point point = new Point(15, 15);
	final Toolkit tk = Toolkit.getDefaultToolkit();

	mouse = new Cursor[16];

	// Pack into MouseArena directions:
	// each direction has two cursors, stored at its index and at index + 1
	mouse[MouseArena.index((byte)0)] = tk.createCustomCursor(tk.getImage("mouseln.gif"), point, "mouseln");
	mouse[MouseArena.index((byte)0)+1] = tk.createCustomCursor(tk.getImage("mousern.gif"), point, "mousern");
	mouse[MouseArena.index((byte)2)] = tk.createCustomCursor(tk.getImage("mouselne.gif"), point, "mouselne");
	mouse[MouseArena.index((byte)2)+1] = tk.createCustomCursor(tk.getImage("mouserne.gif"), point, "mouserne");
	mouse[MouseArena.index((byte)4)] = tk.createCustomCursor(tk.getImage("mousele.gif"), point, "mousele");
	mouse[MouseArena.index((byte)4)+1] = tk.createCustomCursor(tk.getImage("mousere.gif"), point, "mousere");
	mouse[MouseArena.index((byte)6)] = tk.createCustomCursor(tk.getImage("mouselse.gif"), point, "mouselse");
	mouse[MouseArena.index((byte)6)+1] = tk.createCustomCursor(tk.getImage("mouserse.gif"), point, "mouserse");
	mouse[MouseArena.index((byte)8)] = tk.createCustomCursor(tk.getImage("mousels.gif"), point, "mousels");
	mouse[MouseArena.index((byte)8)+1] = tk.createCustomCursor(tk.getImage("mousers.gif"), point, "mousers");
	mouse[MouseArena.index((byte)10)] = tk.createCustomCursor(tk.getImage("mouselsw.gif"), point, "mouselsw");
	mouse[MouseArena.index((byte)10)+1] = tk.createCustomCursor(tk.getImage("mousersw.gif"), point, "mousersw");
	mouse[MouseArena.index((byte)12)] = tk.createCustomCursor(tk.getImage("mouselw.gif"), point, "mouselw");
	mouse[MouseArena.index((byte)12)+1] = tk.createCustomCursor(tk.getImage("mouserw.gif"), point, "mouserw");
	mouse[MouseArena.index((byte)14)] = tk.createCustomCursor(tk.getImage("mouselnw.gif"), point, "mouselnw");
	mouse[MouseArena.index((byte)14)+1] = tk.createCustomCursor(tk.getImage("mousernw.gif"), point, "mousernw");
    }

    public void getHit() {
	super.getHit();
    }

    public void mouseEntered(MouseEvent evt) {
	super.mouseEntered(evt);
	// Runs whether or not the mouse is alive, so entering the arena always reapplies a cursor from
	// the table.
	setCursor(mouse[getOrientation()]);
    }

    public void mouseDragged(MouseEvent evt) {
	// Once the mouse is no longer alive, drags are ignored entirely: neither MouseArena's handling
	// nor the cursor change happens, so the last cursor stays.
	if (isAlive()) {
	    super.mouseDragged(evt);
	    // Set after the super call so it picks up any orientation change made by that call.
	    setCursor(mouse[getOrientation()]);
	}
    }

    public void mouseMoved(MouseEvent evt) {
	// Same alive check as for drags, with the same effect on moves.
	if (isAlive()) {
	    super.mouseMoved(evt);
	    setCursor(mouse[getOrientation()]);
	}
    }
}
