package brabeto;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.WindowConstants;

import jutils.AdjustmentSettings;

import riskenv.ia.BrabeToIf;

/**
 * The portfolio analysis window: a desktop with one internal frame per analysed portfolio, and a
 * Windows menu that lists them by portfolio name. It opens with the frame of the single selected
 * account (the default account's model); closing the window hides it until it is shown again.
 */
public class MarketDepthHotkey extends JFrame {

    private static final long serialVersionUID = 1L;

    private final JDesktopPane desktop = new JDesktopPane();

    /** The internal frames, by the portfolio they show */
    private final Map frames = new HashMap();

    /** The name under which each frame is listed in the Windows menu */
    private final Map listedNames = new HashMap();

    private final WindowsMenu windowsMenu = new WindowsMenu(this);

    private final BrabeToIf analysis;

    public MarketDepthHotkey(BrabeToIf analysis) {
        super("Portfolio Analysis");
        this.analysis = analysis;
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        JMenuItem singleItem = new JMenuItem("Close Single Selected TWS Account...");
        singleItem.addActionListener(new PortfolioMenuListener(this, singleItem));
        JMenu portfolioMenu = new JMenu("Portfolio");
        portfolioMenu.add(singleItem);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(portfolioMenu);
        menuBar.add(windowsMenu.menu);
        setJMenuBar(menuBar);
        getContentPane().add(desktop, BorderLayout.CENTER);
        setSize(800, 500);
        openModel(BrabeToController.getInstance().getDefaultController());
    }

    /** The analysis the window was made for */
    public BrabeToIf getAnalysis() {
        return analysis;
    }

    /**
     * Shows the frame of the model's portfolio, made and listed in the Windows menu the first time.
     */
    public void openModel(BrabeToModel model) {
        PortfolioBase portfolio = model.getPortfolioObject();
        AnalysisFrame frame = (AnalysisFrame) frames.get(portfolio);
        if (frame == null) {
            frame = new AnalysisFrame(model);
            frames.put(portfolio, frame);
            desktop.add(frame);
            String name = portfolio.getName();
            listedNames.put(frame, name);
            windowsMenu.addWindowItem(name);
        }
        frame.setVisible(true);
        frame.moveToFront();
    }

    /**
     * Shows the frames that a start asked for: container 0 is the default account's model, 1 the
     * secondary and 2 the tertiary one (other values are left alone); the account ids of the
     * containers are only logged. The frame whose portfolio is named selectedAccount is brought
     * forward, and with showFrame the window too.
     */
    public void showAccounts(int[] containers, int[] accountIds, String selectedAccount, boolean showFrame) {
        BrabeToController controller = BrabeToController.getInstance();
        for (int i = 0; i < containers.length; i++) {
            BrabeToModel model = containers[i] == 0 ? controller.getDefaultController()
                    : containers[i] == 1 ? controller.getSecondaryController()
                    : containers[i] == 2 ? controller.getTertiaryController() : null;
            if (model == null) {
                continue;
            }
            openModel(model);
            if (accountIds != null && i < accountIds.length) {
                AdjustmentSettings.info("IAFrame shows container " + containers[i] + " for account " + accountIds[i]);
            }
        }
        for (Iterator it = frames.values().iterator(); it.hasNext();) {
            AnalysisFrame frame = (AnalysisFrame) it.next();
            if (frame.getAnalysis().getPortfolio().getName().equals(selectedAccount)) {
                frame.setVisible(true);
                frame.moveToFront();
            }
        }
        if (showFrame) {
            setVisible(true);
            toFront();
        }
    }

    /** The frame listed under the old name is listed under its portfolio's new name */
    public void portfolioRenamed(String oldName) {
        for (Iterator it = frames.values().iterator(); it.hasNext();) {
            AnalysisFrame frame = (AnalysisFrame) it.next();
            String newName = frame.getAnalysis().getPortfolio().getName();
            if (oldName.equals(listedNames.get(frame)) && !oldName.equals(newName)) {
                windowsMenu.removeWindowItem(oldName);
                windowsMenu.addWindowItem(newName);
                listedNames.put(frame, newName);
                frame.setTitle(newName);
                return;
            }
        }
    }

    /** The internal frames of the window, by the portfolio they show */
    static Map framesOf(MarketDepthHotkey window) {
        return window.frames;
    }

    static JDesktopPane desktopOf(MarketDepthHotkey window) {
        return window.desktop;
    }
}
