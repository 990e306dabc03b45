/*
 * Checks which share lending actions accept a selection. Return takes lots with a positive
 * quantity, recall takes lots with a negative one, and rerate takes either but not a lot of zero.
 * None takes a stock or an empty selection. Loan takes a negative lot only while its position in
 * the account summary holds that one lot.
 */
package pelbetec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import brabeto.ExpandRequest;

import feature.slb.SlbLot;

import jalrotor.AccountType2;

import jclient.ContractDescriptor;
import jclient.Instrument2;

import jfix.InstrumentType;

import pelbetec.selection.SelectionItem;

public class ShareLendingActionsTest {

    /**
     * Wraps one lending lot with the given quantity in a one-item selection, on an instrument of
     * the given type with the same contract id as the lot.
     */
    private static SelectionItem[] lot(InstrumentType type, double quantity) {
        SelectionItem item = new SelectionItem(new Instrument2(new ContractDescriptor(null, 8314, type), 0, null), null);
        SlbLot lot = new SlbLot(8314, "lot");
        lot.setQuantity(quantity);
        item.setSlb(lot);
        return new SelectionItem[] { item };
    }

    @Test
    public void borrowedLotsAreReturnedLoanedLotsRecalledAndBothRerated() {
        // Quantity 100 is borrowed, -200 loaned and 0 closed; the stock row has the same lot but
        // the wrong instrument type.
        SelectionItem[] borrowed = lot(InstrumentType.SLB, 100);
        SelectionItem[] loaned = lot(InstrumentType.SLB, -200);
        SelectionItem[] closed = lot(InstrumentType.SLB, 0);
        SelectionItem[] stock = lot(InstrumentType.STOCK, 200);

        assertTrue(ReturnSharesAction.INSTANCE.accepts(borrowed));
        assertFalse(ReturnSharesAction.INSTANCE.accepts(loaned));
        assertTrue(RecallSharesAction.INSTANCE.accepts(loaned));
        assertFalse(RecallSharesAction.INSTANCE.accepts(borrowed));
        assertTrue(RerateAction.INSTANCE.accepts(borrowed));
        assertTrue(RerateAction.INSTANCE.accepts(loaned));
        // A lot of zero is neither borrowed nor loaned, so even rerate refuses it.
        assertFalse(RerateAction.INSTANCE.accepts(closed));

        assertFalse(ReturnSharesAction.INSTANCE.accepts(stock));
        assertFalse(RecallSharesAction.INSTANCE.accepts(stock));
        assertFalse(RerateAction.INSTANCE.accepts(stock));
        // An empty selection is refused rather than accepted.
        assertFalse(RerateAction.INSTANCE.accepts(new SelectionItem[0]));
    }

    /** A loan makes a new lot: on a stock loan held as one lot (its lot stands for it), not on a lot of a loan of several. */
    @Test
    public void aLoanIsMadeOnAStockLoanHeldAsOneLotButNotOnALotOfSeveral() {
        SelectionItem[] held = lot(InstrumentType.SLB, -100);
        // The position for this account and contract holds the selected lot as its only lot and
        // goes into the default account's summary.
        ExpandRequest position = new ExpandRequest("U1001", 8314);
        position.setInstrumentType(InstrumentType.SLB);
        position.getSlbLots().add(held[0].getSlb());
        AccountType2.DEFAULT.getSummary().updatePosition(position);

        // With one lot, that lot stands for the whole loan, so a loan is accepted.
        assertTrue(LoanSharesAction.INSTANCE.accepts(held));
        // The second lot is added to the list of the position already passed in, with no second
        // update, and the answer turns to false.
        position.getSlbLots().add(new SlbLot(8314, "second"));
        assertFalse(LoanSharesAction.INSTANCE.accepts(held));
    }
}
