package brabeto;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import ji18n.Language;

import riskenv.ia.BrabeToIf;
import riskenv.ia.PortfolioIf;

import trader.common.factory.ManagedWindow;

/**
 * The window of a portfolio analysis: a desktop for the analysis's frames, titled with the name
 * of the analysed portfolio. The analysis is started by its loader before it is shown. Closing the
 * window hides it; the workspace disposes of it.
 */
public class BrabeToWindow extends JFrame implements ManagedWindow
{
    private static final long serialVersionUID = 1L;

    public BrabeToWindow(BrabeToIf brabeTo)
    {
        super(titleOf(brabeTo));
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setContentPane(new JDesktopPane());
        setSize(900, 600);
        setLocationByPlatform(true);
    }

    private static String titleOf(BrabeToIf brabeTo)
    {
        String title = Language.get("Portfolio_Analytics_Workspace");
        PortfolioIf portfolio = brabeTo.getPortfolio();
        return portfolio == null ? title : title + " - " + portfolio.getName();
    }
}
