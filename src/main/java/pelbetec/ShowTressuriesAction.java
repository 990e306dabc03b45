package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.Locator;
import jclient.OrderActionHandler;

import jfix.FundUpdateRequest;
import jfix.InstrumentType;

/**
 * Lists the US treasury bills: the server is asked for the bills in US dollars, and the bill the
 * user picks from its answer is added where the user works.
 */
public class ShowTressuriesAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowTressuriesAction INSTANCE = new ShowTressuriesAction();

    public ShowTressuriesAction() {
        super("Treasuries");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        FundUpdateRequest request = new FundUpdateRequest();
        request.setSymbol("");
        request.setInstrumentType(InstrumentType.BILL);
        request.setCurrency("USD");
        context.sendRequest(request, new OrderActionHandler(null, new Locator(Locator.getActive() == Locator.DEFAULT ? context.getOrderDataList().indexOf(context.getCurrentPage()) : Locator.getActive().getPageId(), -1), false, context.getSecDefRequester()));
    }
}
