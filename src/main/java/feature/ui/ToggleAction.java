/*
 * Swing action placed on the header arrow button; it flips its panel between expanded and
 * collapsed by calling toggle.
 */
package feature.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
public class ToggleAction extends AbstractAction
{
    final FoldablePanel panel;

    protected ToggleAction(FoldablePanel panel){
        this.panel=panel;
    }

    @Override
    public void actionPerformed(ActionEvent e){
        panel.toggle();
    }
}
