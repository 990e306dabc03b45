package jfix;

/**
 * A search term the server suggests with an answer, such as a related company name.
 */
public class SearchItem {

	private final String text;

	public SearchItem(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
