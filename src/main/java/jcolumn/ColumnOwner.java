/*
 * Edits a layout's speed panel settings in a settings page. The constructor builds several parts:
 * the field list over an AttributeListModel, the Simple/Full radio pair, the move buttons, three
 * default text fields and two check boxes. It then fills them all from the layout's SpeedSettings
 * through refreshPanel. The controls are private, and other classes of the package that are handed
 * this owner reach them through the static getters. Values go back into the settings through
 * showPanel, handleAction and apply.
 */
package jcolumn;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import ji18n.Language;

/**
 * The speed panel page of a layout's settings: the list of the panel's fields, each shown or not
 * and moved up or down, the panel type, and the defaults the panel starts from (exchange, shares
 * and open/close, whether it is shown and whether it requests market data).
 */
public class ColumnOwner extends JPanel
{
	/**
	 * The layout whose SpeedSettings every read and every store of this page goes through.
	 */
	private final Layout m_layout;
	private final AttributeListModel m_model;
	private final JList m_displayList;
	private final JRadioButton m_simple = new JRadioButton(Language.get("Simple"));
	private final JRadioButton m_full = new JRadioButton(Language.get("Full"));
	private final JComponent m_displayOptions;
	private final JButton m_upButton = new JButton();
	private final JButton m_downButton = new JButton();
	private final JTextField m_firstMiscField = new JTextField(8);
	private final JTextField m_secondMiscField = new JTextField(8);
	private final JTextField m_thirdMiscField = new JTextField(8);
	private final JCheckBox m_upperMiscOption = new JCheckBox(Language.get("Show_Speed_Panel"));
	private final JCheckBox m_lowerMiscOption = new JCheckBox(Language.get("Request_Market_Data"));

