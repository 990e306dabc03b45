/*
 * Forwards any action event from its menu to the onSubmitAndModify handler of that menu's owner,
 * which is looked up at each event.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubmitAndModifyListener implements ActionListener {
    final ModifySubmitMenu panel;

    SubmitAndModifyListener(final ModifySubmitMenu panel) {
        this.panel = panel;
    }

    /** @see ActionListener#actionPerformed(ActionEvent) */
    @Override
    public void actionPerformed(final ActionEvent e) {
        panel.owner.onSubmitAndModify();
    }
}
