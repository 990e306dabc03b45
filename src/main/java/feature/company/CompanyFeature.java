package feature.company;

import jclient.AppContext;

/**
 * The search by company name. It is offered while the session has a company search service.
 */
public class CompanyFeature {

	private static final CompanyFeature INSTANCE = new CompanyFeature();

	public static CompanyFeature getInstance() {
		return INSTANCE;
	}

	private CompanyFeature() {
	}

	public boolean isEnabled() {
		AppContext context = AppContext.getInstance();
		return context != null && context.getServices() != null
				&& context.getServices().getCompanySearch() != null;
	}
}
