/*
 * Hands a ChainQuery a security definition answer that the test fills with four QRS options over
 * two expiries. It checks that the panel ends with one chain per expiry, the first option selected
 * and all four options loaded in answer order. After a delete, loading a chosen chain brings in
 * only that chain's own options.
 */
package trader.option.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.AppContext;

import jfix.InstrumentType;

import belvalio.OptionTraderContent;

import elrelin.Contract;
import elrelin.SecurityDefinition;

public class OptionQueryTest {

    /**
     * Builds a QRS option Contract whose maturity string is the expiry on which the answer's
     * options are split into chains.
     */
    private static Contract option(int conid, String expiry, char right, double strike) {
        Contract c = new Contract();
        c.setConid(conid);
        c.setSymbol("QRS");
        c.setSecType(InstrumentType.OPTION);
        c.setMaturityDate(expiry);
        c.setRight(right);
        c.setStrike(strike);
        return c;
    }

    @Test
    public void theAnsweredOptionsLoadAsOneChainPerExpiryAndAPickedChainLoadsAlone() throws Exception {
        AppContext session = AppContext.getInstance();
        OptionView view = new OptionView(session, new OptionTraderContent());
        view.setActive(true);
        OptionPanel panel = view.getPanel();
        // The underlying comes from the same helper with no expiry, right char 0 and strike 0.
        panel.getStore().setUnderlying(session.instruments.lookup(option(881100, null, (char) 0, 0)));
        SecurityDefinition answer = SecurityDefinition.parse("");
        // Two options share one expiry and two share the other, so two chains are expected.
        answer.getContracts().add(option(881101, "20270115", 'C', 10));
        answer.getContracts().add(option(881102, "20270115", 'P', 10));
        answer.getContracts().add(option(881103, "20270219", 'C', 10));
        answer.getContracts().add(option(881104, "20270219", 'C', 12));

        // handle gets null as its third argument; the empty invokeAndWait returns only after the
        // event thread has run the events already queued, so any updates that handle posts there
        // are done before the asserts.
        new ChainQuery(panel).handle(answer, session, null);
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });

        assertEquals(2, panel.getStore().getChains().size());
        // The first option of the answer becomes the selection, and the table holds all four
        // options in answer order.
        assertSame(session.instruments.getInstrument(881101), panel.getStore().getSelected());
        Vector loaded = new Vector();
        panel.getTableView().getTableModel().getRows(loaded);
        assertEquals(4, loaded.size());
        assertSame(session.instruments.getInstrument(881102), loaded.get(1));
        assertSame(session.instruments.getInstrument(881104), loaded.get(3));

        // After the rows are deleted, selecting the call of the second expiry and refreshing the
        // action states lets load bring in that chain alone: its two options, with the call at
        // strike 12 second.
        panel.getActions().getDeleteAction().actionPerformed(null);
        panel.getStore().select(session.instruments.getInstrument(881103));
        panel.getActions().updateActionStates();
        panel.getActions().getLoadAction().actionPerformed(null);
        loaded.clear();
        panel.getTableView().getTableModel().getRows(loaded);
        assertEquals(2, loaded.size());
        assertSame(session.instruments.getInstrument(881104), loaded.get(1));
    }
}
