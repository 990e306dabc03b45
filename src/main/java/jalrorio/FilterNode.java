package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import jalrorio.proxy.FilterCallback;
import jalrorio.proxy.NoFilterCallback;

/**
 * One choice box of a chain of filters (for example expiry, then strike). Choosing a value tells
 * the node's callback, applies the values chosen along the chain to the owner, and refills the
 * boxes that depend on this one from the model. A box with exactly one value shows it as a label
 * instead.
 */
public class FilterNode implements ActionListener {
    /** The choice that lets every value through. */
    public static final String ALL = "All";
    /** The choice of a box where nothing is chosen yet. */
    public static final String EMPTY_CHOICE = "";
    /** The first choice of side boxes: keep the default side. */
    public static final String links = "Default";
    public static final Object DEFAULT_STYLE = ALL;

    private final String title;
    private final JLabel label;
    private final JComboBox box;
    private final Object emptyChoice;
    private final FilterNode parent;
    private final boolean locked;
    private final boolean first;
    private final boolean hasParent;
    private final boolean hasNext;
    private final FilterCallback callback;
    private final FilterModel model;
    private final Filterable owner;
    private FilterNode next;
    private FilterNode dependent;
    private final List children = new ArrayList();
    private boolean filling;

    public FilterNode(String title, JLabel label, JComboBox box, Object emptyChoice, FilterNode parent,
            boolean locked, boolean first, boolean hasParent, boolean hasNext, FilterCallback callback,
            FilterModel model, Filterable owner) {
        this.title = title;
        this.label = label;
        this.box = box;
        this.emptyChoice = emptyChoice;
        this.parent = parent;
        this.locked = locked;
        this.first = first;
        this.hasParent = hasParent;
        this.hasNext = hasNext;
        this.callback = callback != null ? callback : NoFilterCallback.INSTANCE;
        this.model = model;
        this.owner = owner;
        box.setEnabled(!locked);
        // the node starts at its empty choice (All: every value), not at the box's first value
        if (emptyChoice != null) {
            box.setSelectedItem(emptyChoice);
        }
        box.addActionListener(this);
    }

    public String getTitle() {
        return title;
    }

    public FilterNode getParent() {
        return parent;
    }

    public boolean isFirst() {
        return first;
    }

    public void setNext(FilterNode next) {
        this.next = next;
    }

    public FilterNode getNext() {
        return next;
    }

    public void setDependent(FilterNode dependent) {
        this.dependent = dependent;
    }

    public void addChild(FilterNode child) {
        children.add(child);
    }

    /** The chosen value, or null while the empty choice or "All" is chosen. */
    public String getSelection() {
        Object value = box.getSelectedItem();
        if (value == null || value.equals(emptyChoice) || ALL.equals(value) || links.equals(value)) {
            return null;
        }
        return value.toString();
    }

    /** The chosen value as text; empty while nothing particular is chosen. */
    public String getSelectedValue() {
        Object value = getSelection();
        return value == null ? "" : value.toString();
    }

    public String getValue() {
        return getSelectedValue();
    }

    /**
     * Refills the box: the empty choice first, then the values. With exactly one value and no
     * following box, the value shows as the label instead of the box.
     */
    public void setItems(Collection values) {
        filling = true;
        try {
            box.removeAllItems();
            if (emptyChoice != null) {
                box.addItem(emptyChoice);
            }
            for (Iterator it = values.iterator(); it.hasNext();) {
                box.addItem(it.next());
            }
            boolean single = values.size() == 1 && !hasNext;
            if (single) {
                box.setSelectedIndex(box.getItemCount() - 1);
            }
            if (label != null) {
                label.setText(single ? String.valueOf(values.iterator().next()) : "");
                label.setVisible(single);
            }
            box.setVisible(!single);
        } finally {
            filling = false;
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (filling || locked) {
            return;
        }
        Object value = getSelection();
        callback.onSelection(this, value);
        if (owner != null && (hasParent || first)) {
            String[] chain = chainValues();
            boolean found = owner.applyFilter(chain[0], chain[1], chain[2], chain[3], chain[4], this);
            if (!found) {
                return;
            }
        }
        refillFollowing();
    }

    /** The values chosen from the first node of the chain down to this one, padded to five. */
    private String[] chainValues() {
        List path = new ArrayList();
        for (FilterNode node = this; node != null; node = node.parent) {
            path.add(0, node.getSelectedValue());
        }
        String[] values = new String[] {"", "", "", "", ""};
        for (int i = 0; i < path.size() && i < values.length; i++) {
            values[i] = (String) path.get(i);
        }
        return values;
    }

    private void refillFollowing() {
        if (model == null) {
            return;
        }
        if (next != null) {
            next.setItems(model.getValues(next.title));
        }
        if (dependent != null) {
            dependent.setItems(model.getValues(dependent.title));
        }
        for (int i = 0; i < children.size(); i++) {
            FilterNode child = (FilterNode) children.get(i);
            child.setItems(child.model != null ? child.model.getValues(child.title) : model.getValues(child.title));
        }
    }
}
