package feature.rss.styled;

import java.awt.Font;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import brabeto.Update;

import jclient.Instrument2;

import jutils.Formats;

/**
 * The header of a contract in the styled news: its description and, once its market data came,
 * its last price and the time of that data.
 */
class NewsSource extends JPanel {

    private final JLabel title = new JLabel();
    private final JLabel quote = new JLabel();
    private Instrument2 instrument;

    public NewsSource() {
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        setOpaque(false);
        title.setFont(title.getFont().deriveFont(Font.BOLD));
        add(title);
        add(quote);
    }

    /** Shows the contract. */
    public void load(Instrument2 instrument) {
        this.instrument = instrument;
        title.setText(instrument.getDescription() + "  ");
    }

    /** Shows the last price of the data and their time; no data leave the quote blank. */
    public void load(Update data) {
        if (data == null || data.getInstrument() == null) {
            quote.setText("");
            return;
        }
        quote.setText(data.getInstrument().getQuote().getLast() + "  " + Formats.date(new Date(data.getTime())));
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public String getQuoteText() {
        return quote.getText();
    }
}
