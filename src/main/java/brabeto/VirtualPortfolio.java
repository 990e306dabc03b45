/*
 * Portfolio of the virtual account type with a renameable name and an optional file, tracking by
 * contract id which positions were added or had their size changed so callers can ask whether any
 * or a given one was edited.
 */
package brabeto;

import java.io.File;
import java.util.HashSet;

import jalrotor.AccountType2;

import riskenv.ia.VirtualPortfolioIf;

/**
 * Virtual portfolio class
 */
public class VirtualPortfolio extends PortfolioBase implements VirtualPortfolioIf {

    VirtualPortfolio() {
        this("");
    }

    VirtualPortfolio(String s) {
        super(AccountType2.VIRTUAL);

        name = s;

        file = null;
    }

    @Override
    public boolean isReal() {
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String s) {
        String oldName = name;
        // Only a real change renames and calls portfolioRenamed with the previous name.
        if (!name.equals(s)) {
            oldName = name;
            name = s;
            Message.getInstance().portfolioRenamed(oldName);
        }
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean hasPositionEdited() {
        return !editedPositions.isEmpty();
    }

    public boolean isPositionEdited(int i) {
        return editedPositions.contains(new Integer(i));
    }

    public void clearPositionEdited() {
        editedPositions.clear();
    }

    public void editPositionSize(int i, int j) {
        ExpandRequest AnalysisEvent = getPosition(i);
        if (AnalysisEvent == null)
            return;
        int size = AnalysisEvent.getSize();
        // An unchanged size is a no-op: the position is neither marked edited nor updated.
        if (size != j) {
            AnalysisEvent.setSize(j);
            editedPositions.add(new Integer(i));
            updatePosition(AnalysisEvent);
        }
    }

    @Override
    public void addPosition(ExpandRequest AnalysisEvent) {
        // Every added position is marked edited before the base class stores it.
        editedPositions.add(AnalysisEvent.getConid());
        super.addPosition(AnalysisEvent);
    }

    @Override
    protected int compareSizes(double d1, double d2) {
        // Returns 0 when sizes match, 1 when only d1 is -2147483648 (Integer.MIN_VALUE), 2 when
        // only d2 is, and 3 when neither is but they differ; for example (5, 7) gives 3.
        int i = 0;
        if (d1 == -2147483648D) {
            if (d2 != -2147483648D)
                i = 1;
        } else if (d2 == -2147483648D)
            i = 2;
        else if (d1 != d2)
            i = 3;
        return i;
    }

    private String name;
    private File file;
    private HashSet editedPositions = new HashSet();
}
