package trader.order.condition;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * The scroll pane of the condition table. Its background is also the background of the viewport,
 * so the area below the last condition shows the panel's colour.
 */
class ConditionScrollPane extends JScrollPane {
    final ConditionPanel owner;

    ConditionScrollPane(ConditionPanel owner, Component table) {
        super(table);
        this.owner = owner;
    }

    @Override
    public void setBackground(Color color) {
        super.setBackground(color);
        if (getViewport() != null) {
            getViewport().setBackground(color);
        }
    }
}
