/*
 * Panel that stacks two labelled radio buttons vertically, with the first one selected at
 * construction; isFirstSelected reports that button's current state.
 */
package veldaren;

import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

class RadioPanel extends JPanel implements OptionSelector { 
    final ShortSalePanel owner;
    private final ShortSaleOptions group;
    
    RadioPanel(ShortSalePanel owner, Font font) {
        super();
        this.owner = owner;
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.group = new ShortSaleOptions(owner, font);
        ShortSaleOptions.getFirstButton(group).setSelected(true);
        // Labels come from rows 1 and 2, column 1, of the option label table, so that table needs
        // at least three rows with at least two entries each.
        this.add(new FormRow(ShortSaleOptions.getFirstButton(group), ShortSalePanel.getOptionLabels()[1][1], null, 10));
        this.add(new FormRow(ShortSaleOptions.getSecondButton(group), ShortSalePanel.getOptionLabels()[2][1], null, 10));
    }
    
    public boolean isFirstSelected() { return ShortSaleOptions.getFirstButton(group).isSelected(); }
}
