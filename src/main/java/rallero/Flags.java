package rallero;

/**
 * Guard value read by the market data classes; while it is not zero their loops stop early.
 */
public class Flags {
	public static int value;
}
