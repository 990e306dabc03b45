package jalrorio;

import jalrorio.order.LegVolatilities;
import jalrorio.proxy.ProxyBase;

import jfix.InstrumentType;

import trader.common.data.Security;

/**
 * An order for a combination chosen from a menu: the view of the combination's context, the
 * panel and security it was chosen on, and the security type and re-flag choice of the menu item.
 * The legs' volatilities are kept once the combination contract is known.
 */
public class ComboOrder {
    private final ComboView view;
    private final Object panel;
    private final Security security;
    private InstrumentType secType;
    private boolean reflag;
    private LegVolatilities legVolatilities;

    public ComboOrder(Context context, ProxyBase proxy, Object panel, Security security) {
        this.view = new ComboView(context, proxy);
        this.panel = panel;
        this.security = security;
    }

    /** The display of the combination's view. */
    public ComboView.Display getView() {
        return view.getDisplay();
    }

    public ComboView getComboView() {
        return view;
    }

    public Object getPanel() {
        return panel;
    }

    public Security getSecurity() {
        return security;
    }

    public InstrumentType getSecType() {
        return secType;
    }

    public void setSecType(InstrumentType secType) {
        this.secType = secType;
    }

    public boolean isReflag() {
        return reflag;
    }

    public void setReflag(boolean reflag) {
        this.reflag = reflag;
    }

    /** The legs' volatilities; null while the combination contract is unknown. */
    public LegVolatilities getLegVolatilities() {
        if (legVolatilities == null && view.getContract() != null) {
            legVolatilities = new LegVolatilities(view.getContract());
        }
        return legVolatilities;
    }
}
