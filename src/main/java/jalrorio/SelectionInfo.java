package jalrorio;

import javax.swing.event.ListSelectionListener;

/**
 * Describes one filter list item and is also a list selection listener.
 */
public interface SelectionInfo extends ListSelectionListener
{
	/**
	 * Returns the instrument type of the filter list item
	 */
	public jfix.InstrumentType getItem();
	/**
	 * Returns the filter rows that own this item
	 */
	public elrelin.FilterRows getSpec();
	/**
	 * Returns whether the filter item is selected
	 */
	public boolean isSelected();
	/**
	 * Returns the filter item label
	 */
	public String getLabel();
}
