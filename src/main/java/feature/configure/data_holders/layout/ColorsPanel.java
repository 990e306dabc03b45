package feature.configure.data_holders.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jcolumn.Layout;

import ji18n.Language;

import veldaren.plaf.Theme;

/**
 * The colors tab of a layout section: whether the layout uses colors of its own, and its text and
 * background colors. Changes are kept in the panel until onOK stores them in the layout; reload
 * shows the layout's colors again. Colors are handed out as {foreground, background}.
 */
public class ColorsPanel extends JPanel {

    private final Layout m_layout;
    private final boolean m_allowEdit;
    private final JCheckBox m_customBox = new JCheckBox(Language.get("Use_custom_colors"));
    private final JButton m_foregroundButton = new JButton(Language.get("Text_color"));
    private final JButton m_backgroundButton = new JButton(Language.get("Background_color"));
    private final JLabel m_preview = new JLabel(Language.get("Sample"));
    private Color m_foreground;
    private Color m_background;

    /**
     * @param allowEdit   the colors may be changed
     * @param allowSelect the choice between custom and default colors may be changed
     */
    public ColorsPanel(Layout layout, boolean allowEdit, boolean allowSelect) {
        super(new GridLayout(0, 1));
        m_layout = layout;
        m_allowEdit = allowEdit;
        m_customBox.setEnabled(allowSelect);
        m_customBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateState();
            }
        });
        m_foregroundButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Color color = JColorChooser.showDialog(ColorsPanel.this, m_foregroundButton.getText(), m_foreground);
                if (color != null) {
                    m_foreground = color;
                    updateState();
                }
            }
        });
        m_backgroundButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Color color = JColorChooser.showDialog(ColorsPanel.this, m_backgroundButton.getText(), m_background);
                if (color != null) {
                    m_background = color;
                    updateState();
                }
            }
        });
        m_preview.setOpaque(true);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(m_foregroundButton);
        buttons.add(m_backgroundButton);
        buttons.add(m_preview);
        add(m_customBox);
        add(buttons);
        reload();
    }

    /** The colors of a layout without colors of its own: the current theme's. */
    public Color[] getDefaultColors() {
        return new Color[] { Theme.getCurrent().getForeground(), Theme.getCurrent().getTableBackground() };
    }

    /** The colors chosen in the panel; a color not chosen is the default one. */
    public Color[] getCustomColors() {
        Color[] defaults = getDefaultColors();
        return new Color[] { m_foreground != null ? m_foreground : defaults[0],
                m_background != null ? m_background : defaults[1] };
    }

    /** The colors the layout shows with what is entered now. */
    public Color[] getColors() {
        return m_customBox.isSelected() ? getCustomColors() : getDefaultColors();
    }

    /** Shows the layout's colors. */
    public void reload() {
        m_customBox.setSelected(m_layout.hasCustomColors());
        m_foreground = m_layout.getForeground();
        m_background = m_layout.getBackground();
        updateState();
    }

    /** Stores the colors in the layout; default colors clear the layout's own. */
    public void onOK() {
        if (m_customBox.isSelected()) {
            Color[] colors = getCustomColors();
            m_layout.setColors(colors[0], colors[1]);
        } else {
            m_layout.setColors(null, null);
        }
    }

    private void updateState() {
        boolean editable = m_allowEdit && m_customBox.isSelected();
        m_foregroundButton.setEnabled(editable);
        m_backgroundButton.setEnabled(editable);
        Color[] colors = getColors();
        m_preview.setForeground(colors[0]);
        m_preview.setBackground(colors[1]);
    }
}
