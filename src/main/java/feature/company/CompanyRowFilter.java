package feature.company;

/**
 * Decides which company rows the table shows.
 */
public interface CompanyRowFilter {

	boolean accepts(CompanyRow row);
}
