package trader.common;

import javax.swing.JButton;

import ji18n.Language;

/**
 * A small help button next to a target field. With the text shown it carries the tip as its
 * label, else a question mark with the tip as tooltip; pressing it runs its listeners.
 */
public class TargetTip extends JButton
{
    public TargetTip(String tipKey, boolean textShown)
    {
        super(textShown ? Language.get(tipKey) : "?");
        setToolTipText(Language.get(tipKey));
        setMargin(new java.awt.Insets(0, 2, 0, 2));
        setFocusable(false);
    }
}
