/*
 * Orders scan sources by the index of their scan contract and puts objects that are not scan
 * sources after every source; two non-sources compare equal.
 */
package scanner;

import java.util.Comparator;

class ScanSourceComparator implements Comparator {
    public int compare(Object obj, Object obj2) {
        boolean z = ScannerListItem.debugMode;
        boolean isSource = obj instanceof ScanSource;
        int result;
        if (!z) {
            if (!isSource) {
                isSource = obj2 instanceof ScanSource;
                if (!z) {
                    if (!isSource) {
                        result = 0;
                        if (!z) {
                            return result;
                        }
                    }
                    isSource = obj instanceof ScanSource;
                }
            } else {
                isSource = obj instanceof ScanSource;
            }
        }
        Object first;
        check:
        {
            // With debugMode off, a non-source first argument against a source returns 1, and a
            // source against a non-source returns -1.
            if (!z) {
                if (!isSource) {
                    result = 1;
                    if (!z) {
                        return result;
                    }
                }
                first = obj2;
                if (z) {
                    break check;
                }
                isSource = first instanceof ScanSource;
            }
            if (!isSource) {
                result = -1;
                if (!z) {
                    return result;
                }
            }
            first = obj;
        }
        ScanSource scanSource = (ScanSource) first;
        ScanSource scanSource2 = (ScanSource) obj2;
        // Indexes come from ScanSources.getIndex, so a source without a contract gets
        // Contract.UNKNOWN_INDEX. Comparing 3 with 7 gives -1, 7 with 3 gives 1, and equal indexes
        // give 0.
        int index = ScanSources.getIndex(scanSource);
        int index2 = ScanSources.getIndex(scanSource2);
        if (!z) {
            if (index == index2) {
                return 0;
            }
            index = ScanSources.getIndex(scanSource);
            if (z) {
                return index;
            }
            index2 = ScanSources.getIndex(scanSource2);
        }
        if (index > index2) {
            result = 1;
            if (!z) {
                return result;
            }
        }
        result = -1;
        return result;
    }
}
