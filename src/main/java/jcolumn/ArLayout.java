/*
 * Holds the table layouts as a Vector and keeps them consistent after loading. initialize fills an
 * empty list with a default layout and migrates layouts stored with an older version, then
 * initializes each layout. Where only a ticker layout exists it also derives a mini layout, and
 * finally it stamps the current version. Lookups scan by name, and addLayout, unlike a plain add,
 * notifies the registered listeners.
 */
package jcolumn;

import java.util.HashSet;
import java.util.Vector;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ArLayout
  extends Vector
  implements ListOfXmlables, DontObfuscate
{
  private static final int CURRENT_VERSION = 2;
  /**
   * Starts at 0 unless a stored value sets it, and any value below 1 triggers the migration in
   * initialize.
   */
  private int m_version;
  
  public Class layoutClass()
  {
    return Layout.class;
  }
  
  public String getDescription()
  {
    return null;
  }
  
  public void initialize(AppContext context)
  {
    if (size() == 0) {
      add(ColumnCodec.DEFAULT.createLayout());
    }
    // Layouts stored before version 1 drop their saved column settings
    if (this.m_version < 1) {
      for (int cx = 0; cx < size(); cx++)
      {
        Layout layout = getLayout(cx);
        // Layouts named in RESET_LAYOUTS lose all their columns, while "Alerts - Orders" loses
        // only its sort keys.
        boolean clearAllocation = AdjustmentSettings.contains(Layout.RESET_LAYOUTS, layout.getName().intern());
        if (clearAllocation)
        {
          layout.getColumns().clear();
        }
        else if (layout.getName().equals("Alerts - Orders"))
        {
          layout.getSortKeys().clear();
        }
      }
    }
    for (int cx = 0; cx < size(); cx++) {
      getLayout(cx).initialize(context);
    }
    // The mini layout takes the ticker layout's columns with columns 3000 and 3020 removed. Later
    // runs skip this step because containsLayout then finds the mini layout.
    if ((!containsLayout(ColumnCodec.MINI.getName())) && 
      (containsLayout(ColumnCodec.TICKER.getName())))
    {
      Layout tickerLayout = findLayout(ColumnCodec.TICKER.getName());
      Layout miniLayout = ColumnCodec.MINI.createLayout();
      miniLayout.setColumns(tickerLayout.getColumns());
      
      miniLayout.getColumns().removeColumn(3000);
      miniLayout.getColumns().removeColumn(3020);
      
      add(miniLayout);
    }
    // Set last, so a later initialize skips the migration.
    this.m_version = 2;
  }
  
  /**
   * Transient, so it is not stored with the list. Only addLayout notifies these listeners.
   */
  private transient HashSet<LayoutListener> listeners = new HashSet<LayoutListener>();
  
  public void refreshAll()
  {
    for (int cx = 0; cx < size(); cx++) {
      getLayout(cx).refresh();
    }
  }
  
  public Layout getLayout(int i)
  {
    return (Layout)get(i);
  }
  
  /**
   * The layout at the index: each layout of the list is one column set.
   */
  public Layout getColumnSet(int i)
  {
    return getLayout(i);
  }
  
  public boolean containsLayout(String name)
  {
    for (int i = 0; i < size(); i++) {
      if (getLayout(i).getName().equals(name)) {
        return true;
      }
    }
    return false;
  }
  
  Layout findLayout(String name)
  {
    // There is no early exit, so with duplicate names the last match wins, while containsLayout
    // stops at the first.
    Layout result = null;
    for (int i = 0; i < size(); i++)
    {
      Layout l = getLayout(i);
      if (l.getName().equals(name)) {
        result = l;
      }
    }
    return result;
  }
  
  /**
   * Applies a layout state (Layout.getState() of a changed layout): the list's layout of that name
   * reloads its columns and its pages show it again. A state of no listed layout changes nothing.
   */
  public void apply(Layout state)
  {
    Layout layout = findLayout(state.getName());
    if (layout != null) {
      layout.apply();
    }
  }
  
  public void reloadAll()
  {
    for (Layout layout : (Iterable<Layout>)this) {
      layout.reload();
    }
  }
  
  public void addListener(LayoutListener l)
  {
    this.listeners.add(l);
  }
  
  public void removeListener(LayoutListener l)
  {
    this.listeners.remove(l);
  }
  
  public void printLayouts()
  {
    AdjustmentSettings.log("----------Layout Manager----------------------");
    int i = 0;
    while (i < size())
    {
      getLayout(i).dump();
      
      i++;
    }
  }
  
  private void notifyListeners(Layout l)
  {
    for (LayoutListener listener : this.listeners) {
      listener.layoutAdded(l);
    }
  }
  
  public void addLayout(Layout layout)
  {
    add(layout);
    notifyListeners(layout);
  }
}
