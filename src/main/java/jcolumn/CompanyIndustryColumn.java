/*
 * Contract-details column that shows the company industry. The constructor passes 78 and 1068 as
 * field and id, and init always passes 78 on, ignoring its id argument, before setting the header
 * and tooltip.
 */
package jcolumn;

import jclient.AppContext;
import jclient.ContractDetails;

import ji18n.Language;

import mivalia.DontObfuscate;

public class CompanyIndustryColumn extends ContractDetailsColumn implements DontObfuscate {

    public CompanyIndustryColumn() {
        super( 78, 1068);
    }

    @Override public void init( AppContext client, Layout layout, int id) {
        super.init( client, layout, 78);
        m_header = trader.common.tag.Tags.COMPANY_INDUSTRY.getText();
        m_tooltip = Language.get( "Company_Industry_Tip");
    }

    @Override
    protected String textFor( ContractDetails details) {
        return details.getIndustry();
    }
}
