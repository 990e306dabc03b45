package scanner;

import java.util.Iterator;

/**
 * The settings the scan parameters offer. Settings are not list items, so the clone copies each
 * of them through Setting.clone.
 */
public class SettingList extends ScannerList {
  private static final long serialVersionUID = 1L;

  @Override
  public Class getItemClass() {
    return Setting.class;
  }

  @Override
  public String getItemTag() {
    return null;
  }

  @Override
  public Object clone() {
    final SettingList newList = new SettingList();
    for (final Iterator iter = iterator(); iter.hasNext();) {
      newList.add(((Setting) iter.next()).clone());
    }
    return newList;
  }
}
