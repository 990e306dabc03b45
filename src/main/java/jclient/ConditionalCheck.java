/*
 * Message listener that also reports whether its condition is satisfied. DEFAULT is a
 * NoOpListener.
 */
package jclient;

public interface ConditionalCheck extends MessageListener {
	public boolean isSatisfied();
	
	public static final ConditionalCheck DEFAULT =  new NoOpListener();
	
}
