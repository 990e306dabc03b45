/*
 * Action listener that calls the static ModelView.expire on its owning view each time the action
 * fires.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpireActionListener implements ActionListener
{
    final ModelView owner;
    
    ExpireActionListener(final ModelView owner) {
        super();
        this.owner = owner;
    }
    
    public void actionPerformed(final ActionEvent event) {
        ModelView.expire(this.owner);
    }
}
