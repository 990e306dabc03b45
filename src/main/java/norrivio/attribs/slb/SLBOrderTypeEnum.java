package norrivio.attribs.slb;

/**
 * The kinds of stock borrow and lend orders: a position (a loan) and the steps of repricing it.
 */
public enum SLBOrderTypeEnum {
	POSITION(0),
	REPRICE(1),
	REPRICE_ACCEPT(2),
	REPRICE_REJECT(3);

	private final int m_fixValue;

	private SLBOrderTypeEnum(int fixValue) {
		m_fixValue = fixValue;
	}

	/**
	 * The value of the type in order messages.
	 */
	public int fixValue() {
		return m_fixValue;
	}

	/**
	 * True for an order that is no stock borrow and lend order.
	 */
	public static boolean isNull(SLBOrderTypeEnum type) {
		return type == null;
	}
}
