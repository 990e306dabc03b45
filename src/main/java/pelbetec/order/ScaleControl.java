package pelbetec.order;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import jclient.PriceType;

import norrivio.attribs.orderdef.ScaleStartingPriceOffset;
import norrivio.attribs.orderdef.ScaleStartingPriceType;

import belvalio.IAttachedOrderSupport;
import belvalio.ScaleOrderSettings;

import trader.common.FilterException;

import veldaren.plaf.ControlGroup;

/**
 * The scale control: the price the attached scale order starts from, as a price type and an
 * offset from it. The values go into the scale settings under their order attributes; a price
 * type of NONE takes the scale order off.
 */
public class ScaleControl extends AttachedOrderControl {
	private static final long serialVersionUID = 1L;

	private final JComboBox typeCombo = new JComboBox(PriceType.values());
	private final JTextField offsetField = new JTextField(6);

	public ScaleControl(ControlGroup group) {
		super(group, ClientFlags.SCALE, "Scale");
		addRow("Starting_Price", typeCombo);
		addRow("Starting_Price_Offset", offsetField);
	}

	public void load(IAttachedOrderSupport support, String account) {
		ScaleOrderSettings settings = support.getAttributes();
		typeCombo.setSelectedItem(settings.getPriceType(ScaleStartingPriceType.class));
		offsetField.setText(formatAmount(settings.getDouble(ScaleStartingPriceOffset.class)));
	}

	public void save(IAttachedOrderSupport support) throws FilterException {
		double offset = parseAmount(offsetField);
		PriceType type = (PriceType) typeCombo.getSelectedItem();
		ScaleOrderSettings settings = support.getAttributes();
		if (type == PriceType.NONE) {
			settings.clear();
			return;
		}
		settings.setValue(ScaleStartingPriceType.class, type.getCode());
		settings.setValue(ScaleStartingPriceOffset.class, offset);
	}
}
