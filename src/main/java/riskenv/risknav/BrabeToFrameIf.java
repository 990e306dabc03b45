package riskenv.risknav;

import java.beans.PropertyVetoException;

import riskenv.ia.BrabeToIf;

/**
 * The internal frame that shows a portfolio analysis on the risk desktop.
 */
public interface BrabeToFrameIf {
	BrabeToIf getAnalysis();

	/** Notes that the user has edited a position of the analysis. */
	void markPositionEdited();

	boolean isIcon();

	void setIcon(boolean icon) throws PropertyVetoException;

	void setSelected(boolean selected) throws PropertyVetoException;

	void moveToFront();

	void setVisible(boolean visible);
}