	public ColumnOwner(Layout layout)
	{
		m_layout = layout;
		m_model = new AttributeListModel(this, layout);
		m_displayList = new CheckBoxList(m_model);
		m_displayList.setCellRenderer(new javax.swing.DefaultListCellRenderer());
		m_displayList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_displayOptions = new RadioGroupPanel(this, new JRadioButton[] { m_simple, m_full }, "Speed_Panel_Type");

		m_upButton.setAction(new AbstractAction(Language.get("Move_Up"))
		{
			public void actionPerformed(ActionEvent e)
			{
				move(true);
			}
		});
		m_downButton.setAction(new AbstractAction(Language.get("Move_Down"))
		{
			public void actionPerformed(ActionEvent e)
			{
				move(false);
			}
		});
		// Each check box has its own listener that is handed this owner, so a click can be stored
		// at once rather than waiting for apply.
		m_upperMiscOption.addActionListener(new PanelShowListener(this));
		m_lowerMiscOption.addActionListener(new ButtonActionListener(this));

		JPanel buttons = new JPanel();
		JButton reset = new JButton(Language.get("Reset"));
		reset.addActionListener(new PanelRefreshListener(this));
		JButton clear = new JButton(Language.get("Clear"));
		clear.addActionListener(new PanelClearListener(this));
		buttons.add(reset);
		buttons.add(clear);

		JPanel pages = new JPanel();
		pages.setLayout(new BoxLayout(pages, BoxLayout.Y_AXIS));
		pages.add(new DisplayPanel(this));
		pages.add(new MiscPanel(this));
		setLayout(new BorderLayout());
		add(pages, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		// Fills the controls from the layout's current settings, so the page opens showing them
		// rather than empty fields.
		refreshPanel(this);
	}

	/**
	 * Moves the selected field one place up or down, and does nothing when no field is selected.
	 * The selection follows the field only when the model reports that it moved. For example,
	 * moving up from index 3 selects index 2; if the model refuses the move, the selection stays
	 * where it was.
	 */
	private void move(boolean up)
	{
		int index = m_displayList.getSelectedIndex();
		if (index < 0)
		{
			return;
		}
		boolean moved = up ? m_model.moveUp(index) : m_model.moveDown(index);
		if (moved)
		{
			m_displayList.setSelectedIndex(up ? index - 1 : index + 1);
		}
	}

	public static void setTitledBorder(JComponent panel, String key)
	{
		panel.setBorder(BorderFactory.createTitledBorder(Language.get(key)));
	}

	/**
	 * These getters give the rest of the package access to the private controls without making the
	 * fields themselves visible.
	 */
	static JList getDisplayList(ColumnOwner owner)
	{
		return owner.m_displayList;
	}

	static JComponent getDisplayOptions(ColumnOwner owner)
	{
		return owner.m_displayOptions;
	}

	static JComponent getUpperSideControl(ColumnOwner owner)
	{
		return owner.m_upButton;
	}

	static JComponent getLowerSideControl(ColumnOwner owner)
	{
		return owner.m_downButton;
	}

	static JTextField getFirstMiscField(ColumnOwner owner)
	{
		return owner.m_firstMiscField;
	}

	static JTextField getSecondMiscField(ColumnOwner owner)
	{
		return owner.m_secondMiscField;
	}

	static JTextField getThirdMiscField(ColumnOwner owner)
	{
		return owner.m_thirdMiscField;
	}

	static JCheckBox getUpperMiscOption(ColumnOwner owner)
	{
		return owner.m_upperMiscOption;
	}

	static JCheckBox getLowerMiscOption(ColumnOwner owner)
	{
		return owner.m_lowerMiscOption;
	}

	/**
	 * Shows the layout's speed settings in the page.
	 */
	static void refreshPanel(ColumnOwner owner)
	{
		SpeedSettings settings = owner.m_layout.getSpeedSettings();
		owner.m_firstMiscField.setText(settings.getExchange());
		owner.m_secondMiscField.setText(settings.getShares());
		owner.m_thirdMiscField.setText(settings.getOpenClose());
		owner.m_upperMiscOption.setSelected(settings.isVisible());
		owner.m_lowerMiscOption.setSelected(settings.isReqMktData());
		// Exactly one radio button ends up selected, because any type other than TYPE_FULL shows
		// as Simple.
		owner.m_full.setSelected(settings.getSpeedPanelType() == SpeedSettings.TYPE_FULL);
		owner.m_simple.setSelected(settings.getSpeedPanelType() != SpeedSettings.TYPE_FULL);
	}

	/**
	 * Empties the default fields.
	 */
	static void clearPanel(ColumnOwner owner)
	{
		// Clears only the three text fields; the check boxes and panel type keep their state, and
		// nothing reaches the settings until apply runs.
		owner.m_firstMiscField.setText("");
		owner.m_secondMiscField.setText("");
		owner.m_thirdMiscField.setText("");
	}

	/**
	 * Stores whether the speed panel is shown.
	 */
	static void showPanel(ColumnOwner owner)
	{
		owner.m_layout.getSpeedSettings().setShowSpeedPanel(owner.m_upperMiscOption.isSelected());
	}

	/**
	 * Stores whether the panel requests market data.
	 */
	static void handleAction(ColumnOwner owner)
	{
		owner.m_layout.getSpeedSettings().setReqMktData(owner.m_lowerMiscOption.isSelected());
	}

	/**
	 * Stores the default fields in the layout's speed settings.
	 */
	public void apply()
	{
		SpeedSettings settings = m_layout.getSpeedSettings();
		// Each text is trimmed before it is stored, so " SMART " is kept as "SMART" and a field
		// holding only spaces is kept as empty.
		settings.setExchange(m_firstMiscField.getText().trim());
		settings.setShares(m_secondMiscField.getText().trim());
		settings.setOpenClose(m_thirdMiscField.getText().trim());
		// Stores both check boxes again, so apply alone writes all five values from the page.
		showPanel(this);
		handleAction(this);
	}
}
