package pelbetec;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.ChartLogWriter;
import jutils.ChartLogWriter.DebugArea;

/**
 * The chart debug log levels: one choice per area of the chart code, which sets the level that
 * area logs at (ChartLogWriter) as soon as it is chosen.
 */
class ChartDebugDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    static final Level[] LEVELS = { Level.OFF, Level.SEVERE, Level.WARNING, Level.INFO, Level.FINE, Level.FINER,
            Level.FINEST, Level.ALL };

    ChartDebugDialog(Frame owner) {
        super(owner, "Chart debug", false);
        DebugArea[] areas = DebugArea.values();
        JPanel levels = new JPanel(new GridLayout(areas.length, 2, 4, 4));
        for (int i = 0; i < areas.length; i++) {
            levels.add(new JLabel(areas[i].name()));
            levels.add(createChoice(areas[i]));
        }
        JButton close = new JButton("Close");
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(close);
        getContentPane().add(levels, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    /** The choice of the area's level, showing the level it logs at now. */
    static JComboBox createChoice(final DebugArea area) {
        final JComboBox choice = new JComboBox(LEVELS);
        choice.setSelectedItem(ChartLogWriter.getLevel(area));
        choice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ChartLogWriter.setLevel(area, (Level) choice.getSelectedItem());
            }
        });
        return choice;
    }
}
