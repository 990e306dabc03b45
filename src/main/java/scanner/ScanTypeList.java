/*
 * A list of ScanType items with lookups by scan code and filters that keep only the types
 * supporting given location codes. getTypesFor and isAvailable both gather an instrument's
 * location codes from the tree and pass them to filterByLocations, which builds a new list and
 * leaves this one unchanged.
 */
package scanner;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ScanTypeList extends ScannerList {
  private static final long serialVersionUID = 1L;

  @Override
  public Class getItemClass() {
    return ScanType.class;
  }

  @Override
  public String getItemTag() {
    return null;
  }

  public ScanTypeList getTypesFor(Instrument instrument, LocationTree locations) {

    // A null instrument gives an empty code set, and with no codes to test, every type is kept.
    Set instrumentLocs = new HashSet();
    if (instrument != null) {
      instrumentLocs = instrument.getLocationCodes(locations);
    }

    final ScanTypeList scanTypeList = filterByLocations(instrumentLocs);

    return scanTypeList;
  }

  public ScanType findByCode(String scanCode) {
    for (final Iterator i = iterator(); i.hasNext();) {
      final ScanType scanType = (ScanType) i.next();

      // Returns the first match in list order, or null if there is none; each item needs a
      // non-null scan code.
      if (scanType.getScanCode().equals(scanCode)) {
        return scanType;
      }
    }

    return null;
  }

  public ScanType findFirstAvailable(Set preferredLocations) {

    ScanType theType = null;

    // The outer loop stops once a type is found, so the result is the first type in list order
    // that supports any preferred code; an empty preferred set gives null.
    for (final Iterator i = iterator(); theType == null && i.hasNext();) {

      final ScanType scanType = (ScanType) i.next();

      for (final Iterator j = preferredLocations.iterator(); j.hasNext();) {
        final String code = (String) j.next();
        if (scanType.supportsLocation(code)) {
          theType = scanType;
          break;
        }
      }
    }

    return theType;
  }

  public void addMissing(ScanType[] scanTypes) {
    for (int i = 0; i < scanTypes.length; i++) {
      // Vector.contains uses ScanType.equals, so a type counts as present when both its display
      // name and scan code match.
      boolean contains = contains(scanTypes[i]);
      if (!contains) {
        add(scanTypes[i]);
      }
    }

  }

  public boolean isAvailable(LocationTree locations, Instrument instrument, ScanType thisScanTyp) {
    Set locs = instrument.getLocationCodes(locations);
    final ScanTypeList effLst = filterByLocations(locs);

    return effLst.contains(thisScanTyp);
  }

  private ScanTypeList filterByLocations(Set locs) {
    final ScanTypeList effLst = new ScanTypeList();

    ScanType scanTyp;

    for (final Iterator i = iterator(); i.hasNext();) {

      scanTyp = (ScanType) i.next();
      // Each type is added first and removed at the first code it does not support, so it stays
      // only if it supports every code. With {"STK"}, MARKET_STATS_TYPE stays and
      // PENNY_OPTION_TYPE is removed.
      effLst.add(scanTyp);
      
      for (final Iterator j = locs.iterator(); j.hasNext();) {
        String code = (String) j.next();
        boolean islo = scanTyp.supportsLocation(code);
        if(! islo) {
          effLst.remove(scanTyp);
          break;
        }
      }
    }

    return effLst;
  }

}
