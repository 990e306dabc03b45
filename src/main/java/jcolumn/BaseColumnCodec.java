/*
 * Abstract column codec that passes its name up with a null second argument.
 */
package jcolumn;

public abstract class BaseColumnCodec extends ColumnCodec {

	public BaseColumnCodec(String codecName) {
		super(codecName, null);
	}
}
