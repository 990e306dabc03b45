package trader.common.quote;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * A lookup field with its label above it; a null label leaves the space above empty, so the field
 * lines up with its labelled neighbours.
 */
class FieldRow extends JPanel
{
    FieldRow(String labelKey, Component field)
    {
        super(new BorderLayout(0, 1));
        add(new JLabel(labelKey == null ? " " : Language.get(labelKey)), BorderLayout.NORTH);
        add(field, BorderLayout.CENTER);
    }
}
