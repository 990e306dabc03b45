package feature.company;

import jutils.async.AsyncResult;

/**
 * The company behind a contract as a details query answers it: its name, industry, industry group
 * (category) and sector (subcategory).
 */
public class CompanyDetails implements AsyncResult {

	/** The answer of a failed query: every field empty. */
	public static final CompanyDetails EMPTY = new CompanyDetails("", "", "", "");

	private final String companyName;
	private final String industry;
	private final String category;
	private final String subCategory;

	public CompanyDetails(String companyName, String industry, String category, String subCategory) {
		this.companyName = companyName;
		this.industry = industry;
		this.category = category;
		this.subCategory = subCategory;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getIndustry() {
		return industry;
	}

	public String getCategory() {
		return category;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public boolean isEmpty() {
		return this == EMPTY;
	}

	@Override
	public String toString() {
		return companyName;
	}
}
