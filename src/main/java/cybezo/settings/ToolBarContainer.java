package cybezo.settings;

import java.awt.Component;
import java.awt.Container;

import feature.selector.MenuHelper;

import jtoolbar.ToolbarButton;

import trader.common.tag.MenuTag;

/**
 * A toolbar that takes actions, buttons, items and separators. ToolBarSeparator reads
 * getComponentCount to avoid a separator on an empty bar, so the count has to include every added
 * component.
 */
public interface ToolBarContainer {
	
	/**
	 * Attaches the specified action item to this bar.
	 * @param item the action item to add
	 * @param cont the container to put the item in
	 */
	public void attachItem(ActionToggle item, Container cont);
	/**
	 * Adds this component.
	 * @param component - component to add
	 * @return the component added
	 */
	public Component add(Component component);
	/**
	 * Adds a button for the specified tag.
	 * @param tag - the tag of the button
	 * @param item - the button to add
	 */
	public void addButton(MenuTag tag, ToolbarButton item);
	/**
	 * Returns the number of components.
	 * @return the component count
	 */
	public int getComponentCount();
	/**
	 * Adds a separator to the group of components.
	 */
	public void addSeparator();
	/**
	 * Adds the specified item.
	 * @param item the item to add
	 */
	public void addItem(ToolbarButton item);
	/**
	 * Removes the specified item from this bar.
	 * @param item the item to remove. 
	 */
	public void removeItem(ToolbarButton item);
	/**
	 * Replaces an item with the specified one.
	 * @param item the new item.
	 */
	public void replaceItem(ToolbarButton item);
	/**
	 * Hides or shows the specified item.
	 * @param item the item to hide/show.
	 */
	public void hideItem(ToolbarButton item);
	/**
	 * Returns an item for this kind of bar.
	 * @return the item.
	 */
	public ToolbarButton getItem();
	/**
	 * Returns a separator item for this bar.
	 * @return the separator item.
	 */
	public ToolbarButton getSeparator();
	/**
	 * Expands or collapses this bar.
	 * @param expanded - the new expanded state
	 */
	public void setExpanded(boolean expanded);
	/**
	 * Returns a boolean indicating whether the toolbar is expanded or collapsed.
	 * @return <code>true</code> if expanded, <code>false</code> otherwise
	 */
	public boolean isExpanded();
	/**
	 * Returns the selector of this bar.
	 * @return the selector
	 */
	public MenuHelper getSelector();
}
