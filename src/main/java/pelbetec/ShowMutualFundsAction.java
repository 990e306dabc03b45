package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.TreeSet;

import javax.swing.SwingUtilities;

import belvalio.MutualFundDlg;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jfix.FundUpdateRequest;
import jfix.InstrumentType;

/**
 * Opens the mutual fund picker. The server is first asked for the mutual funds; the families of
 * the funds it answers with are the families the picker offers, in alphabetical order.
 */
public class ShowMutualFundsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowMutualFundsAction INSTANCE = new ShowMutualFundsAction();

    public ShowMutualFundsAction() {
        super("Mutual_Funds");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        FundUpdateRequest request = new FundUpdateRequest();
        request.setSymbol("");
        request.setInstrumentType(InstrumentType.MUTUAL_FUND);
        context.sendRequest(request, new FamiliesHandler());
    }

    /**
     * The fund families of the contracts, each once, in alphabetical order; contracts without a
     * family are left out.
     */
    static ArrayList familiesOf(DefList contracts) {
        TreeSet families = new TreeSet();
        for (int i = 0; i < contracts.size(); i++) {
            String family = ((Contract) contracts.get(i)).getGroupName();
            if (family != null && family.length() > 0) {
                families.add(family);
            }
        }
        return new ArrayList(families);
    }

    /**
     * Opens the picker on the Swing thread with the families of the answer.
     */
    static class FamiliesHandler implements SelectionHandler {
        public void handle(SecurityDefinition result, AppContext context, UpdateContext update) {
            final ArrayList families = familiesOf(result.getContracts());
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    MutualFundDlg dialog = MutualFundDlg.create(families);
                    if (dialog != null) {
                        dialog.setVisible(true);
                    }
                }
            });
        }
    }
}
