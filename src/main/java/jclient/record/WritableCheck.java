/*
 * RecordCheck that passes exactly when the record reports isWritable; RecordCheck.NEVER holds an
 * instance.
 */
package jclient.record;

import jclient.PriceMath;

class WritableCheck implements RecordCheck {
    @Override
    public boolean test(final PriceMath r) {
        return r.isWritable();
    }
}
