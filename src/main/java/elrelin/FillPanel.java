/*
 * Panel reporting its maximum size as its preferred size, so preference-based layouts stretch it
 * as far as allowed.
 */
package elrelin;

import java.awt.Dimension;

import javax.swing.JPanel;

class FillPanel extends JPanel {

    final SecurityDefinitionDialog owner;
    
    FillPanel(SecurityDefinitionDialog owner) {
        super();
        this.owner = owner;
    }
        
    @Override
    public Dimension getPreferredSize() {
        return super.getMaximumSize();
    }

}
