package jcolumn;

/**
 * A column that acts on a click on its header instead of sorting by it.
 */
public interface ClickableColumn
{
	void onHeaderClick();
}
