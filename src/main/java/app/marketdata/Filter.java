package app.marketdata;

/**
 * Thrown by BitReader when a read goes past its bit budget.
 */
public class Filter
	extends Exception
	{
	public Filter( )
		{
		super("bit budget exhausted");
		}
	}
