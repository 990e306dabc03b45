package jfix;

import talrenex.Execution;

/**
 * Which executions a window shows: those of one account and one symbol; an empty value shows
 * all.
 */
public class ExecutionFilter {

	private final String account;
	private final String symbol;

	public ExecutionFilter(String account, String symbol) {
		this.account = account;
		this.symbol = symbol;
	}

	public String getAccount() { return account; }
	public String getSymbol() { return symbol; }

	private static boolean fits(String wanted, String value) {
		return wanted == null || wanted.length() == 0 || wanted.equalsIgnoreCase(value);
	}

	public boolean accepts(Execution execution) {
		return fits(account, execution.getAccount()) && fits(symbol, execution.getSymbol());
	}
}
