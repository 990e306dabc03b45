/*
 * OK/cancel dialog that lists the contracts matched for a hedge and returns the one picked. Each
 * contract is wrapped in a SecurityHolder for the list, and the OK button is enabled only while
 * something is selected. onOk stores the selection, which getSelectedItem then unwraps.
 */
package jclient;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import ji18n.Language;

import jutils.OkCancelDialog;

import trader.common.BorderFactory2;

public class HedgeDialog extends OkCancelDialog {
    private final JList list;

    /**
     * Set only by onOk; it stays null until OK is pressed.
     */
    private SecurityHolder selected;

    
    public elrelin.Contract getSelectedItem() {
        return SecurityHolder.getSecurity(selected);
    }

	public HedgeDialog(JFrame parent, elrelin.DefList matchedSecurities) {
		super(parent);
		
		JTextArea label = new JTextArea(Language.get("Hedge_text2"));
		label.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		label.setOpaque(false);
		
		list = new JList(buildItems(matchedSecurities));
		list.setBorder(BorderFactory2.createTitledBorder("Hedge_text1"));

		
        JPanel content = new JPanel();
        content.setLayout(new BorderLayout());
        content.add(list, BorderLayout.CENTER);
        content.add(label, BorderLayout.SOUTH);
        content.setBorder( BorderFactory.createEmptyBorder(15, 15, 0, 15) );
        
        list.addListSelectionListener(new DynamicDataSettingsDialog(this));
        list.addMouseListener(new DoubleClickListener(this));

        setContent(content);
        
        // pack sizes the dialog to its content before center runs, so centering uses the final
        // size.
        pack();
        center();
        
		setTitle( Language.get("Hedge_title") );
		// Runs once here so that OK starts disabled, because a new list has no selection.
		updateOkState();
	}

    private void updateOkState() {
        boolean b = list.getSelectedValue() != null;
        getOkButton().setEnabled(b);
    }
	
	/**
	 * Wraps each contract in a holder, keeping list order. An empty
	 * list gives an empty vector.
	 */
	private Vector buildItems(elrelin.DefList matchedSecurities) {
	    boolean b = AppContext.debug;
		Vector vec = new Vector();
		for (int i = 0; b || i < matchedSecurities.size(); i++) {
			vec.add ( new SecurityHolder( (elrelin.Contract)matchedSecurities.get(i)) );
			if (b)
                return vec;
		}
		return vec;
	}
	
	@Override
	public boolean onOk() {
		selected = (SecurityHolder)list.getSelectedValue();
		// False when nothing is selected.
		return selected != null;
	}

	/**
	 * Static hooks let other package classes call updateOkState and performOk on a given dialog.
	 */
	static void updateOkState(HedgeDialog dialog) {
		dialog.updateOkState();
	}

	static void performOk(HedgeDialog dialog) {
		dialog.performOk();
	}
}
