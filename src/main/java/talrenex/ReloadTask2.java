package talrenex;

class ReloadTask2 implements Runnable
{
	final Allocatable owner;

	ReloadTask2( Allocatable alpha)
	{
		owner = alpha;
	}

	public void run()
	{
		// Listeners are notified before the current quote price is stored.
		owner.fireListeners();

		// store the current price
		Allocatable.setPriceStatic( owner, Allocatable.getQuoteStatic( owner).current() );
	}
}
