package jalrotor.portfolio;

import jalrotor.DvpRequest;

/**
 * Opens a delivery-versus-payment request on the event thread.
 */
class DvpRunnable implements Runnable
{
	final DvpRequest request;

	DvpRunnable(DvpRequest request)
	{
		this.request = request;
	}

	public void run()
	{
		request.open();
	}
}
