/*
 * Checks a per-row button of the basket table. The button is enabled while the filter accepts the
 * row, and a click marks the row deleted without taking it out of the model. After the click the
 * button is disabled, because the filter now rejects the row.
 */
package tordenex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import org.junit.Test;

import jtable.basic.TableColumns;

public class BasketRowFilterTest {

    /**
     * A minimal editable entry whose value starts as "IBM" and is read back through
     * String.valueOf.
     */
    private static final class Entry implements BasketEntry {
        private Object value = "IBM";

        public String getValue() {
            return String.valueOf(value);
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public boolean isEditable() {
            return true;
        }
    }

    @Test
    public void aClickRemovesAnAcceptedRowAndItsButtonIsThenDisabled() {
        BasketTableModel model = new BasketTableModel(new TableColumns(), false, true);
        BasketRow row = new BasketRow(model, new Entry());
        model.appendRow(row);
        // The filter accepts only rows that are not deleted, so the button state follows the
        // deleted flag.
        BasketRowFilter remover = new BasketRowFilter(model) {
            @Override
            protected boolean accept(BasketRow r) {
                return !r.isDeleted();
            }
        };
        Component button = remover.getComponent();
        remover.prepareComponent(button, row);
        assertTrue(button.isEnabled());

        remover.onAction(model, row, null);
        assertTrue(row.isDeleted());
        // The clicked row is only flagged, so the same object is still at index 0.
        assertSame(row, model.getRow(0));
        remover.prepareComponent(button, row);
        assertFalse(button.isEnabled());
    }
}
