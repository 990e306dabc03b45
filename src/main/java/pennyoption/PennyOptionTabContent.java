package pennyoption;

import belvalio.ScannerContent;

import scanner.Instrument;
import scanner.ScanType;

/**
 * The content of a penny option tab: a market scanner that runs the penny option scan on the
 * options. The scanner opens it in a tab of its own when penny options are asked for.
 */
public class PennyOptionTabContent extends ScannerContent {

    private static final long serialVersionUID = 1L;

    public PennyOptionTabContent() {
        setScanType(ScanType.PENNY_OPTION_TYPE);
        setInstrument(Instrument.OPTIONS);
    }
}
