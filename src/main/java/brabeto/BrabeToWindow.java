package brabeto;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import ji18n.Language;

import riskenv.ia.BrabeToIf;

import trader.common.factory.ManagedWindow;

/**
 * The window of a portfolio analysis: a desktop for the analysis's frames. The analysis starts its
 * work (init) when the window is first shown. Closing the window hides it; the workspace disposes
 * of it.
 */
public class BrabeToWindow extends JFrame implements ManagedWindow
{
    private static final long serialVersionUID = 1L;

    private final BrabeToIf brabeTo;
    private boolean started;

    public BrabeToWindow(BrabeToIf brabeTo)
    {
        super(Language.get("Portfolio_Analytics_Workspace"));
        this.brabeTo = brabeTo;
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setContentPane(new JDesktopPane());
        setSize(900, 600);
        setLocationByPlatform(true);
    }

    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (visible && !started)
        {
            started = true;
            brabeTo.init();
        }
    }
}
