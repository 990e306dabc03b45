/*
 * Adds delayed popup-click scheduling to the combo box's own mouse handling, running the parent's
 * press behavior first.
 */
package feature.clearing;

import java.awt.event.MouseEvent;

import javax.swing.JButton;

import jutils.thread.Invoker;

/**
* Schedules a delayed task when the combo's arrow button is pressed.
*/ 
class PopupMouseHandler extends ClearingComboBox.MouseHandler {
  final ClearingComboBox owner;
  
  PopupMouseHandler( ClearingComboBox owner ) {
	// The parent is an inner class of ClearingComboBox, so it needs owner as its enclosing
	// instance.
	owner.super();
	this.owner = owner;
  }

  @Override
  public void mousePressed( MouseEvent e ) {
	super.mousePressed( e );
	
	int delay = e.getSource() instanceof JButton ? 1 : 0;
	// Mode 0 ignores presses outside the arrow button and waits 100 for it; other modes schedule
	// every press.
	if ( ClearingRules.mode == 0 ) {
	    if ( delay == 0 ) return;
	    
	    delay = 100;
	}
	
	Invoker.invokeLater( delay, new PopupClickTask(this, e) );
  }
}
