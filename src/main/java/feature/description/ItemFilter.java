package feature.description;

/**
 * Decides which entries of a description are shown.
 */
public interface ItemFilter {

	/** Every entry is shown. */
	public static final ItemFilter ALL = new ItemFilter() {
		public boolean accepts(DescriptionEntry entry) {
			return true;
		}
	};

	/**
	 * Returns false if the entry should be hidden from the user.
	 */
	public boolean accepts(DescriptionEntry entry);
}
