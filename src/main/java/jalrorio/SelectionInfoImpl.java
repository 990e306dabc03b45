/*
 * Holds one filter item's instrument type, selection state and label without change, and returns
 * its InstrumentFilter owner as the FilterRows spec.
 */
package jalrorio;

import javax.swing.event.ListSelectionEvent;

class SelectionInfoImpl implements SelectionInfo
{
	final jfix.InstrumentType item;
	final boolean selected;
	final String label;
	final InstrumentFilter owner;

	SelectionInfoImpl(InstrumentFilter owner, jfix.InstrumentType item, boolean selected, String label)
	{
		this.owner = owner;
		this.item = item;
		this.selected = selected;
		this.label = label;
	}
	public jfix.InstrumentType getItem(){return item;}
	public elrelin.FilterRows getSpec(){return owner;}
	/**
	 * Selection events are ignored, so the state set at construction never changes.
	 */
	public void valueChanged(ListSelectionEvent e){}
	public boolean isSelected(){return selected;}
	public String getLabel(){return label;}
	
}
