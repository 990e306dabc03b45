package jcolumn;

/**
 * Told when a layout is added to the layouts of the session.
 */
public interface LayoutListener
{
	void layoutAdded(Layout layout);
}
