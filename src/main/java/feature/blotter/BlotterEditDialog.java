/*
 * Modal dialog that edits the blotter's range setting, either a row count or a percentage, and
 * saves it to the application's blotter settings. showDialog reads the stored settings, or fresh
 * defaults when they were never initialized, builds the dialog for a frame or dialog owner, and
 * blocks in showModal. initComponents puts a count/percent radio pair in one button group and
 * enables only the input that matches the stored mode. onOk checks the selected input, saves on
 * success and returns whether the dialog may close. formatValue and addListeners serve the
 * mass-edit framework through MassEditable.
 */
package feature.blotter;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

import jclient.AppContext;

import pelbetec.order.LabeledGroupPanel;

import belvalio.BlotterSettings;

import veldaren.RowLayout;
import veldaren.massedit.MassEditDialog;
import veldaren.massedit.MassEditListener;
import veldaren.massedit.MassEditable;
import veldaren.plaf.PanelStyles;

import jutils.Alerts;
import jutils.NumberSpinner;

import trader.common.document.AmountDocument;
import trader.common.tag.Tags;

public class BlotterEditDialog extends MassEditDialog implements MassEditable {
	private final JRadioButton countRadio = new JRadioButton(Tags.COUNT_OPTION.getText());
	private final JRadioButton percentRadio = new JRadioButton(Tags.PERCENT_OPTION.getText());

	private final NumberSpinner countSpinner = new NumberSpinner(6);
	private final AmountDocument percentField = AmountDocument.create(4, true);

	/**
	 * Returns the result of showModal. An owner that is not a JFrame is cast to JDialog, so any
	 * other Window type throws ClassCastException.
	 */
	public static boolean showDialog(Window owner, Set colorLevels){
		BlotterSettings s = AppContext.instance().getSettings().getBlotterSettings();
		// The fresh settings object is only used to fill the dialog; onOk later saves into the
		// application's settings object, not into this one.
		if(!s.isInitialized()){
			s = new BlotterSettings();
		}

		BlotterEditDialog dl = (owner instanceof JFrame) ? new BlotterEditDialog((JFrame)owner, s, colorLevels) : new BlotterEditDialog((JDialog)owner, s, colorLevels);
		return dl.showModal();
	}

	private BlotterEditDialog(JFrame owner, BlotterSettings s, Set levels){
		super(owner, true, s, levels, false, true);
		initComponents(s, levels);
	}

	private BlotterEditDialog(JDialog owner, BlotterSettings s, Set levels){
		super(owner, true, s, levels, false, true);
		initComponents(s, levels);
	}

	private void initComponents(BlotterSettings s, Set levels){
		ButtonGroup bg = new ButtonGroup();
		bg.add(countRadio);
		bg.add(percentRadio);

		ActionListener al = new ModeSwitchListener(this);
		countRadio.addActionListener(al);
		percentRadio.addActionListener(al);

		// Only the input that matches the stored mode starts enabled; the other starts disabled.
		final boolean isPercentRadio = s.isPercentMode();
		percentRadio.setSelected(isPercentRadio);
		countRadio.setSelected(!isPercentRadio);

		percentField.setEnabled(isPercentRadio);
		countSpinner.setEnabled(!isPercentRadio);
		countSpinner.setValue(s.getCount());
		percentField.setAmount(s.getPercent());

		LabeledGroupPanel countMiddle = new LabeledGroupPanel(Tags.RANGE_GROUP_TITLE.getText(), PanelStyles.TITLED);
		((RowLayout)countMiddle.getLayout()).setAlignment(0);
		countMiddle.addRow(countRadio, countSpinner);
		countMiddle.addRow(percentRadio, percentField);
		addEditPanel(countMiddle, this);
		setTitle(Tags.BLOTTER_EDIT_TITLE.getText());

		pack();
		finish();
	}

	@Override
	public boolean onOk() {
		// Both inputs are read whatever the mode is, and both values are stored on success.
		final boolean isPercentSelected = percentRadio.isSelected();
		final double percent = percentField.getAmount();
		final int count = countSpinner.getValue();
		boolean isValid = super.onOk();

		// Range example: 0 and -5 fail, 0.01 and 100 pass, 100.5 fails, and a percent equal to
		// Double.MAX_VALUE is also rejected. An error here forces false even when super.onOk
		// passed, but a false from super is never turned back to true.
		if(isPercentSelected && (percent == Double.MAX_VALUE || percent <= 0 || percent > 100)) {
			Alerts.show(this, Tags.PERCENT_RANGE_ERROR);
			isValid = false;
		}else if(!isPercentSelected && (count == Integer.MAX_VALUE)) {
			Alerts.show(this, Tags.COUNT_ERROR);
			isValid = false;
		}

		if(isValid){
			// Writes into the live application settings object and then passes it to save.
			final BlotterSettings s = AppContext.instance().getSettings().getBlotterSettings();
			s.setPercentMode(isPercentSelected);
			s.setCount(count);
			s.setPercent(percent);
			save(s);
		}
		return isValid;
	}


	@Override
	public String formatValue() {
		final StringBuilder sb = new StringBuilder();
		final boolean isCountSelected = countRadio.isSelected();

		// Gives "#25 " in count mode or "12.5% " in percent mode. A count of Integer.MAX_VALUE
		// falls through to the percent branch, and if the percent is also Double.MAX_VALUE the
		// result is a single space.
		if(isCountSelected && (countSpinner.getValue() != Integer.MAX_VALUE)){
			sb.append("#");
			sb.append(countSpinner.getValue());
			sb.append(" ");
			return sb.toString();
		} else if (percentField.getAmount() != Double.MAX_VALUE) {
			sb.append(percentField.getAmount());
			sb.append("%");
		}

		sb.append(" ");
		return sb.toString();
	}

	@Override
	public void addListeners(MassEditListener listener) {
		// One focus listener is shared by both inputs and one action listener by both radios. Each
		// is tied to this dialog and to the mass-edit listener, and each is added alongside the
		// mode-switch listener from initComponents.
		final InputFocusListener docListener = new InputFocusListener(this, listener);
		final RadioChangeListener actionListener = new RadioChangeListener(this, listener);

		countRadio.addActionListener(actionListener);
		percentRadio.addActionListener(actionListener);

		countSpinner.addFocusListener(docListener);
		percentField.addFocusListener(docListener);
	}

	/**
	 * Package-level accessors that give other classes in this package direct access to the
	 * dialog's input components.
	 */
	static JRadioButton getPercentRadio(BlotterEditDialog dialog) {
		return dialog.percentRadio;
	}

	static AmountDocument getPercentField(BlotterEditDialog dialog) {
		return dialog.percentField;
	}

	static JRadioButton getCountRadio(BlotterEditDialog dialog) {
		return dialog.countRadio;
	}

	static NumberSpinner getCountSpinner(BlotterEditDialog dialog) {
		return dialog.countSpinner;
	}
}
