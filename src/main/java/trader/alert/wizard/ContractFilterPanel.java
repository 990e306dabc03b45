/*
 * Wizard page for filtering contracts by qualifier, symbol name and instrument category, each an
 * editable combo box whose changes fire the page's action listener. Loading copies the three
 * values from a ContractAlertRecord into the combos. Saving normalises each entry back into the
 * record, mapping blank or unrecognised input to the ANY placeholder, then applies base-class
 * changes. Name choices are the registry's symbols, sorted, and category choices are every
 * InstrumentType, each list with an ANY entry last.
 */
package trader.alert.wizard;

import feature.wizard.WizardState;

import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;

import jfix.InstrumentType;
import jfix.SymbolRegistry;

import syvivio.SymbolMatcher;

import jutils.AdjustmentSettings;

import trader.alert.data.AlertRecord;
import trader.alert.data.ContractAlertRecord;
import trader.common.BorderFactory2;
import trader.common.tag.Tags;
import trader.common.ui.FieldGroup;

@SuppressWarnings("serial")
public class ContractFilterPanel extends WizardPage {
	
	public static final PanelFactory panelFactory = new ContractFilterFactory();

	private final JComboBox qualifierCombo;
	private final JComboBox nameCombo;
	private final JComboBox categoryCombo;

	private ContractFilterPanel() {
		super(labelFor(Tags.CONTRACT_FILTER));

		// The qualifier list starts with ANY only, so other qualifiers must be typed; the
		// five-character prototype fixes the combo's display width.
		this.qualifierCombo = new JComboBox(new String[] { "ANY" });
		this.nameCombo = new JComboBox(buildNameItems());
		this.categoryCombo = new JComboBox(buildCategoryItems());

		this.qualifierCombo.setEditable(true);
		this.qualifierCombo.setPrototypeDisplayValue("12345");
		this.nameCombo.setEditable(true);
		this.categoryCombo.setEditable(true);

		FieldGroup filterPanel = new FieldGroup();
		filterPanel.addField(Tags.QUALIFIER, this.qualifierCombo);
		filterPanel.addField(Tags.NAME, this.nameCombo);
		filterPanel.addField(Tags.CATEGORY, this.categoryCombo);

		super.getContentPanel().setLayout(new BoxLayout(super.getContentPanel(), 3));
		super.getContentPanel().add(BorderFactory2.createGlue());
		super.getContentPanel().add(filterPanel);
		super.getContentPanel().add(BorderFactory2.createGlue());

		// Listeners are attached only after the combos are filled, so building the page raises no
		// page events.
		this.qualifierCombo.addActionListener(super.getActionListener());
		this.nameCombo.addActionListener(super.getActionListener());
		this.categoryCombo.addActionListener(super.getActionListener());
	}

	/** The page, for its factory */
	static ContractFilterPanel create() {
		return new ContractFilterPanel();
	}

	@Override
	public void loadRecord(AlertRecord record, boolean edit, WizardState wizardState) {
		// The cast requires the wizard to pass a ContractAlertRecord; any other record type throws
		// ClassCastException here.
		ContractAlertRecord recIn = (ContractAlertRecord)record;
		super.prepareFields(wizardState);

		this.qualifierCombo.setSelectedItem(recIn.getQualifier());
		this.nameCombo.setSelectedItem(recIn.getSymbol());
		this.categoryCombo.setSelectedItem(recIn.getCategory());
	}

	@Override
	public AlertRecord saveRecord(AlertRecord record) {
		ContractAlertRecord recIn = (ContractAlertRecord)record;

		saveQualifier(recIn);
		saveSymbol(recIn);

		saveCategory(recIn);

		applyChanges();
		return recIn;
	}

	/**
	 * When state is 0, blank input is saved as ANY; other text is upper-cased, and a wildcard
	 * pattern as judged by SymbolMatcher is also saved as ANY. For example, "ibm" is saved as
	 * "IBM".
	 */
	private void saveSymbol(ContractAlertRecord recIn) {
		int bk = WizardPage.state;
		String symbol = (String)this.nameCombo.getSelectedItem();
		boolean check = AdjustmentSettings.isBlank(symbol);
		String contract;
		if (bk == 0) {
			if (check) {
				recIn.setSymbol("ANY");
				return;
			}
			symbol = symbol.toUpperCase();
			contract = SymbolMatcher.isWildcard(symbol) ? "ANY" : symbol;
		} else {
			contract = check ? "ANY" : symbol;
		}

		recIn.setSymbol(contract);
		if (bk == 0)
			return;
		recIn.setSymbol("ANY");
	}

	/**
	 * A chosen InstrumentType item is stored as is. Typed text is upper-cased: "any" maps to
	 * ANY_TYPE, and a code that InstrumentType.fromCode does not know, or that resolves to NONE,
	 * also falls back to ANY_TYPE. Any other item, null included, is only logged through warn and
	 * leaves the category unchanged.
	 */
	private void saveCategory(ContractAlertRecord recIn) {
		int bk = WizardPage.state;
		Object item = this.categoryCombo.getSelectedItem();
		if (item instanceof InstrumentType) {
			if (bk == 0) {
				recIn.setCategory((InstrumentType)item);
				return;
			}
		} else if ((bk != 0) || (!(item instanceof String))) {
			AdjustmentSettings.warn("unexpected value [" + item + "]");
			return;
		}
		String symbol = ((String)item).toUpperCase();
		if ("ANY".equals(symbol)) {
			recIn.setCategory(ContractAlertRecord.ANY_TYPE);
			return;
		}
		InstrumentType iType = InstrumentType.fromCode(symbol);

		if (iType == null) {
			iType = ContractAlertRecord.ANY_TYPE;
		}

		if (iType == InstrumentType.NONE) {
			iType = ContractAlertRecord.ANY_TYPE;
		}

		recIn.setCategory(iType);
	}

	private void saveQualifier(ContractAlertRecord recIn) {
		String qualifier = (String)this.qualifierCombo.getSelectedItem();
		// Under state 0 a null selection is saved as ANY and any other entry is upper-cased.
		if (WizardPage.state == 0) {
			qualifier = qualifier != null ? qualifier.toUpperCase() : "ANY";
		}
		recIn.setQualifier(qualifier);
	}

	/**
	 * Copies every InstrumentType into an array one slot longer and puts ANY_TYPE in the last
	 * slot; for example, four types give five items.
	 */
	private static InstrumentType[] buildCategoryItems() {
		InstrumentType[] items = InstrumentType.getAll();
		int length = items.length;
		InstrumentType[] result = new InstrumentType[length + 1];

		System.arraycopy(items, 0, result, 0, length);

		result[length] = ContractAlertRecord.ANY_TYPE;
		return result;
	}

	private static String[] buildNameItems() {
		List names = SymbolRegistry.getSymbols();
		// The registry list is sorted in place and ANY is appended afterwards, so ANY stays last
		// rather than being sorted among the symbols.
		Collections.sort(names);
		names.add("ANY");
		return (String[])names.toArray(new String[names.size()]);
	}
}
