/*
 * Vector whose getItem casts the element at the given index to DestinationComboHost.
 */
package jclient;

import java.util.Vector;

public class LocationList extends Vector {
   public DestinationComboHost getItem(int index) {
      return (DestinationComboHost) super.get(index);
   }
}
