package app.dependency;

import brabeto.IaServices;

public class DelayDependency extends DependencyNode2 {
	private static final String DELAY_TAG = "Delay";
	private final long delayMillis;

	public DelayDependency(long delayMillis) {
		this.delayMillis = delayMillis;
	}

	@Override
	public String getName() {
		// For example, a delay of 500 gives "Delay-500".
		return DELAY_TAG + "-" + delayMillis;
	}

	/**
	 * Waits on a timer rather than on members. PollTask runs after delayMillis, and onResolved and
	 * onFailed do nothing.
	 */
	@Override
	protected void onResolve() {
		IaServices.getInstance().getTimer().schedule(new PollTask(this), delayMillis);
	}

	@Override
	protected String getMessage() {
		return getName() + " fail"; 
	}

	public void onResolved(Resolvable handle) {
	}

	public void onFailed(Resolvable handle, String message) {
	}
	
	/**
	 * Back to NOT_RESOLVING so the node can be resolved again.
	 */
	public void reset() {
		setState(ResolutionState.NOT_RESOLVING);
	}
}
