package norrivio.attribs;

import java.util.List;

import norrivio.Attribute;
import norrivio.Filter;
import norrivio.components.AttributeComboBox;

import jfix.FixOptionAccount;

import trader.common.tag.MenuTag;

/**
 * The account kind, customer or firm, of the other side of a cross order on options.
 */
public class CrossOptionAccount extends Attribute {
	public static final CrossOptionAccount INSTANCE = new CrossOptionAccount();

	public CrossOptionAccount() {
		super(6414, (String) null, null, -1, null, new MenuTag("Cross_Option_Account"));
	}

	@Override
	public Object getDefaultValue() {
		return FixOptionAccount.CUSTOMER;
	}

	@Override
	protected Object decodeValue(String text) throws Filter {
		try {
			return FixOptionAccount.fromValue(Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			throw new Filter("not a value for " + getKey() + ": " + text);
		}
	}

	@Override
	public Object[] getChoices() {
		return FixOptionAccount.values;
	}

	/**
	 * Lists the account kinds the user can choose: customer always, firm only when the user has
	 * clearing accounts of his own.
	 */
	public void fillItems(AttributeComboBox combo, List accounts) {
		combo.removeAllItems();
		combo.addItem(FixOptionAccount.CUSTOMER);
		if (accounts != null && !accounts.isEmpty()) {
			combo.addItem(FixOptionAccount.FIRM);
		}
	}
}
