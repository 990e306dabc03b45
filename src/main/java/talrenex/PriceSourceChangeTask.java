/*
 * Notifies an execution's listeners, then stores its price source's current value as its price.
 */
package talrenex;

class PriceSourceChangeTask implements Runnable
{
	final Execution owner;

	PriceSourceChangeTask( Execution alpha)
	{
		owner = alpha;
	}

	public void run()
	{
		owner.notifyListeners();

		// store the current price
		Execution.updatePrice( owner, Execution.priceSourceOf( owner).getValue() );
	}
}
