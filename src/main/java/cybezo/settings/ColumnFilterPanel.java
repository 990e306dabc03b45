/*
 * Swing panel for ordering and checking column filters, using a single-selection check-box list
 * backed by FilterListModel with Move Up, Move Down and Restore defaults buttons. The buttons
 * reach onMoveUp, onMoveDown and onRestoreDefaults by method name, so renaming those methods
 * disconnects the buttons. addFilter loads a filter into the model, and removeFilter writes the
 * edited state back into the caller's filter.
 */
package cybezo.settings;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import jcolumn.CheckBoxList;
import jcolumn.CheckBoxListRenderer;

import ji18n.Language;

import veldaren.ActionButton;

import jutils.AdjustmentSettings;
import jutils.MethodInvoker;

import trader.common.BorderFactory2;
import trader.common.tag.Tags;

public class ColumnFilterPanel extends JPanel {

	private final FilterListModel model = new FilterListModel();
	private final CheckBoxList table = new CheckBoxList(model);
	
	public ColumnFilterPanel() {
		super(new BorderLayout());
		table.setCellRenderer(CheckBoxListRenderer.instance);
		// Single selection lets the move handlers act on the one index that getSelectedIndex
		// returns.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		add(new JScrollPane(table), BorderLayout.CENTER);
		
		// the buttons call the on... methods of this panel by name
		MethodInvoker invoker = new MethodInvoker(this);
		
		ActionButton upButton = new ActionButton(invoker, Language.translate("Move_Up"), "onMoveUp");
		ActionButton downButton = new ActionButton(invoker, Language.translate("Move_Down"), "onMoveDown");
		ActionButton restoreButton = new ActionButton(invoker, Language.translate("Restore_defaults"), "onRestoreDefaults");
		
		BorderFactory2.styleButton(upButton);
		BorderFactory2.styleButton(downButton);
		BorderFactory2.styleButton(restoreButton);
		
		BorderFactory2.fixButtonSize(upButton);
		BorderFactory2.fixButtonSize(downButton);
		BorderFactory2.fixButtonSize(restoreButton);
		
				
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(BorderFactory2.createPanelBorder());
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
		buttonPanel.add(upButton);
		buttonPanel.add(BorderFactory2.createSpacer());
		buttonPanel.add(downButton);
		buttonPanel.add(BorderFactory2.createSpacer());
		// Two spacers leave a wider gap before Restore defaults than between the two move buttons.
		buttonPanel.add(BorderFactory2.createSpacer());
		buttonPanel.add(restoreButton);
		buttonPanel.add(Box.createHorizontalGlue());
		add(buttonPanel, BorderLayout.EAST);
	}
	
	public void addFilter(ArColumnFilter filter) {
		model.setFilter(filter);
	}
	
	public void removeFilter(ArColumnFilter out) {
		// Fills the given filter from the model instead of returning a new one.
		model.copyFilterTo(out);
	}
	
	public void onMoveUp() {
		int index = table.getSelectedIndex();
		
		if (ChartWindowConfig.flowFlag == 0){
			// If the model refuses the move, selection and scrolling stay unchanged. Otherwise the
			// selection follows the row; for example, row 3 moves to 2 and row 2 becomes selected.
			if (!model.moveUp(index)) return;
		
			table.setSelectedIndex(--index);
		}
		
		table.ensureIndexIsVisible(index);
	}
	
	public void onMoveDown() {
		int index = table.getSelectedIndex();
		
		if (ChartWindowConfig.flowFlag == 0){
			if (!model.moveDown(index)) return;
		
			table.setSelectedIndex(++index);
		}
		
		table.ensureIndexIsVisible(index);
	}
	
	public void onRestoreDefaults() {
		if (ChartWindowConfig.flowFlag == 0){
			// When flowFlag is 0 the user must confirm, and declining keeps the current list.
			if (!AdjustmentSettings.confirm(this, Tags.restoreDefaultsQuestion.getText())) return;
		}

		// Only the model changes here; the caller's filter changes on a later removeFilter.
		model.setFilter(ArColumnFilter.getDefaultFilters());
	}
}
