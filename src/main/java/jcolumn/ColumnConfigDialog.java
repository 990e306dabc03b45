package jcolumn;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ji18n.Language;

/**
 * The dialog that configures one column: a check box for the column's alternate setting (for
 * example percent instead of amount). OK stores the setting through the column's settings
 * handler; the result tells whether anything changed.
 */
public class ColumnConfigDialog extends JDialog implements SettingsPanelHandler
{
	private final SettingsPanelHandler m_handler;
	private final JCheckBox m_alternate = new JCheckBox();
	private boolean m_changed;

	private ColumnConfigDialog(Window owner, Column target)
	{
		super(owner, Language.get("Configure_Column"), ModalityType.APPLICATION_MODAL);
		m_handler = target instanceof SettingsPanelHandler ? (SettingsPanelHandler)target : null;
		m_alternate.setText(target.getHeaderText());
		m_alternate.setSelected(m_handler != null && !m_handler.getFlag());
		m_alternate.setEnabled(m_handler != null);

		JButton ok = new JButton(Language.get("OK"));
		ok.addActionListener(e -> { save(); dispose(); });
		JButton cancel = new JButton(Language.get("Cancel"));
		cancel.addActionListener(e -> dispose());

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		JPanel content = new JPanel(new BorderLayout());
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(m_alternate, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * Shows the dialog for a column of a layout and returns it once closed.
	 */
	public static ColumnConfigDialog show(Component owner, Object layout, Object columns, Column target)
	{
		Window window = owner instanceof Window ? (Window)owner : owner == null ? null : SwingUtilities.getWindowAncestor(owner);
		ColumnConfigDialog dialog = new ColumnConfigDialog(window, target);
		dialog.setVisible(true);
		return dialog;
	}

	/**
	 * Stores the check box in the column: checked selects the alternate setting.
	 */
	public void save()
	{
		if (m_handler == null)
		{
			return;
		}
		boolean alternate = m_alternate.isSelected();
		if (alternate == !m_handler.getFlag())
		{
			return;
		}
		if (alternate)
		{
			m_handler.applyAlternate();
		}
		else
		{
			m_handler.applyDefault();
		}
		m_changed = true;
	}

	/**
	 * Shows the column's current setting again.
	 */
	public void load()
	{
		m_alternate.setSelected(m_handler != null && !m_handler.getFlag());
	}

	public boolean isChanged()
	{
		return m_changed;
	}
}
