package brabeto;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import riskenv.ia.BrabeToIf;
import riskenv.risknav.BrabeToFrameIf;

/**
 * The internal frame of one analysed portfolio on the analysis window's desktop: the panel of its
 * positions, titled with the portfolio's name; a title that ends in " *" tells that the user edited
 * a position of it.
 */
class AnalysisFrame extends JInternalFrame implements BrabeToFrameIf {

    private static final long serialVersionUID = 1L;

    private final BrabeToModel model;

    private final BrabeToPanel panel;

    private boolean edited;

    AnalysisFrame(BrabeToModel model) {
        super(model.getPortfolioObject().getName(), true, true, true, true);
        this.model = model;
        panel = new BrabeToPanel(model.getClient(), model.getPortfolioObject());
        getContentPane().add(panel, BorderLayout.CENTER);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosed(InternalFrameEvent e) {
                panel.detach();
            }
        });
        setSize(600, 300);
    }

    public BrabeToIf getAnalysis() {
        return model;
    }

    public void markPositionEdited() {
        if (!edited) {
            edited = true;
            setTitle(getTitle() + " *");
        }
    }
}
