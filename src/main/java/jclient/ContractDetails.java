package jclient;

import feature.company.CompanyDetails;

import jfix.InstrumentType;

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
    private final InstrumentType type;
    private final String expiry;

    public ContractDetails(int conId) {
        this(conId, null, "");
    }

    /** The details of the contract with its type and expiry ("" for none). */
    public ContractDetails(int conId, InstrumentType type, String expiry) {
        this.conId = conId;
        this.type = type == null ? InstrumentType.UNKNOWN : type;
        this.expiry = expiry == null ? "" : expiry;
    }

    public int getConId() { return conId; }

    /** The type of the contract; UNKNOWN where it is not known. */
    public InstrumentType getType() { return type; }

    /** The expiry of the contract as yyyyMMdd (or yyyyMM); "" for none. */
    public String getExpiry() { return expiry; }

    private double priceMagnifier = 1;

    /** The factor the contract's prices are quoted magnified by (FIX tag 6604 of its executions); 1 where they are not. */
    public double getPriceMagnifier() { return priceMagnifier; }
    public void setPriceMagnifier(double magnifier) { priceMagnifier = magnifier == 0 || magnifier == Double.MAX_VALUE ? 1 : magnifier; }

    /** The calendar that names the contract month of an expiry. */
    public ExpiryCalendar getExpiryCalendar() { return new ExpiryCalendar(); }

    /** The contract months of expiries. */
    public static class ExpiryCalendar {
        /** The contract month (yyyyMM) of the expiry; an expiry shorter than that is its own. */
        public String resolve(String expiry) {
            return expiry == null || expiry.length() < 6 ? expiry : expiry.substring(0, 6);
        }
    }

    /** Where the news of the contract comes from. */
    public NewsSource getNewsSource() { return new NewsSource(); }

    /** Where the news of the contract comes from. */
    public class NewsSource {
        /** Outside news pages are looked up by the company, so they are there once its name came. */
        public boolean hasExternalNews() { return isLoaded(); }
    }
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
