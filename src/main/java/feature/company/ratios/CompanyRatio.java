package feature.company.ratios;

/**
 * One ratio of a company's fundamentals: its token, as the server and the scanner filters name it,
 * and its value.
 */
public class CompanyRatio extends RatioValue {

	private final String token;

	public CompanyRatio(String token, String value) {
		super(value, null);
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	/**
	 * The ratio of the token among the fundamentals received last; null when there are none or they
	 * hold no such ratio.
	 */
	public static CompanyRatio find(String token) {
		RatioSet latest = CompanyRatios.getInstance().getLatest();
		return latest == null ? null : latest.get(token);
	}
}
