package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ShortSaleSlot;

import ji18n.Language;

import jutils.AdjustmentSettings;
import jutils.Colors;

import trader.common.BorderFactory2;

/**
 * The short-sale line of an order entry section: where the shares sold short come from, as the
 * slot names them, and a button with which the user sets or confirms the slot. The button tells
 * the listener (true: ask the user); a locked view keeps its slot.
 */
public class ShortSaleView extends JPanel implements ActionListener {

    private final ToggleListener listener;
    private final JLabel captionLabel = new JLabel(Language.get("Short_Sale"));
    private final JLabel slotLabel = new JLabel();
    private final JButton editButton = new JButton(Language.get("Short_Sale_Details"));

    private ShortSaleSlot slot;
    private boolean missing;
    private boolean locked;
    private boolean editable = true;
    private final List listeners = new ArrayList();

    /**
     * @param captioned whether the line starts with its own caption; a view placed beside the
     *        side buttons goes without one
     */
    public ShortSaleView(ToggleListener listener, boolean captioned) {
        this.listener = listener;
        setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        if (captioned) {
            add(captionLabel);
            add(BorderFactory2.createSpacer());
        }
        add(slotLabel);
        add(BorderFactory2.createSpacer());
        add(editButton);
        editButton.addActionListener(this);
        refresh();
    }

    public ShortSaleSlot getSlot() {
        return slot;
    }

    public void setSlot(ShortSaleSlot slot) {
        this.slot = slot;
        this.missing = false;
        refresh();
    }

    public void setShortSaleSlot(ShortSaleSlot slot) {
        setSlot(slot);
    }

    /**
     * Shows the slot; missing marks that a short sale needs a slot that is not chosen yet.
     */
    public void showSlot(ShortSaleSlot slot, boolean missing) {
        this.slot = slot;
        this.missing = missing;
        refresh();
    }

    /** Told each time the user goes to change the short sale of the ticket. */
    public void addListener(ActionListener listener) {
        listeners.add(listener);
    }

    private void fireSlotChanged() {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "slot");
        for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();)
            ((ActionListener) it.next()).actionPerformed(event);
    }

    public boolean isLocked() {
        return locked;
    }

    /** A locked view (its order is already sent) shows its slot but lets no one change it. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        refresh();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        refresh();
    }

    public void actionPerformed(ActionEvent e) {
        if (!locked && editable) {
            listener.setEnabledFlag(true);
            fireSlotChanged();
        }
    }

    /** The slot's source and location, e.g. "Street: DTC"; what is not set is left out. */
    static String describe(ShortSaleSlot slot) {
        if (slot == null) {
            return "";
        }
        StringBuffer text = new StringBuffer();
        if (AdjustmentSettings.isNotEmpty(slot.getSource())) {
            text.append(slot.getSource());
        }
        if (AdjustmentSettings.isNotEmpty(slot.getLocation())) {
            if (text.length() > 0) {
                text.append(": ");
            }
            text.append(slot.getLocation());
        }
        return text.toString();
    }

    private void refresh() {
        slotLabel.setText(missing ? Language.get("Short_Sale_Slot_Required") : describe(slot));
        slotLabel.setForeground(missing ? Colors.NEGATIVE : captionLabel.getForeground());
        editButton.setEnabled(!locked && editable);
    }
}
