/*
 * Predicate over a PriceMath record; ALWAYS tests isReadable and NEVER tests isWritable, so both
 * results depend on the record's state.
 */
package jclient.record;

import jclient.PriceMath;

public interface RecordCheck {
    boolean test(PriceMath record);

    RecordCheck ALWAYS = new ReadableCheck();
    RecordCheck NEVER = new WritableCheck();
}
