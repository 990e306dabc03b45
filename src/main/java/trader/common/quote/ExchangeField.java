package trader.common.quote;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The exchange field of a lookup panel: the panel shows the primary exchange row only while it
 * holds SMART, so each edit updates that row.
 */
class ExchangeField extends SearchField
{
    ExchangeField(SecurityLookupPanel panel, int columns)
    {
        super(columns);
        getDocument().addDocumentListener(new ExchangeListener(panel));
    }

    private static class ExchangeListener implements DocumentListener
    {
        private final SecurityLookupPanel panel;

        ExchangeListener(SecurityLookupPanel panel)
        {
            this.panel = panel;
        }

        public void insertUpdate(DocumentEvent e)
        {
            SecurityLookupPanel.exchangeChanged(panel);
        }

        public void removeUpdate(DocumentEvent e)
        {
            SecurityLookupPanel.exchangeChanged(panel);
        }

        public void changedUpdate(DocumentEvent e)
        {
        }
    }
}
