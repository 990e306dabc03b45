package norveza;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * A list of the click trader's rows in which a mouse press selects the row under it.
 */
public class ClickTraderList
{
  private final DefaultListModel model = new DefaultListModel();
  private final JList list = new JList(model);

  public ClickTraderList()
  {
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.addMouseListener(new RowPressAdapter(this));
  }

  /** The list component, to be shown in the window. */
  public JList getComponent()
  {
    return list;
  }

  /** Adds a row at the end of the list. */
  public void addRow(Object row)
  {
    model.addElement(row);
  }

  static JList getJList(ClickTraderList list)
  {
    return list.list;
  }

  static DefaultListModel getModel(ClickTraderList list)
  {
    return list.model;
  }

  static void selectRow(ClickTraderList list, int row)
  {
    list.list.setSelectedIndex(row);
    list.list.ensureIndexIsVisible(row);
  }
}
