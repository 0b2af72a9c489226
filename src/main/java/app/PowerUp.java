package app;

/**
 * The bonus or killer bait that lies on a covered cell from time to time.
 */
public final class PowerUp {
	public static final int BONUS = 1;
	public static final int BAIT = 2;
	/** What lies on the field: 0 nothing, BONUS or BAIT. */
	public static int type;
	/** Ticks since the last one was placed. */
	public static int timer;
	/** Bonuses taken. */
	public static int count;
	/** The cell {column, row} that it lies on, or null. */
	public int[] active;
}
