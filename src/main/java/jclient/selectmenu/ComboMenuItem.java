/*
 * Menu entry for one security and instrument type under a combo title. On action it looks up a
 * combo context by title, symbol and exchange. If that context has a contract and is ready, a
 * ComboOrder is built and its view shown; otherwise a SmartRoute request with the same type and
 * reflag is submitted through the session. getKey gives the entry a key, and isDisabled reports it
 * disabled when Fields does not support the symbol.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import jclient.AppContext;
import jclient.MenuRequest;
import jclient.SmartRoute;

import jalrorio.proxy.ContractProxy;

import jfix.Fields;
import jfix.InstrumentType;

import veldaren.menu.KeyedMenuItem;

import trader.common.data.Security;

/**
 * COMBO menu item
 * <p>
 */
public class ComboMenuItem extends BaseMenuItem implements KeyedMenuItem {
    private final Security security;
    private final InstrumentType type;
    private final boolean reflag;

    private static final String COMBO_PREFIX = "COMBO";

    ComboMenuItem( MenuItemInfo info, Security s, InstrumentType type, 
            String label, boolean reflag) {
        // Passing false keeps the label exactly as given, with no disabled-title suffix.
        super(info, label, false);
        this.security = s;
        this.type = type;
        this.reflag = reflag;
    }
    
    @Override
    public void onAction(ActionEvent e)
    {
        AppContext session = AppContext.getInstance();
        jalrorio.Context ctx = session.getComboRegistry()
                .getByParts(info.getTitle(), this.security.getSymbol(),
                        this.security.getExchange());
        // All three conditions must hold. A missing context, a context without a contract, or one
        // that is not ready yet falls back to routing the request.
        if (ctx != null && ctx.getContract() != null && ctx.isReady()) {
            jalrorio.ComboOrder bi = new jalrorio.ComboOrder(ctx,
                    new ContractProxy(
                            AppContext.getMainFrame(),
                            info.getPanel()),
                    info.getPanel(), this.security);
            bi.setSecType(this.type);
            bi.setReflag(this.reflag);
            bi.getView().show(true, true);
        } else {
            MenuRequest rs = new SmartRoute(
                    info.getTitle(),
                    this.security.getSymbol(),
                    this.security.getExchange(),
                    info.getIndex());
            rs.setSecType(this.type);
            rs.setReflag(this.reflag);
            session.submitRequest(
                    info.getPanel(), 
                    rs, 
                    info.getSecurity());
        }
    }

    public String getKey()
    {
        // If the type prints as T, with symbol ABC, exchange EX and text "Buy", the key is
        // "COMBO.T ABC.EXBuy"; there is no separator before the text.
        return COMBO_PREFIX + "."+type+" " +security.getSymbol()+"."+security.getExchange()+getText();
    }

    public boolean isDisabled() {
        return !Fields.isSupported(this.security.getSymbol());
    }
}
