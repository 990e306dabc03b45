package trader.alert.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.wizard.WizardState;

import ji18n.Language;

import trader.alert.data.AlertRecord;
import trader.alert.data.ConditionTypes;
import trader.alert.data.PriceAlertRecord;
import trader.common.FilterException;
import trader.common.tag.Tags;

/**
 * The alert wizard: a dialog that leads through its pages to one condition of an alert. The first
 * page picks the kind of condition; the page of that kind asks for its contract and value. Each
 * page saves its fields into the record before the next one shows; Finish is offered on the last
 * page, and a page that is not valid lets the user go on no further.
 */
public class AlertWizard
{
	private final JDialog dialog;
	private final JPanel pagePanel = new JPanel(new BorderLayout());
	private final JButton backButton = new JButton(Language.get("Back"));
	private final JButton nextButton = new JButton(Language.get("Next"));
	private final JButton cancelButton = new JButton(Tags.CANCEL.getText());
	private final PropertyChangeListener validListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent e) {
			updateButtons();
		}
	};
	private AlertRecord record;
	private WizardPage page;
	private WizardState state = new WizardState(2, true);
	private boolean finished;

	private AlertWizard(Component owner, AlertRecord record) {
		this.record = record != null ? record : new PriceAlertRecord();
		dialog = new JDialog(SwingUtilities.getWindowAncestor(owner), Language.get("Alert_wizard"));
		dialog.setModal(true);
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				release();
				dialog.dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(backButton);
		buttons.add(nextButton);
		buttons.add(cancelButton);
		dialog.getContentPane().add(pagePanel, BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (state.back()) {
					showPage();
				}
			}
		});
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				next();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				release();
				dialog.dispose();
			}
		});
		showPage();
		dialog.setSize(520, 460);
		dialog.setLocationRelativeTo(owner);
	}

	/**
	 * Shows the wizard for the record of a condition (a new price condition where null) and waits
	 * until it closes: the record as the pages filled it in, or null when the user cancelled.
	 */
	public static AlertRecord show(Component owner, AlertRecord record) {
		AlertWizard wizard = new AlertWizard(owner, record);
		wizard.dialog.setVisible(true);
		return wizard.finished ? wizard.record : null;
	}

	/** The page of the kind of condition that the record is. */
	private static PanelFactory pageFor(AlertRecord record) {
		if (ConditionTypes.VOLUME.isTypeOf(record)) {
			return VolumeAlertPanel.panelFactory;
		}
		if (ConditionTypes.INTERVAL.isTypeOf(record)) {
			return IntervalAlertPanel.panelFactory;
		}
		if (ConditionTypes.INDICATOR.isTypeOf(record)) {
			return IndicatorConditionPanel.panelFactory;
		}
		return PriceAlertPanel.panelFactory;
	}

	private void showPage() {
		release();
		page = (state.isFirst() ? ConditionListPanel.panelFactory : pageFor(record)).createPanel();
		page.loadRecord(record, true, state);
		page.getContentPanel().addPropertyChangeListener(WizardPage.VALID, validListener);
		pagePanel.removeAll();
		pagePanel.add(page.getContentPanel(), BorderLayout.CENTER);
		pagePanel.revalidate();
		pagePanel.repaint();
		updateButtons();
	}

	/** The page shown is left: it stops listening. */
	private void release() {
		if (page != null) {
			page.getContentPanel().removePropertyChangeListener(WizardPage.VALID, validListener);
			if (page instanceof ContractPage) {
				((ContractPage) page).release();
			}
		}
	}

	private void updateButtons() {
		backButton.setEnabled(!state.isFirst());
		nextButton.setText(Language.get(state.isLast() ? "Finish" : "Next"));
		nextButton.setEnabled(page.isValid());
	}

	/** The page's fields go into the record; then the next page shows, or the wizard ends. */
	private void next() {
		try {
			record = page.saveRecord(record);
		} catch (FilterException e) {
			e.report(dialog);
			return;
		}
		if (state.next()) {
			showPage();
		} else {
			finished = true;
			release();
			dialog.dispose();
		}
	}
}
