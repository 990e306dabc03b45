/*
 * Answers each DataRow query by forwarding to the wrapped FxOrderRow's security, fetched again on
 * every call. Only getPriceText changes the value, by passing the price through the row's
 * adjustPrice before formatting.
 */
package feature.fx.order;

import jfix.FixOrderState;
import jfix.TrailingKey;

import trader.common.data.table.DataRow;

/** implements the DataRow part of FxOrderRow */
class OrderRowAdapter implements DataRow {
	final FxOrderRow row;

	OrderRowAdapter(FxOrderRow row) {
		this.row = row;
	}
	
	@Override
	public String getSymbol() {
		return row.getSecurity().getSymbol();
	}
	
	@Override
	public double getLastPrice() {
		return row.getSecurity().getLastPrice();
	}
	
	public String getStatus() {
		return row.getSecurity().getStatusText();
	}
	
	@Override
	public int getOpenQuantity() {
		return row.getSecurity().getOpenQuantity(); 
	}
	
	@Override
	public String getAccount() {
		return row.getSecurity().getAccount();
	}
	
	/**
	 * The security formats the price after adjustPrice, so cells other than ACTION format the
	 * reciprocal rather than the raw price.
	 */
	@Override
	public String getPriceText() {
		return row.getSecurity().formatPrice(row.adjustPrice(row.getSecurity().getPrice())); 
	}
	
	@Override
	public String describeSide(boolean isBorrow) {
		return row.getSecurity().describeSide(isBorrow); 
	}
	
	@Override
	public String getOrderId() {
		// The security's order id is converted to text with String.valueOf.
		return String.valueOf(row.getSecurity().getOrderId()); 
	}
	
	@Override
	public boolean isActive() {
		return row.getSecurity().isActive();
	}
	
	@Override
	public String getExchange() {
		return row.getSecurity().getExchange(); 
	}
	
	@Override
	public char getSideChar() {
		return row.getSecurity().getSideChar(); 
	}
	
	@Override
	public FixOrderState getFixState() {
		return row.getSecurity().getFixState(); 
	}
	
	@Override
	public String getComment() {
		// Filled from the security's order reference.
		return row.getSecurity().getOrderRef(); 
	}
	
	@Override
	public String getClientId() {
		return row.getSecurity().getClientId(); 
	}
	
	@Override
	public int getLeavesQuantity() {
		return row.getSecurity().getLeavesQuantity(); 
	}

	@Override
	public TrailingKey getTrailingKey() {
		return row.getSecurity().getTrailingKey();
	}

	/**
	 * Writes straight through to the security, so the row keeps no trailing key of its own.
	 */
	@Override
	public void setTrailingKey(TrailingKey trailingKey) {
		row.getSecurity().setTrailingKey(trailingKey);
	}

}
