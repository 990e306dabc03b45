/*
 * Places one spread order as a named thread. Each run removes the first pending contract from the
 * SpreadOrderPanel and either submits it itself, when it is an OrderContext, or builds a spread
 * from the panel and places it.
 */
package jalrorio;

import feature.spread.SpreadAction;
import jclient.AppContext;
import jalrorio.strategy.BaseStrategy;
import jalrorio.strategy.OrderContext;
import elrelin.Contract;
import jutils.NamedThread;

class SpreadOrderTask extends NamedThread {
    final SpreadOrderPanel spread;

    /**
     * @param name
     */
    SpreadOrderTask(final SpreadOrderPanel spread, final String name) {
        super(name);
        this.spread = spread;
    }

    /**
     * To order the spread.
     * 
     * @see Runnable#run()
     */
    @Override
    public void run() {
        // Removing index 0 consumes one pending contract per run.
        Contract contract = (Contract) SpreadOrderPanel.accessPendingContracts(this.spread)
                .remove(0);
        // OrderContext contracts submit with the form's order and entry value; others go through
        // SpreadAction with the form's instrument id and quantity.
        if(contract instanceof OrderContext){
            ((OrderContext)contract).submit(this.spread, SpreadOrderPanel.accessOrderForm(
                this.spread).getOrder(), SpreadOrderPanel.accessOrderForm(this.spread).getEntry().getValue(),
                false);
        }else
            SpreadAction.place(BaseStrategy.INSTANCE.build(this.spread), SpreadOrderPanel.accessOrderForm(
        			this.spread).getOrder().getInstrument().getId(), SpreadOrderPanel.accessOrderForm(
        			this.spread).getQuantity(), AppContext.getInstance().getMainWindow());
    }
}
