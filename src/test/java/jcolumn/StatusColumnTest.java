/*
 * Checks that a status column initialised with a named layout reports the status part as its
 * primary label and takes its header text from the shared plain column.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jcolumn.composite.ColumnPart;

public class StatusColumnTest {

    @Test
    public void theStatusColumnTakesItsLayoutWithTheStatusAsPrimaryLabel() {
        StatusColumn column = new StatusColumn();
        column.initialize(null, new Layout("Test", null), 5);
        assertSame(ColumnPart.STATUS, column.getPrimaryLabel());
        assertEquals(StatusColumn.PLAIN_COLUMN.getHeaderText(), column.getHeaderText());
    }
}
