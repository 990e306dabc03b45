/*
 * Handles a menu action by restoring the initial selection and passing the side chosen in the code
 * combo to both targets.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jfix.OrderCodes;

class MenuActionHandler implements ActionListener
{
    final AlgoContext owner;

    MenuActionHandler(final AlgoContext algocontext) {
        owner = algocontext;
    }

    public void actionPerformed(final ActionEvent actionevent) {
        // The selection is reset only when one exists and AlgoTab.disabled is clear.
        if( !AlgoTab.disabled && AlgoContext.getSelectionHolderOf(owner).getSelection() != null ) {
            AlgoContext.getSelectionHolderOf(owner).setSelection(AlgoContext.getInitialSelectionOf(owner));
        }
        // The combo's item is cast to a String and mapped by OrderCodes.fromString. The first
        // target receives it through setSide and the second through onSideChanged.
        AlgoContext.getFirstTargetOf(owner).setSide(OrderCodes.fromString((String) AlgoContext.getCodeComboOf(owner).getSelectedItem()));
        AlgoContext.getSecondTargetOf(owner).onSideChanged(OrderCodes.fromString((String) AlgoContext.getCodeComboOf(owner).getSelectedItem()));
    }
}
