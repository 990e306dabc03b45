/*
 * Centered label reading the localized Super_User_Mode text in bold blue 16-point type, with a
 * transparent background.
 */
package jclient;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

class SuperUserLabel extends JLabel {

	SuperUserLabel() {
		super(Language.getString("Super_User_Mode"), SwingConstants.CENTER);
		this.setForeground(Color.blue);
		this.setOpaque(false);
		Font f = this.getFont();
		// Keeps the font family from the look and feel and changes only the style and size.
		this.setFont(new Font(f.getName(), Font.BOLD, 16));
	}

}
