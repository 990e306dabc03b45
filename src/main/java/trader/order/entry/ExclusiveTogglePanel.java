package trader.order.entry;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import jclient.Order;

import ji18n.Language;

import norrivio.components.AttributeToggle;

import trader.common.composite.ComponentElement;

/**
 * A row of three on/off attributes of an order: a main toggle and two options that exclude it.
 * Selecting either option clears the main toggle.
 */
public class ExclusiveTogglePanel extends JPanel {

    /** The place of the panel in the order entry layout, as the risk panel of the window. */
    public static final ComponentElement toggleElement = new ComponentElement("risk", Language.get("Risk"), Language.get("Risk"));

    private final AttributeToggle mainToggle;
    private final AttributeToggle firstOption;
    private final AttributeToggle secondOption;

    public ExclusiveTogglePanel(AttributeToggle mainToggle, AttributeToggle firstOption, AttributeToggle secondOption) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.mainToggle = mainToggle;
        this.firstOption = firstOption;
        this.secondOption = secondOption;

        firstOption.addChangeListener(new ToggleResetListener(this));
        secondOption.addChangeListener(new OppositeToggleListener(this));

        add(mainToggle);
        add(firstOption);
        add(secondOption);
    }

    /** Shows the order's values of the three attributes. */
    public void load(Order order) {
        mainToggle.load(order);
        firstOption.load(order);
        secondOption.load(order);
    }

    /** Sets the three attributes of the order as the toggles show them. */
    public void save(Order order) {
        mainToggle.save(order);
        firstOption.save(order);
        secondOption.save(order);
    }

    static AttributeToggle getMainToggle(ExclusiveTogglePanel panel) {
        return panel.mainToggle;
    }

    static AttributeToggle getFirstOption(ExclusiveTogglePanel panel) {
        return panel.firstOption;
    }

    static AttributeToggle getSecondOption(ExclusiveTogglePanel panel) {
        return panel.secondOption;
    }
}
