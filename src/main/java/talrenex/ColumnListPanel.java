/*
 * Builds the layout dialog's column chooser: it creates the up and down buttons, registers them
 * with the dialog and stacks them at the panel's east side. Both buttons, the list's selection
 * changes and mouse clicks all act on the dialog's column list model. Buttons move the selected
 * column, a selection change recomputes which moves are allowed, and a click on a row toggles that
 * column.
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jcolumn.ColumnChooser;

import ji18n.Language;

/**
 * The column list of the layout dialog with its up and down buttons. A click on a column switches
 * it on or off; the buttons move the selected column.
 */
class ColumnListPanel extends ColumnChooser {

	final ExecLayoutDialog dialog;

	ColumnListPanel(final ExecLayoutDialog dialog, final String title) {
		super(title);
		this.dialog = dialog;
		// The buttons are registered on the dialog so that ColumnListListener can read them back
		// through the dialog's getters.
		final JButton up = ExecLayoutDialog.setUpButton(dialog, new JButton(Language.get("Up")));
		final JButton down = ExecLayoutDialog.setDownButton(dialog, new JButton(Language.get("Down")));
		up.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// true moves the selected column up and false moves it down, the same flag that
				// canMove takes.
				ExecLayoutDialog.getColumnList(ColumnListPanel.this.dialog).move(true);
			}
		});
		down.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				ExecLayoutDialog.getColumnList(ColumnListPanel.this.dialog).move(false);
			}
		});
		final JPanel buttons = new JPanel();
		buttons.setLayout(new BoxLayout(buttons, BoxLayout.PAGE_AXIS));
		buttons.add(up);
		buttons.add(Box.createVerticalStrut(5));
		buttons.add(down);
		buttons.add(Box.createVerticalGlue());
		add(buttons, BorderLayout.EAST);

		// Selection events can arrive before the column list model exists, so a null model is
		// skipped here.
		getList().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(final ListSelectionEvent e) {
				final ExecColumnListModel list = ExecLayoutDialog.getColumnList(ColumnListPanel.this.dialog);
				if (list != null) {
					ExecLayoutDialog.getUpButton(ColumnListPanel.this.dialog).setEnabled(list.canMove(true));
					ExecLayoutDialog.getDownButton(ColumnListPanel.this.dialog).setEnabled(list.canMove(false));
				}
			}
		});
		getList().addMouseListener(new MouseAdapter() {
			public void mouseClicked(final MouseEvent e) {
				// locationToIndex gives -1 for an empty list, which the index check below turns
				// away before toggle is called.
				final int index = getList().locationToIndex(e.getPoint());
				final ExecColumnListModel list = ExecLayoutDialog.getColumnList(ColumnListPanel.this.dialog);
				if (index >= 0 && list != null) {
					list.toggle(index);
				}
			}
		});
	}
}
