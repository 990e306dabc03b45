/*
 * Mouse handler for the editable header of a click-trader table. Left-button presses, drags and
 * releases over an editable column either go to that column's cell renderer or, once a press has
 * picked an editor component, are converted to the editor's coordinates and dispatched to it. A
 * press picks the editor as the deepest component of the row renderer's editor component under the
 * mouse. A release sends the final event and clears the editor, so each press-drag-release gesture
 * gets its own editor. The base handler's own processing also runs for each left-button event.
 */
package norveza;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import norveza.columns.ClickTraderEditableColumn;
import norveza.columns.renders.ClickTraderCellRenderer;

import jtable.basic.IColumn;

import veldaren.plaf.EditableHeaderMouseInputHandler;

class HeaderMouseHandler extends EditableHeaderMouseInputHandler
{
  final ClickTraderTable$ClickTraderEditableHeaderUI headerUI;
  
  HeaderMouseHandler(ClickTraderTable$ClickTraderEditableHeaderUI headerUI)
  {
    super(headerUI);
    this.headerUI = headerUI;
  }
  
  private void forwardToDeepestComponent(MouseEvent event)
  {
    // The header point is converted into the renderer component's coordinate space before the
    // deepest-component lookup, because that lookup works in the renderer's own coordinates.
    Component rendererComponent = headerUI.table
        .getTableModel()
        .getRowRenderer()
        .getEditorComponent();
    Point originPoint = event.getPoint();
    Point destPoint = SwingUtilities.convertPoint(headerUI.table.getTableHeader(), originPoint, rendererComponent);
    Component deepestComponent = SwingUtilities.getDeepestComponentAt(rendererComponent, destPoint.x, destPoint.y);
    ClickTraderTable$ClickTraderEditableHeaderUI.setEditor(headerUI, deepestComponent);
  }
  
  private boolean dispatchToEditor(MouseEvent event)
  {
    // When not frozen and no editor is set, nothing is sent and false is returned.
    if (!ClickTraderFrame.frozen)
    {
      if (ClickTraderTable$ClickTraderEditableHeaderUI.getEditor(headerUI) == null) return false;
    }
    
    // Forward event to the editor
    MouseEvent dispatchedEvent = SwingUtilities.convertMouseEvent(headerUI.table.getTableHeader(), event, ClickTraderTable$ClickTraderEditableHeaderUI.getEditor(headerUI));
    ClickTraderTable$ClickTraderEditableHeaderUI.getEditor(headerUI).dispatchEvent(dispatchedEvent);
    return true;
  }
  
  @Override
  public void mousePressed(MouseEvent event)
  {
    boolean frozen = ClickTraderFrame.frozen;
    // Only the left button is handled; other buttons skip even the base handler.
    if (!SwingUtilities.isLeftMouseButton(event)) return;
    
    super.mousePressed(event);

    ClickTraderTable2 table = headerUI.table;
    if (!frozen)
    {
      // A press that starts a column resize is not treated as a cell press. Otherwise, the
      // editable column under the mouse decides through handleEvent whether the press goes to an
      // editor, and the event is consumed only in that case.
      if (table.getTableHeader().getResizingColumn() == null)
      {
        ClickTraderEditableColumn column = getColumnAt(event.getPoint());
        if (column != null)
        {
          if (column.handleEvent(headerUI.table, event))
          {
            forwardToDeepestComponent(event);
            dispatchToEditor(event);
            event.consume();
          }
        }
        return;
      }
      table = headerUI.table;
    }

    // During a resize, an existing row-renderer selection (index 0 or more) is cleared together
    // with the editor.
    ClickTraderSelection rowRenderer = table.getTableModel().getRowRenderer();
    if (!frozen)
    {
      if (rowRenderer.getIndex() < 0) return;
      rowRenderer = headerUI.table.getTableModel().getRowRenderer();
    }

    rowRenderer.clearSelection();
    ClickTraderTable$ClickTraderEditableHeaderUI.setEditor(headerUI, null);
  }
  
  @Override
  public void mouseReleased(MouseEvent event)
  {
    boolean frozen = ClickTraderFrame.frozen;
    if (!SwingUtilities.isLeftMouseButton(event)) return;
    
    super.mouseReleased(event);
    
    // With no editor, the release goes to the cell renderer of the editable column under the
    // mouse. With an editor, the editor gets the release and is then cleared, ending the gesture.
    Component editor = ClickTraderTable$ClickTraderEditableHeaderUI.getEditor(headerUI);
    if (!frozen)
    {
      if (editor == null)
      {
        ClickTraderEditableColumn column = getColumnAt(event.getPoint());
        if (column != null)
        {
          Component renderer = column.getCellComponent();
          // A non-null cell component is cast to ClickTraderCellRenderer, so editable columns must
          // return that type or null.
          if (renderer != null)
          {
            renderer = column.getCellComponent();
            ((ClickTraderCellRenderer)renderer).handleRelease(event);
          }
        }
        return;
      }
      
      dispatchToEditor(event);
      ClickTraderTable$ClickTraderEditableHeaderUI.setEditor(headerUI, null);
    }
  }

  @Override
  public void mouseDragged(MouseEvent event)
  {
    boolean frozen = ClickTraderFrame.frozen;
    if (!SwingUtilities.isLeftMouseButton(event)) return;
    
    if (!frozen)
    {
      // Drags follow the same split as releases, but the editor stays set so later drag events
      // keep reaching it.
      if (ClickTraderTable$ClickTraderEditableHeaderUI.getEditor(headerUI) == null)
      {
        ClickTraderEditableColumn column = getColumnAt(event.getPoint());
        if (column != null)
        {
          Component renderer = column.getCellComponent();
          if (renderer != null)
          {
            renderer = column.getCellComponent();
            ((ClickTraderCellRenderer)renderer).handleDrag(event);
          }
        }
      }
      else
      {
        dispatchToEditor(event);
      }
    }
    else
    {
      dispatchToEditor(event);
    }
    // The base handler sees the drag after the column or the editor has handled it.
    super.mouseDragged(event);
  }

  private ClickTraderEditableColumn getColumnAt(Point point)
  {
    // The header's view index is looked up in the row renderer's model columns. -1 (no column at
    // that x) gives null, and so does a column that is not editable when not frozen.
    int viewColumn = headerUI.table.getTableHeader().getColumnModel().getColumnIndexAtX(point.x);
    if (viewColumn != -1)
    {
      IColumn column = headerUI.table.getTableModel().getRowRenderer().getModelColumns().getColumn(viewColumn);
      if (!ClickTraderFrame.frozen)
      {
        if (!(column instanceof ClickTraderEditableColumn)) return null;
      }
      return (ClickTraderEditableColumn) column;
    }
    return null;
  }
  
  HeaderMouseHandler(ClickTraderTable$ClickTraderEditableHeaderUI editableheaderui, DragAdapter dragadapter)
  {
    this(editableheaderui);
  }
}
