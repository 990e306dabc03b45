/*
 * Builds the side panel of the configuration dialog, with buttons to add account data, add a
 * ticker by symbol, change a label, move entries and delete them. A typed symbol is trimmed and
 * passed to MenuHost.lookupSymbol with a callback object. addSymbols takes a list of definitions,
 * turns each into a record and hands it to the owning dialog. The four buttons that act on an
 * existing entry start disabled and are switched together through setButtonsEnabled.
 */
package feature.customerpanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.configure.ConfigureWindow;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.MenuHost;
import jclient.RecordProvider;

import ji18n.Language;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecDefRequester;

import veldaren.ButtonSizeGroup;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.tag.ButtonTag;
import trader.common.tag.LabelTag;

public class SymbolAddPanel extends JPanel {
	/**
	 * Both texts are translated once, when the class loads.
	 */
	private static final String addSymbolKey = Language.get("Please_enter_a_symbol");
	private static final String noSymbolKey = Language.get("Cant_add_display_item");
	private PanelConfigDialog owner;
	private JTextField symbolField;
	private JButton addButton;
	private JPanel buttonPanel;
	private JButton actionButtons[];
	private final SecDefRequester symbolListener = new SymbolLookupCallback(this);

	private ConfigureWindow getConfig() {
		return AppContext.getInstance().getConfigure().getWindow();
	}

	public SymbolAddPanel(PanelConfigDialog dialog) {
		owner = dialog;
		buildUi();
	}

	public void removeAddButton() {
		// Removes the button only once; later calls find it null and return.
		if(!ClearingComparator.flag) {
			if (addButton == null) {
				return;
			}
			buttonPanel.remove(addButton);
		}
		addButton = null;
	}

	private void buildUi() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory2.createPanelBorder());

		symbolField = new JTextField();
		addButton = new ButtonTag("Add_Account_Data", true);
		JButton quickRateGrid = new ButtonTag("Add_Ticker", true);
		JButton editGrid = new ButtonTag("Change_Label", true);
		JButton moveUpButton = new ButtonTag("Move_Up");
		JButton moveDownButton = new ButtonTag("Move_Down");
		JButton deleteButton = new ButtonTag("Delete");
		// These four are the ones setButtonsEnabled toggles; both add buttons stay enabled.
		actionButtons = new JButton[] { editGrid, moveUpButton, moveDownButton, deleteButton };
		
		setButtonsEnabled(false);

		JPanel panel = new JPanel(new GridLayout(1, 2, 4, 0));
		JPanel innerPanel = new JPanel(new GridLayout(1, 2));
		innerPanel.add(new LabelTag("Symbol", ":"));
		innerPanel.add(symbolField);
		panel.add(innerPanel);
		panel.add(quickRateGrid);

		// Seven rows: add account data, the symbol row, change label, a separator, move up, move
		// down and delete.
		buttonPanel = new JPanel(new GridLayout(7, 1, 0, 7));
		buttonPanel.add(addButton);
		buttonPanel.add(panel);
		buttonPanel.add(editGrid);
		buttonPanel.add(BorderFactory2.createSeparator());
		buttonPanel.add(moveUpButton);
		buttonPanel.add(moveDownButton);
		buttonPanel.add(deleteButton);

		add(buttonPanel, "North");

		ButtonSizeGroup buttonGroup = new ButtonSizeGroup();
		buttonGroup.register(addButton);
		buttonGroup.register(quickRateGrid);
		buttonGroup.register(editGrid);
		buttonGroup.register(moveUpButton);
		buttonGroup.register(moveDownButton);
		buttonGroup.register(deleteButton);
		buttonGroup.apply();

		addButton.addActionListener(new AddAccountListener(this));

		moveUpButton.addActionListener(new MoveUpListener(this));

		moveDownButton.addActionListener(new MoveDownListener(this));

		deleteButton.addActionListener(new DeleteListener(this));

		editGrid.addActionListener(new ChangeLabelListener(this));

		// One listener serves the add-ticker button and pressing Enter in the symbol field.
		AddTickerListener addItemListener = new AddTickerListener(this);
		quickRateGrid.addActionListener(addItemListener);
		symbolField.addActionListener(addItemListener);
	}

	void onNewSymbol() {
		// A null or blank field, or ClearingComparator.flag set, ends in an error dialog on the
		// configure window instead of a lookup.
		if ((!ClearingComparator.flag) && symbolField.getText() != null) {
			if (symbolField.getText().trim().length() != 0) {
				MenuHost.lookupSymbol(symbolField.getText().trim(), symbolListener, symbolField);
				return;
			}
		}
		ConfigureWindow errorConfig = getConfig();
		AdjustmentSettings.showError(errorConfig, addSymbolKey);
	}

	void addSymbols(DefList defs) {
		RecordProvider recordProvider = AppContext.getInstance().getRecordProvider();
		for (int i = 0; (!ClearingComparator.flag) && i < defs.size(); i++) {
			Contract security = (Contract) defs.get(i);
			Instrument2 record = recordProvider.getRecord(security);
			// Each definition the dialog refuses shows its own error and the loop goes on; the
			// field is cleared after all of them.
			if (!owner.addRecord(record)) {
				ConfigureWindow config = getConfig();
				AdjustmentSettings.showError(config, noSymbolKey);
			}
		}
		symbolField.setText("");
	}

	public void setButtonsEnabled(boolean enabled) {
		// Does nothing until the buttons exist.
		if (actionButtons != null) {
			for (int i = 0; i < actionButtons.length;i++) {
				actionButtons[i].setEnabled(enabled);
				if(ClearingComparator.flag)
					break;
			}
		}
	}

	/**
	 * Static bridge that gives the button listeners access to the dialog.
	 */
	static PanelConfigDialog getOwnerOf(SymbolAddPanel panel) {
		return panel.owner;
	}
}
