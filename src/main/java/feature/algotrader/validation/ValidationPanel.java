package feature.algotrader.validation;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.IconCatalog;

/**
 * This class is a panel that can be used to display validation errors from a {@link ValidationManager}.
 */
public class ValidationPanel extends JPanel {

    private final JLabel errorLabel = new JLabel();

    public ValidationPanel(ValidationManager manager) {
        super();

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        errorLabel.setForeground(Color.RED);

        errorLabel.setIcon(IconCatalog.errorIcon.getIcon());
        add(errorLabel, BorderLayout.CENTER);

        // The listener is copied into any merged manager, so the panel keeps updating after
        // ValidationManager.merge.
        manager.addChangeListener(new ErrorLabelListener(this));
    }

    /**
     * Package-private access to the label for code in this package.
     */
    static JLabel getErrorLabel(ValidationPanel v) {
        return v.errorLabel;
    }
}
