/*
 * Builds a 384 by 384 window around a mouse arena, choosing the cursor-based arena when the
 * toolkit reports custom cursor colors, places a cat, yarn and cheese at random spots, then shows
 * the window and starts animation.
 */
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Test {
    final Frame fr = new Frame();
    private MouseArena arena;
    private Cheese cheese;
    private Cat cat;
    private Yarn yarn;
  
    public Test() {
	fr.setSize(384, 384);
	if (Toolkit.getDefaultToolkit().getMaximumCursorColors() > 0)
	    arena = new TrueMouseArena();
	else
	    arena = new MouseArena();
	// Sized explicitly because the random placements below read the arena's size before the window
	// lays it out.
	arena.setSize(384, 384);
	fr.add(arena);
	cat = new Cat(arena);
	arena.add(cat);
	// Scaling by the free space keeps each sprite fully inside, e.g. a 47-pixel yarn in 384 gets x
	// from 0 to 336.
	cat.setLocation((int)(Math.random() * (arena.getWidth() - cat.getWidth())),
		(int)(Math.random() * (arena.getHeight() - cat.getHeight())));
	yarn = new Yarn(arena);
	arena.add(yarn);
	yarn.setLocation((int)(Math.random() * (arena.getWidth() - yarn.getWidth())),
		(int)(Math.random() * (arena.getHeight() - yarn.getHeight())));
	cheese = new Cheese(arena);
	arena.add(cheese);
	cheese.setLocation((int)(Math.random() * (arena.getWidth() - cheese.getWidth())),
		(int)(Math.random() * (arena.getHeight() - cheese.getHeight())));
	fr.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent evt) {
		fr.dispose();
		System.exit(0);
	    }
	});
	fr.show();
	arena.setAnimated(true);
    }

    public static void main(String args[]) {
	new Test();
    }
}
