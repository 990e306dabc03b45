package jclient;

import feature.company.CompanyDetails;

/**
 * What is known of the company behind a contract: its name, industry, category and subcategory.
 * Fields that have not arrived are null.
 */
public class ContractDetails {

    private final int conId;
    private String companyName;
    private String industry;
    private String category;
    private String subCategory;
    private String uid;

    public ContractDetails(int conId) {
        this.conId = conId;
    }

    public int getConId() { return conId; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String name) { companyName = name; }
    public String getIndustry() { return industry; }
    public void setIndustry(String industry) { this.industry = industry; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getSubCategory() { return subCategory; }
    public void setSubCategory(String subCategory) { this.subCategory = subCategory; }

    /** The id the details are kept under for a trading account (the account's id and the symbol). */
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }

    /** The company as a details query answers it; fields that have not arrived are null. */
    public CompanyDetails getCompanyDetails() {
        return new CompanyDetails(companyName, industry, category, subCategory);
    }

    /** Takes over the company of a details answer. */
    public void setCompanyDetails(CompanyDetails details) {
        companyName = details.getCompanyName();
        industry = details.getIndustry();
        category = details.getCategory();
        subCategory = details.getSubCategory();
    }

    /** Whether the company's name has arrived. */
    public boolean isLoaded() {
        return companyName != null;
    }
}
