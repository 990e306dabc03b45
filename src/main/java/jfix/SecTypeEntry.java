package jfix;

/**
 * One security type of a selection list, with its shown name.
 */
public class SecTypeEntry {

	private final InstrumentType type;

	public SecTypeEntry(InstrumentType type) {
		this.type = type;
	}

	public InstrumentType getType() {
		return type;
	}

	@Override
	public String toString() {
		return type.getName();
	}
}
