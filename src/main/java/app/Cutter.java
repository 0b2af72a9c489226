package app;

/**
 * The cutter. Its cell runs from -1 to the grid's size, -1 and the size being the frame; cutStart
 * is the ground cell where the cut it is making began, null while it is on the ground.
 */
public final class Cutter {
	public int col;
	public int row;
	public int dx;
	public int dy;
	public int[] cutStart;
}
