/*
 * Implemented by anything that can hand back a SelectionModel.
 */
package pelbetec.selection;

public interface SelectionProviderSource {
	public SelectionModel getProvider();
}
