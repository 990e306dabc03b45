package jclient;

/**
 * The session's FX price display: apply takes the price display format chosen for a contract and
 * repaints the main window so its FX prices show in that format.
 */
public class FxDisplay {

    private int formatId;

    /** The id of the price display format applied last. */
    public int getFormatId() {
        return formatId;
    }

    public void apply(int formatId, MainFrameTab frame) {
        this.formatId = formatId;
        if (frame != null) {
            frame.repaint();
        }
    }
}
