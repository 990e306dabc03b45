/*
 * Action that deletes one price row from its panel: it drops the row from the panel's list and
 * resets it, then lays out the remaining rows, revalidates the panel and reports the change.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

public class DeleteLineAction extends TradeAction
{
    final AlgoPricePanel                owner;
    private final AlgoPricePanel2       row;

    public DeleteLineAction(final AlgoPricePanel owner, final AlgoPricePanel2 row) {
        super("Delete_Line");
        this.owner = owner;
        this.row = row;
    }

    @Override
    public void perform(final ActionEvent actionevent) {
        // The row leaves the list before layoutRows runs, so the new layout no longer includes it.
        AlgoPricePanel.getRowsOf(owner).remove(row);
        row.reset();
        owner.layoutRows();
        AlgoPricePanel.getValidatorOf(owner).revalidate();
        AlgoPricePanel.notifyChangedOf(owner);
    }
}
