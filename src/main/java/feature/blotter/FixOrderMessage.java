package feature.blotter;

import java.util.ArrayList;
import java.util.Iterator;

import jfix.FixMessage;

import jutils.Side;
import jutils.TimeStamp;

/**
 * writeFields emits the fields in a fixed order, with the fill count and fill records last. The
 * fields that the edit dialog sets (destination, time, parent id and edit mode) follow the handling
 * code.
 */
public class FixOrderMessage extends FixMessage {
	
	private jfix.ContractInfo security;
	private int quantity;
	private double price;
	private String orderId;
	private String symbolText;
	private Side side;
	private String account;
	private String exchange;

	/**
	 * Null means no fill section is written.
	 */
	private ArrayList fills;

	/**
	 * Defaults to 0 and is always written.
	 */
	private int handlingCode = 0;

	/** Set by the edit dialog: where the edited order goes, and when. Null values are not written. */
	private String destination;
	private TimeStamp time;

	/** The parent order that the edit applies to, with the edit mode; 0 while none is set. */
	private long parentId;
	private int editMode;

	/**
	 * @return Returns the security.
	 */
	jfix.ContractInfo getSecurity() {
		return security;
	}

	/**
	 * @return Returns the quantity.
	 */
	int getQuantity() {
		return quantity;
	}

	/**
	 * @return Returns the price.
	 */
	double getPrice() {
		return price;
	}

	/**
	 * @return Returns the orderId.
	 */
	String getOrderId() {
		return orderId;
	}

	/**
	 * @return Returns the symbolText.
	 */
	String getSymbolText() {
		return symbolText;
	}

	/**
	 * @return Returns the side.
	 */
	Side getSide() {
		return side;
	}

	/**
	 * @param security
	 *            The security to set.
	 */
	void setSecurity(jfix.ContractInfo security) {
		this.security = security;
	}

	/**
	 * @param quantity
	 *            The quantity to set.
	 */
	void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * @param price
	 *            The price to set.
	 */
	void setPrice(double price) {
		this.price = price;
	}

	/**
	 * @param orderId
	 *            The orderId to set.
	 */
	void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * @param symbolText
	 *            The symbolText to set.
	 */
	void setSymbolText(String symbolText) {
		this.symbolText = symbolText;
	}

	/**
	 * @param side
	 *            The side to set.
	 */
	void setSide(Side side) {
		this.side = side;
	}

	/**
	 * @param account
	 *            The account to set.
	 */
	void setAccount(String account) {
		this.account = account;
	}

	/**
	 * @param exchange
	 *            The exchange to set.
	 */
	void setExchange(String exchange) {
		this.exchange = exchange;
	}

	/**
	 * @param handlingCode
	 *            The handlingCode to set.
	 */
	void setHandlingCode(int handlingCode) {
		this.handlingCode = handlingCode;
	}

	/**
	 * @param fills
	 *            The fills to set.
	 */
	void setFills(ArrayList fills) {
		this.fills = fills;
	}

	void setDestination(String destination) {
		this.destination = destination;
	}

	void setTime(TimeStamp time) {
		this.time = time;
	}

	void setParentId(long parentId) {
		this.parentId = parentId;
	}

	/**
	 * @param editMode 1 when the edit sets the quantity to 0, 2 for any other quantity
	 */
	void setEditMode(int editMode) {
		this.editMode = editMode;
	}

	/**
	 * The leg prices of a combo edit become the fill records: one per leg, with its quantity and
	 * price.
	 */
	void setLegs(LegTableModel legs) {
		ArrayList records = new ArrayList();
		for (Iterator items = legs.iterator(); items.hasNext();) {
			LegRow leg = (LegRow) items.next();
			records.add(new FillRecord(leg.getQuantity(), leg.getPrice()));
		}
		this.fills = records;
	}

	public FixOrderMessage() {
		super('8');
	}

	@Override
	public void writeFields(StringBuffer sb) {
		// security and side must be set before writing; if either is null, this method throws
		// NullPointerException.
		addField(sb, 11, security.getText());
		addField(sb, 32, quantity);
		addField(sb, 31, price);
		addField(sb, 6004, orderId);
		addField(sb, 1, account);
		// symbolText is written under two tags.
		addField(sb, 207, symbolText);
		addField(sb, 100, symbolText);
		addField(sb, 60, side.getCode());
		addField(sb, 19, exchange);
		addField(sb, 20, handlingCode);
		if (destination != null) addField(sb, 6080, destination);
		if (time != null) addField(sb, 6081, time.format());
		if (parentId != 0) {
			addField(sb, 6082, String.valueOf(parentId));
			addField(sb, 6083, editMode);
		}
		// Null fills omit both the count and the records, while an empty list writes a count of 0.
		if (fills == null) return;
		addField(sb, 6079, fills.size());

		for (Iterator items = fills.iterator(); items.hasNext();) {
			FillRecord.appendTo((FillRecord) items.next(), sb);
		}
	}
}
