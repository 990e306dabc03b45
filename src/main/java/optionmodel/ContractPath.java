package optionmodel;

/**
 * The path of a contract in a risk tree, "group/.../conid": the last element is its conid.
 */
public class ContractPath {

	public final String path;

	public final int conid;

	/**
	 * Throws NumberFormatException when the last element is not a whole number.
	 */
	public ContractPath(String path) {
		this.path = path;
		int slash = path.lastIndexOf('/');
		this.conid = Integer.parseInt(path.substring(slash + 1).trim());
	}

	@Override
	public String toString() {
		return path;
	}
}
