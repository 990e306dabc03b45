package jtoolbar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ji18n.Language;

/**
 * A toolbar entry: a panel holding one button that runs an action. The button
 * shows the icon, its tooltip is the translated text; a plain button is drawn
 * flat, raised while the mouse is over it and sunken while pressed.
 */
public class ToolbarButton extends JPanel implements ToolBarEntry, ActionListener {

    private final AbstractButton button;

    private Color gradientBegin;
    private Color gradientEnd;

    public ToolbarButton(Action action) {
        this(action, null, null, null);
    }

    /**
     * @param tooltip tooltip key or text, translated through Language
     */
    public ToolbarButton(Action action, Icon icon, String tooltip) {
        this(action, icon, tooltip, null);
    }

    /**
     * @param text text shown beside the icon, or null for none
     */
    public ToolbarButton(Action action, Icon icon, String tooltip, String text) {
        this(new JButton(), action, icon, tooltip, text);
    }

    protected ToolbarButton(AbstractButton button, Action action, Icon icon, String tooltip, String text) {
        super(new BorderLayout());
        setOpaque(false);
        this.button = button;
        if (action != null) {
            button.setAction(action);
        }
        if (icon != null) {
            button.setIcon(icon);
        }
        button.setText(text);
        if (tooltip != null && tooltip.length() > 0) {
            button.setToolTipText(Language.get(tooltip));
        }
        button.setFocusable(false);
        button.setContentAreaFilled(false);
        if (button instanceof JButton) {
            button.setBorder(ButtonBorder.FLAT);
            button.getModel().addChangeListener(new BorderTracker());
        }
        add(button, BorderLayout.CENTER);
    }

    public AbstractButton getButton() {
        return button;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    public void setText(String text) {
        button.setText(text);
    }

    public void setToolTipText(String text) {
        button.setToolTipText(text);
    }

    public void setSelected(boolean selected) {
        button.setSelected(selected);
    }

    public boolean isSelected() {
        return button.isSelected();
    }

    public void setGradientBegin(Color color) {
        gradientBegin = color;
        repaint();
    }

    public void setGradientEnd(Color color) {
        gradientEnd = color;
        repaint();
    }

    /**
     * Runs the action of the button, if it is enabled.
     */
    public void actionPerformed(ActionEvent e) {
        Action action = button.getAction();
        if (action != null && action.isEnabled()) {
            action.actionPerformed(e);
        }
    }

    /**
     * Detaches the action, so the button no longer follows it.
     */
    public void release() {
        button.setAction(null);
    }

    protected void paintComponent(Graphics g) {
        if (gradientBegin != null && gradientEnd != null) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setPaint(new GradientPaint(0, 0, gradientBegin, 0, getHeight(), gradientEnd));
            g2.fillRect(0, 0, getWidth(), getHeight());
        }
        super.paintComponent(g);
    }

    /**
     * Draws the button raised under the mouse and sunken while pressed or selected.
     */
    private class BorderTracker implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            if (button.getModel().isPressed() || button.isSelected()) {
                button.setBorder(ButtonBorder.SUNKEN);
            } else if (button.getModel().isRollover()) {
                button.setBorder(ButtonBorder.RAISED);
            } else {
                button.setBorder(ButtonBorder.FLAT);
            }
        }
    }
}
