package jfix;

/**
 * Asks for the companies whose name matches a text: the id (320) and priority (321), the name
 * (6058, the field the answer describes each company in), and 6320=1 when all matches are
 * wanted. The answer is a CompanySearchResponse with the same id.
 */
public class CompanySearchRequest extends BaseRequest {

	private final String name;

	public CompanySearchRequest(String name, boolean allMatches) {
		super(ParserBase.newRequestId("CompanySearch"));
		this.name = name;
		setFlagged(allMatches);
	}

	public String getRequestId() {
		return text;
	}

	public String getName() {
		return name;
	}

	@Override
	public void encode(StringBuffer buf) {
		encodeHeader(buf);
		appendTag(buf, 6058, name);
	}
}
