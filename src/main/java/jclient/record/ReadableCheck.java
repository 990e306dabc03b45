/*
 * RecordCheck that passes exactly when the record reports isReadable; RecordCheck.ALWAYS holds an
 * instance.
 */
package jclient.record;

import jclient.PriceMath;

class ReadableCheck implements RecordCheck {
    @Override
    public boolean test(final PriceMath r) {
        return r.isReadable();
    }
}
