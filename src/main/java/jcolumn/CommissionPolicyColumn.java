/*
 * Enum column for the commission-policy attribute, shown with the combo renderer and required only
 * when the client has commission policy enabled.
 */
package jcolumn;

import norrivio.attribs.CommissionPolicy;

import ji18n.Language;

class CommissionPolicyColumn extends EnumColumn {

    public CommissionPolicyColumn() {
        super( CommissionPolicy.INSTANCE, CandlestickRenderer.COMBO);
        m_tooltip = Language.get( "Column_Tip_47");
    }

    @Override
    public boolean isRequired() {
        return getClient().isCommissionPolicyEnabled();
    }
}
