package trader.order.confirm;

import java.util.List;

import jclient.PriceMath;

import trader.common.tag.Tag;

/**
 * One labelled value of the order confirmation. The field that shows the value is attached to
 * the row, so that a new value reaches it.
 */
public class ConfirmRow{
	private final Tag label;
	private Object value;
	private ValueField field;

	public ConfirmRow(Tag label, Object value){
		this.label = label;
		this.value = value;
	}

	/** A price or amount is shown formatted; an unset one shows nothing. */
	public ConfirmRow(Tag label, double value){
		this(label, PriceMath.format(value));
	}

	public Tag getLabel(){
		return label;
	}

	public Object getValue(){
		return value;
	}

	public void attachField(ValueField field){
		this.field = field;
	}

	public void setValue(Object value){
		this.value = value;
		if (field != null) {
			field.setValue(value);
		}
	}

	public static ConfirmRow[] toArray(List rows){
		return (ConfirmRow[]) rows.toArray(new ConfirmRow[rows.size()]);
	}
}
