package jalrotor;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.Updatable;

/**
 * Shows the current value of an instrument, such as an index, in a label; it follows the
 * instrument's market data from the start, so the first value that arrives is shown.
 */
@SuppressWarnings("serial")
public class ValueDisplay extends JPanel implements Updatable {
    private final Instrument2 instrument;
    private final JLabel valueLabel = new JLabel(" ");

    public ValueDisplay(String title, Instrument2 instrument) {
        super(new BorderLayout(4, 0));
        this.instrument = instrument;
        add(new JLabel(title), BorderLayout.WEST);
        add(valueLabel, BorderLayout.CENTER);
        SwingUtilities.invokeLater(new ValueRefreshTask(this));
    }

    /** The market data changed: the label is brought up to date on the event thread. */
    public void update2(ObserverRegistry registry) {
        SwingUtilities.invokeLater(new ValueRefreshTask(this));
    }

    static Instrument2 getInstrument(ValueDisplay display) {
        return display.instrument;
    }

    static JLabel getValueLabel(ValueDisplay display) {
        return display.valueLabel;
    }
}
