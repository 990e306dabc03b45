/*
 * A label field sized 60 by 20 pixels, with white text on the given background color, whose key
 * listener is an EnterKeyClicker on itself.
 */
package jclient;

import java.awt.Color;
import java.awt.Dimension;

import veldaren.LabelField;

import jutils.PropertySource;

class ColoredLabelField extends LabelField {
	ColoredLabelField(PropertySource properties, String columnTitle, String label, Color color) {
		super(properties, columnTitle, label);
		setPreferredSize(new Dimension(60, 20));
		setForeground(Color.white);
		setBackground(color);
		addKeyListener(new EnterKeyClicker(this));
	}
}
