package trader.option;

import jclient.AppContext;
import jclient.Instrument2;

import belvalio.OptionTraderContent;

import trader.common.Slot;
import trader.option.gui.OptionView;
import trader.tab.TabFrame;

/**
 * The option trader window: a tab frame in its slot that holds option trader pages, one to begin
 * with.
 */
public class OptionPanel extends TabFrame {

    public OptionPanel(AppContext context, Slot slot) {
        super(context, slot);
        OptionView page = new OptionView(context, new OptionTraderContent());
        setTitle(page.getTitle());
        addPage(page);
    }

    /**
     * Opens a new option trader page on the contract as its underlying, and shows it; a null
     * contract opens the page without one.
     */
    public void setContract(Instrument2 contract) {
        OptionView page = new OptionView(controller, new OptionTraderContent());
        if (contract != null) {
            page.selectInstrument(contract);
        }
        addPage(page);
    }
}
