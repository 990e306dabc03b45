package jclient;

import elrelin.SecurityDefinition;

/**
 * Wraps a selection handler so that the update context given at construction is finished once each
 * call has been handled, even if the call throws.
 */
public class DelegatingHandler implements MessageListener {

	private final SelectionHandler delegate;
	private final UpdateContext context;

	public DelegatingHandler(UpdateContext context, SelectionHandler delegate) {
		this.context = context;
		this.delegate = delegate;
	}
	
	@Override
	public void handle(SecurityDefinition sd, AppContext core,
			UpdateContext context) {
		try {
			// The context captured at construction is passed on, not the one given to this call,
			// so the delegate always works with the context that finish() closes.
			delegate.handle(sd, core, this.context);
		} finally {
			finish();
		}
	}

	/**
	 * Releases the stored context; a null context is skipped, as in finish().
	 */
	void releaseContext() {
		if (context != null) context.release();
	}

	void finish() {
		if (context == null) return;
		context.finish();
	}
	
	/**
	 * The message reaches the delegate only if it also implements MessageListener, but the context
	 * is finished either way.
	 */
	public void onAppMessage(AppContext core, String message) {
		try {
			if (delegate instanceof MessageListener) {
				((MessageListener) delegate).onAppMessage(core, message);
			}
		} finally {
			finish();
		}
	}
}
