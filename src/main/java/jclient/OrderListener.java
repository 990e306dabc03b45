package jclient;

/**
 * Callbacks for order changes, either with or without a flag, plus a signal that the work is done.
 */
public interface OrderListener {
	public void onChangeWithFlag(Order order, boolean flag);
	public void onChange(Order order);
	public void onDone();
}
