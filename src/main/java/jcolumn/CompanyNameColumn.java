/*
 * Contract-details column that shows the company name. The constructor passes 63 and 1035 as field
 * and id, and init always passes 63 on, ignoring its id argument, before setting the header and
 * tooltip.
 */
package jcolumn;

import jclient.AppContext;
import jclient.ContractDetails;

import ji18n.Language;

import mivalia.DontObfuscate;

public class CompanyNameColumn extends ContractDetailsColumn implements DontObfuscate {

    public CompanyNameColumn() {
        super( 63, 1035);
    }

    @Override public void init( AppContext client, Layout layout, int id) {
        super.init( client, layout, 63);
        m_header = trader.common.tag.Tags.COMPANY_NAME.getText();
        m_tooltip = Language.get( "Company_Name_Tip");
    }

    @Override
    protected String textFor( ContractDetails details) {
        return details.getCompanyName();
    }
}
