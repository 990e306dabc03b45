/*
 * Untyped Hashtable subclass that adds no behaviour of its own.
 */
package torlerel;

import java.util.Hashtable;

public class TorleRelTable extends Hashtable {
  public TorleRelTable() {
  }
}
