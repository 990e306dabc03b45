package trader.order.confirm;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

import jclient.PriceMath;

/**
 * A value of the confirmation, shown as text that can be selected and copied but not edited.
 */
public class ValueField extends JTextField{
	public ValueField(){
		this(0);
	}

	public ValueField(int columns){
		super(columns);
		setEditable(false);
		setBorder(BorderFactory.createEmptyBorder());
		setOpaque(false);
	}

	/** The component a panel lays the field out as: the field itself. */
	public JTextField getComponent(){
		return this;
	}

	/** Shows the value as text; null shows nothing. */
	public void setValue(Object value){
		setText(value == null ? "" : value.toString());
	}

	/** Shows the price; an unset price shows nothing. */
	public void setValue(double value){
		setText(PriceMath.format(value));
	}
}
