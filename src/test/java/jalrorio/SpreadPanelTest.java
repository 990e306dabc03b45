/*
 * Checks that choosing a symbol in the spread panel's first combo box narrows the first filter to
 * contracts of that symbol. The host is an anonymous SpreadHost with no spreads, an empty spread
 * list and a refresh that does nothing. Its spec is a FilterRows rebuilt from two SMART stocks;
 * refreshView fills the panel from it before the selection.
 */
package jalrorio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.FilterRows;
import jfix.InstrumentType;

public class SpreadPanelTest {

    private static Contract stock(String symbol) {
        Contract c = new Contract();
        c.setSymbol(symbol);
        c.setSecType(InstrumentType.STOCK);
        c.setExchange("SMART");
        return c;
    }

    @Test
    public void theValueChosenInTheFirstBoxNarrowsTheFirstFilterRow() {
        Contract a = stock("AAA");
        Contract b = stock("BBB");
        DefList defs = new DefList();
        defs.add(a);
        defs.add(b);
        final FilterRows spec = new FilterRows();
        // Rebuilt over both stocks with STOCK as the type and false as the flag, so the rows offer
        // AAA and BBB.
        spec.rebuild(defs, InstrumentType.STOCK, false);
        SpreadPanel panel = new SpreadPanel(new SpreadHost() {
            public boolean hasSpreads() {
                return false;
            }

            public List getSpreads() {
                return Collections.EMPTY_LIST;
            }

            public FilterRows getSpec() {
                return spec;
            }

            public void refresh() {
            }
        });
        // Needed before the selection: the combo gets its items here, and choosing BBB without it
        // would select nothing.
        panel.refreshView();

        panel.firstCombo.setSelectedItem("BBB");

        // After BBB is chosen the first filter accepts b and rejects a, though both passed the
        // spec's rows.
        assertTrue(panel.firstFilter.accepts(b));
        assertFalse(panel.firstFilter.accepts(a));
    }
}
