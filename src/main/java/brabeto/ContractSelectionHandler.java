/*
 * Listens to one selection model and forwards the first selected contract to the owner panel's
 * table. attachTo detaches from any previous source before looking up a new one, so the handler is
 * registered on at most one source. An option view supplies its option panel's selection source,
 * and other pages use the main window's tab source when it is a MainFrameTab. selectionChanged
 * ignores empty selections, a first item that is not a contract, contracts with an invalid
 * definition and contracts without details.
 */
package brabeto;

import jclient.Instrument2;
import jclient.MainFrameTab;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionModel;

import trader.option.gui.OptionPanel;
import trader.option.gui.OptionView;
import trader.tab.Page;
import trader.tab.TabFrame;

class ContractSelectionHandler implements SelectionListener {
    public void attachTo(Page page) {
        if (selectionSource != null) {
            selectionSource.removeSelectionListener(ContractSelectionHandler.this);
            selectionSource = null;
        }
        // If no source is found, the handler stays detached until the next attachTo.
        selectionSource = findSelectionSource(page);
        if (selectionSource == null) {
            return;
        }
        selectionSource.addSelectionListener(ContractSelectionHandler.this);
    }


    public void selectionChanged(SelectionContext selectionContext) {
        SelectionItem itemArray[] =
                selectionContext.getItems();
        int arrayLength = itemArray.length;
        //Exit if currently selected item, if any, is not a contract
        if (arrayLength <= 0 ||
                !itemArray[0].isContract()) {
            return;
        }
        Instrument2 contract = itemArray[0].getContract();
        //Exit if contract is not well defined
        if (!contract.getDefinition().isValid()) {
            return;
        }

        if (contract.getDetails() != null) {
            BrabeToPanel.getTable(owner)
                    .selectContract(contract);
        }
    }


    public SelectionModel getSelectionSource() {
        return selectionSource;
    }


    private SelectionModel findSelectionSource(Page page) {
        SelectionModel result = null;
        if (page instanceof OptionView) {
            // The content of an OptionView is cast to OptionPanel here.
            result = ((OptionPanel) (
                    (OptionView)
                    page).getContent()).getOptionSelectionSource();

        } else {
            // If the main window is not a MainFrameTab, no source is found.
            TabFrame tabs = BrabeToPanel.getClient(owner).getMainWindow();
            if (tabs instanceof MainFrameTab) {
                result = ((MainFrameTab) tabs).getTabSelectionSource();
            }
        }

        return result;
    }

    ContractSelectionHandler(BrabeToPanel p) {
        owner = p;
        selectionSource = null;
    }

    private SelectionModel selectionSource;
    final BrabeToPanel owner;
}
