package jfix;

/**
 * The client order id an answer refers to (field 11).
 */
public class OrderRef extends ContractInfo {

	private static final long serialVersionUID = 1L;

	public OrderRef(String text) {
		super(text);
	}
}
