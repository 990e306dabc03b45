package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.order.PositionType;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionPredicate;
import pelbetec.selection.SelectionUtils;

/**
 * Reverses the positions of the selected contracts: an order for the position plus percent of it
 * on the other side, so 100 turns a long position into an equal short one.
 */
public class ReversePositionAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    private final PositionType m_positionType;
    private final double m_percent;
    private final boolean m_alert;

    public ReversePositionAction() {
        this(PositionType.ALL, 100, false);
    }

    public ReversePositionAction(PositionType positionType, double percent, boolean alert) {
        super("Reverse_Position");
        this.m_positionType = positionType;
        this.m_percent = percent;
        this.m_alert = alert;
    }

    public PositionType getPositionType() {
        return m_positionType;
    }

    public double getPercent() {
        return m_percent;
    }

    @Override
    public boolean isAlert() {
        return m_alert;
    }

    /**
     * With precautions on, only contracts may be selected: no order rows and no blank rows.
     */
    public boolean passesPrecautions(SelectionContext context) {
        return SelectionUtils.allMatch(context.getSelections(), SelectionPredicate.TICKET_MATCH);
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, new ReversePositionHotkey(this));
    }
}
