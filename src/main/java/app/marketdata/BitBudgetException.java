package app.marketdata;

/**
 * Thrown by BitReader when a read goes past its bit budget.
 */
public class BitBudgetException
	extends Exception
	{
	public BitBudgetException( )
		{
		super("bit budget exhausted");
		}
	}
