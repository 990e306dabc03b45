package lannovio;

import java.awt.Component;

import javax.swing.JFrame;

import jclient.Instrument2;

import elrelin.SecDefRequester;

import belvalio.WindowGroup;

import jtable.basic.EditState;

import trader.common.order.OrderTab;

/**
 * View side of a book window. BaseBookWindow pushes the applied instrument through setInstrument
 * and reads the window group for subscriptions.
 */
public interface BookWindow {
	void setInstrument(Instrument2 instr);
	Instrument2 getInstrument();
	
	OrderTab getOrders();
	Component getComponent();
	/**
	 * @return the table of the book, which takes the table hotkeys
	 */
	EditState getTable();
	SecDefRequester getSecurityDef();
	JFrame getFrame();
	
	void refresh();
	/**
	 * @return underlying window controller
	 */
	BaseBookWindow getBookController();
	IRestrictedWindow.Type getWindowType();
	void setActive(boolean active);
	String getTitle();
	WindowGroup getWindowGroup();
}
