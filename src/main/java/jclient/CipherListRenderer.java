/*
 * Replaces the list entries DES, SYM, CON and FTT with the label text that FieldLabels supplies,
 * then renders the cell through the default Swing renderer. Every other value is rendered
 * unchanged.
 */
package jclient;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class CipherListRenderer extends DefaultListCellRenderer {

	final FieldLabels header;
	final FieldChooser owner;
	
	CipherListRenderer(FieldChooser owner, FieldLabels header) {
		this.owner = owner;
		this.header = header;
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The checks compare references, so a value is replaced only when it is the same String
		// instance as the literal (another literal or an interned string); an equal but distinct
		// string falls through to the default rendering.
		if (value == "DES") {
			value = FieldLabels.getDescriptionText();
		}
		
		else if (value == "SYM") {
			value = FieldLabels.getSymbolText();
		}
		
		else if (value == "CON") {
			value = FieldLabels.getContractText();
		}
		
		else if (value == "FTT") {
			value = FieldLabels.getFttText();
		}
		
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
	
}
