/*
 * Something that can be resolved. It has a name and a current ResolutionState, and it accepts
 * listeners to be told its outcome.
 */
package app.dependency;

public interface Resolvable  {
	String getName();
	
	ResolutionState getState();
	void addListener(ResolutionListener l);
}
