/*
 * Toolbar of filter items and add/remove buttons for an options spread strategy, from which it
 * reads the filters, combo and spread. The constructor pairs each filter-set entry with the combo
 * listener of the same key. It then lays out spacers, the add button, glue, the remove button and,
 * when an editor exists, its edit button. Selection changes enable or disable both actions
 * together, and applying filters stores the selected ones on the spread and gives the filter group
 * view a fresh strategy. The shared static flag alters the constructor and updateButtons.
 */
package feature.spread.strategy.options;

import feature.spread.FilterGroupView;
import feature.spread.options.FilterEntry;
import feature.spread.options.FilterSet;
import feature.spread.options.OptionFilters;
import feature.spread.options.OptionSpread;
import feature.spread.strategy.SideChangeCallback;

import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jalrorio.ComboInfo;
import jalrorio.Listener;

import jutils.AdjustmentSettings;

import trader.action.TradeAction;
import trader.common.BorderFactory2;
import trader.common.RowFilter;
import trader.common.tag.Tags;

public class OptionFiltersPanel extends JPanel implements RowFilter, SideChangeCallback {

    private final OptionsSpreadStrategy owner;
    private final TradeAction addAction = new AddAction(this, Tags.ADD);
    private final TradeAction removeAction = new RemoveAction(this, Tags.REMOVE);
    private final FilterSelectionModel selectionModel = new FilterSelectionModel(null);
    private final ActionListener selectionListener = new SelectionActionListener(this);
    /**
     * OptionsSpreadStrategy.getTitle flips this flag while AdjustmentSettings.toggleFlag is set,
     * and several methods there read it.
     */
    public static boolean flag;

    private OptionFilters getFilters() {
        return this.owner.getFilters();
    }

    private FilterSet getFilterSet() {
        return this.getFilters().getFilterSet();
    }

    private ComboInfo getCombo() {
        return this.owner.getComboInfo();
    }

    private OptionSpread getSpread() {
        return (OptionSpread) this.owner.getSpread();
    }

    private FilterGroupView getFilterGroup() {
        return this.getSpread().getFilterView();
    }

    public OptionFiltersPanel(OptionsSpreadStrategy strategy) {
        boolean toggle = flag;
        this.owner = strategy;
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        for (int i = 0; i < this.getFilterSet().size(); i++) {
            FilterEntry filter = this.getFilterSet().get(i);
            // With flag set, the loop stops before pairing any filter; below, the edit button is
            // skipped and add is not disabled.
            if (toggle) {
                break;
            }
            // An entry with no listener under its key is logged and left out, and building the
            // panel continues.
            Listener listener = (Listener) this.getCombo().getListeners().get(filter.getKey());
            if (listener == null) {
                AdjustmentSettings.log("could not find matching filter [" + filter + "] in [" + this.getCombo() + "]");
            } else {
                this.selectionModel.add(new FilterItem(listener, filter, this.selectionListener));
            }
        }
        JButton insert = this.addAction.getButton();
        JButton remove = this.removeAction.getButton();

        BorderFactory2.applyBorder((JComponent) insert);
        BorderFactory2.applyBorder((JComponent) remove);

        add(BorderFactory2.createSpacer());
        // The panel joins the selection model now; the action listener is added only later, by
        // attachListener from OptionsSpreadStrategy.refresh.
        this.selectionModel.add(this);
        add(insert);
        add(Box.createHorizontalGlue());
        add(BorderFactory2.createSpacer());
        add(remove);
        add(BorderFactory2.createSpacer());
        if (!toggle) {
            if (this.getFilterGroup().getEditor() != null) {
                JButton edit = this.getFilterGroup().getEditor().getToolbar().getButton();
                BorderFactory2.applyBorder((JComponent) edit);
                add(edit);
                add(BorderFactory2.createSpacer());
            }
            this.addAction.setEnabled(false);
        }

        // Remove always starts disabled; add starts disabled only when flag was clear.
        this.removeAction.setEnabled(false);
    }

    public void attachListener() {
        this.selectionModel.add(this.selectionListener);
    }

    private void onUpdate() {
        OptionFilters filters = this.getFilters().getSelectedFilters();
        this.selectionModel.add(filters.getFilterSet());
        this.getSpread().setFilters(filters);
        // This must follow setFilters, because the new strategy's constructor reads the spread's
        // filters and builds its chain from them.
        this.getFilterGroup().setStrategy(new OptionsSpreadStrategy(this.getSpread()));
    }

    private void onReset() {
        this.selectionModel.clear();
    }

    private void onSelectionChanged() {
        boolean selected = this.selectionModel.hasSelection();
        this.addAction.setEnabled(selected);
        this.removeAction.setEnabled(selected);
    }

    public void updateButtons(boolean visible) {
        // When visible, the buttons follow the selection and the method returns, unless flag is
        // set, in which case both are disabled anyway. When hidden, both are disabled.
        if (visible) {
            onSelectionChanged();
            if (!flag) {
                return;
            }
        }
        this.addAction.setEnabled(false);
        this.removeAction.setEnabled(false);
    }

    /**
     * Package-level entry points into the private handlers, for other classes in this package.
     */
    static void applyFilters(OptionFiltersPanel panel) {
        panel.onUpdate();
    }

    static void resetFilters(OptionFiltersPanel panel) {
        panel.onReset();
    }

    static void selectionChanged(OptionFiltersPanel panel) {
        panel.onSelectionChanged();
    }
}
