package norrivio.attribs.blotter;

/**
 * What an order that came in from the order management system is kept as in the blotter. It is
 * kept in the order's attributes next to its id and source.
 */
public enum OmsContainer {
	/**
	 * A ticket of the blotter, which the user works into orders.
	 */
	TICKET
}
