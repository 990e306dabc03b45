/*
 * Combo box that asks for a fixed 60 by 20 size with or without items.
 */
package jclient;

import java.awt.Dimension;

import veldaren.BaseComboBox;

class SmallComboBox extends BaseComboBox {
	
	SmallComboBox() {
		setPreferredSize( new Dimension( 60, 20) );
	}
	
	SmallComboBox( final String[] items) {
		super( items);
		setPreferredSize( new Dimension( 60, 20) );
	}
	
}
