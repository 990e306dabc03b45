package jclient;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;

import ji18n.Language;

/**
 * The clock mark of the main window: it glows while an order condition on the time has been met
 * (MainWinTriggerable).
 */
public class ClockIcon extends JLabel {

    /** The colour of the glow. */
    static final Color GLOW = new Color(255, 220, 80);

    private boolean glowing;

    /** The mark is a blank square (its art is not in the client), coloured while it glows. */
    public ClockIcon() {
        setPreferredSize(new Dimension(16, 16));
        setOpaque(false);
        setToolTipText(Language.get("Time_conditions"));
    }

    public void setGlow(boolean glow) {
        glowing = glow;
        setOpaque(glow);
        setBackground(glow ? GLOW : null);
        repaint();
    }

    public boolean isGlowing() {
        return glowing;
    }
}
