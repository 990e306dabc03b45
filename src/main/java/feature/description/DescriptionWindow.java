package feature.description;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import feature.liquidhours.Accumulator;
import feature.liquidhours.TradingHours;

import jclient.AppContext;
import jclient.Instrument2;

import ji18n.Language;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * The description window of a contract: its description (DescriptionBuilder) in a read-only pane,
 * shown again each time the text is rebuilt. The description lists the contract's name, symbol,
 * type and terms, exchanges, currency and ids, and its trading hours once the session has them
 * (the sessions of the next trading day), and its fundamental ratios as they come. The window takes its default size where the description
 * window settings (DescriptionWindowContent) say it fits its text.
 */
public class DescriptionWindow extends JFrame implements jclient.PageSource {
    private static final long serialVersionUID = 1L;

    private final DescriptionWindowContent content = new DescriptionWindowContent();

    public DescriptionWindow(final Instrument2 instrument) {
        super(Language.get("Description") + " - " + instrument.getDisplayName());
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        final DescriptionSection section = describe(instrument);
        final DescriptionBuilder builder = new DescriptionBuilder(instrument, section);
        final BaseMessage pane = new BaseMessage(null);
        pane.setText(shown(builder.getText()));
        getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
        builder.addListener(new Runnable() {
            public void run() {
                pane.setText(shown(builder.getText()));
            }
        });
        // the contract's ratios (its fundamentals tick) follow the description while the window is open
        new RatioProvider(builder).subscribe(new RatioGroup(builder), instrument);
        instrument.addListener(this);
        instrument.getGenericTicks().subscribe(torlerel.TorleRelRegistry.FUNDAMENTALS_TICK, this);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent e) {
                instrument.getGenericTicks().unsubscribe(torlerel.TorleRelRegistry.FUNDAMENTALS_TICK, DescriptionWindow.this);
                instrument.removeListener(DescriptionWindow.this);
            }
        });
        AppContext.getInstance().getTradingHoursCache().request(instrument, new Accumulator() {
            public void onSchedule(final TradingHours hours) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        section.addEntry(new ValueEntry(new MenuTag("Trading_Hours"), hours.getNextSession().toString()));
                        DescriptionBuilder.refresh(builder);
                    }
                });
            }

            public void onFailure() {
            }
        });
        fit();
        setLocationRelativeTo(AppContext.getMainWindow());
    }

    /**
     * The text as the pane shows it: Swing's HTML tables do not lay out a negative cell spacing or
     * padding (their layout does not end), so those are shown as none.
     */
    private static String shown(String html) {
        return html.replaceAll("(cellspacing|cellpadding)=-\\d+", "$1=0");
    }

    /** The window comes in its default size; the text wraps to its width. */
    private void fit() {
        if (content.isResizeToFit() && getWidth() == 0) {
            setSize(new Dimension(480, 360));
        }
    }

    /** The entries of the contract's description. */
    private static DescriptionSection describe(Instrument2 instrument) {
        DescriptionSection section = new DescriptionSection();
        section.addEntry(new ValueEntry(Tags.NAME, instrument.getDescription()));
        section.addEntry(new ValueEntry(Tags.SYMBOL, instrument.getSymbol()));
        section.addEntry(new ValueEntry(Tags.TYPE, instrument.getType()));
        if (instrument.getExpiry().length() > 0) {
            section.addEntry(new ValueEntry(new MenuTag("Expiry"), instrument.getExpiry()));
        }
        if (instrument.getRight().length() > 0) {
            section.addEntry(new ValueEntry(Tags.STRIKE, Float.toString((float) instrument.getStrike())));
            section.addEntry(new ValueEntry(Tags.RIGHT, instrument.getRight()));
        }
        if (instrument.getMultiplier() != 1) {
            section.addEntry(new ValueEntry(Tags.MULTIPLIER, Integer.toString(instrument.getMultiplier())));
        }
        section.addEntry(new ValueEntry(Tags.EXCHANGE, instrument.getExchange()));
        if (instrument.getListingExchange() != null) {
            section.addEntry(new ValueEntry(new MenuTag("Listing_Exchange"), instrument.getListingExchange()));
        }
        section.addEntry(new ValueEntry(Tags.CURRENCY, instrument.getCurrency()));
        section.addEntry(new ValueEntry(Tags.LOCAL_SYMBOL, instrument.getLocalSymbol()));
        section.addEntry(new ValueEntry(Tags.CONID, Integer.toString(instrument.getConid())));
        return section;
    }
}
