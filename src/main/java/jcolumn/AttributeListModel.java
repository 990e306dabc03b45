/*
 * Exposes the layout's speed-panel attribute collection to a Swing list through index-based reads.
 * Each change made here (toggling a flag or moving an item) fires a contents-changed event so the
 * view repaints. The mutating methods expect an index that lies in the view's current range.
 */
package jcolumn;

import javax.swing.AbstractListModel;

public class AttributeListModel extends AbstractListModel
//--------------------------------------------------------------------------------
{
  SpeedPanelAttributeCollection attributes;
  final ColumnOwner owner;

  AttributeListModel(ColumnOwner owner, Layout layout)
  //--------------------------------------------------------------------------------
  {
    this.owner = owner;
    attributes = layout.getSpeedPanelAttributes();
  }

  public Object getElementAt(int index)
  //--------------------------------------------------------------------------------
  {
    return attributes.get(index);
  }

  public int getSize()
  //--------------------------------------------------------------------------------
  {
    return attributes.size();
  }

  /**
   * Flips item i's selection flag, then fires an event for that row alone so only its cell is
   * redrawn.
   */
  void toggleAttribute(int i)
  //--------------------------------------------------------------------------------
  {
    SpeedPanelAttributeInfo item = attributes.get(i);
    if (item.isSelected())
      item.setSelected(false);
    else
      item.setSelected(true);

    fireContentsChanged(this, i, i);
  }

  /**
   * A negative index sends no event.
   */
  void notifyChanged(int i)
  //--------------------------------------------------------------------------------
  {
    if (i >= 0)
      fireContentsChanged(this, i, i);
  }

  /**
   * Row 0 has nothing above it, so false is returned and nothing moves. Otherwise the item moves
   * up one place and one event covers both affected rows; for example, i=3 fires a change over
   * rows 3 and 2.
   */
  boolean moveUp(int i)
  //--------------------------------------------------------------------------------
  {
    if (i == 0)
      return false;

    attributes.move(i, true);
    fireContentsChanged(this, i, i - 1);
    return true;
  }

  /**
   * The last row (index size-1) has nothing below it, so false is returned. Otherwise the event
   * covers rows i and i+1.
   */
  boolean moveDown(int i)
  //--------------------------------------------------------------------------------
  {
    if (i == attributes.size() - 1)
      return false;

    attributes.move(i, false);
    fireContentsChanged(this, i, i + 1);
    return true;
  }
}
