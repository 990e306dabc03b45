package feature.clearing;

import java.util.Comparator;

/**
 * Orders the entries of a selection buffer by account, then firm, then type, ignoring case, so
 * that an entry for the same account and clearing counts as already buffered.
 */
class BufferEntryComparator implements Comparator
{
    final SelectionBuffer owner;
    
    BufferEntryComparator(final SelectionBuffer owner) {
        this.owner = owner;
    }
    
    public int compare(final Object o1, final Object o2) {
        final ClearingState a = (ClearingState) o1;
        final ClearingState b = (ClearingState) o2;
        int result = compareText(a.getAccount(), b.getAccount());
        if (result == 0) {
            result = compareText(a.getFirm(), b.getFirm());
        }
        if (result == 0) {
            result = compareText(a.getType(), b.getType());
        }
        return result;
    }
    
    private static int compareText(final String a, final String b) {
        return String.CASE_INSENSITIVE_ORDER.compare((a == null) ? "" : a, (b == null) ? "" : b);
    }
}
