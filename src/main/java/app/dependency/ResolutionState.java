/*
 * Four resolution states held as singleton instances. The private constructor prevents any other
 * instance, so the is methods compare by reference. toString gives the label, which is "Fail" for
 * the failed state.
 */
package app.dependency;

public class ResolutionState {
	public static final ResolutionState NOT_RESOLVING = new ResolutionState("Not Resolving");
	public static final ResolutionState CHECKING = new ResolutionState("Checking");
	public static final ResolutionState READY = new ResolutionState("Ready");
	public static final ResolutionState FAILED = new ResolutionState("Fail");
	
	private final String label;
	private ResolutionState(String label) {
		this.label = label;
	}
	
	public boolean isNotResolving() { return this == NOT_RESOLVING; }	
	public boolean isChecking() { return this == CHECKING; }	
	public boolean isReady() { return this == READY; }	
	public boolean isFailed() { return this == FAILED; }
	
	@Override
	public String toString() { return label; }
}
