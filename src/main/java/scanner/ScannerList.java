/*
 * A Vector of scanner list items whose clone gives the new list its own cloned items.
 */
package scanner;

import java.util.Iterator;
import java.util.Vector;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ScannerList extends Vector implements DontObfuscate, ListOfXmlables, Cloneable {
  private static final long serialVersionUID = 1L;

  public Class getItemClass() {
    return ScannerListItem.class;
  }

  public String getItemTag() {
    return null;
  }

  @Override
  public Object clone() {
    final ScannerList newList = (ScannerList) super.clone();

    // super.clone copies the element references, so they are cleared and replaced with each item's
    // clone; every element must be a ScannerListItem.
    newList.clear();

    for (final Iterator iter = iterator(); iter.hasNext();) {
      newList.add(((ScannerListItem) iter.next()).clone());
    }

    return newList;
  }
}
