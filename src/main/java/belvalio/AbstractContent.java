package belvalio;

import java.io.Serializable;

import jclient.AppContext;

import jfix.ConidExchangePair;

import mivalia.DontObfuscate;

import trader.tab.Page;
import trader.tab.TabFrame;

/**
 * The persisted content of one page of a tab frame: what the page shows, kept in the window
 * configuration so that the page can be built again on the next start.
 * <p>
 * The content classes name their steps in different words, so each step is a chain: the first
 * name calls the next one until a subclass takes it over, and the last name does nothing.
 * <ul>
 * <li>build the page: restore, apply, createPage, loadState, initialize;</li>
 * <li>take the state of a page: store, apply, updateFromPage, saveState, setPage;</li>
 * <li>forget the state: clear, reset, invalidate;</li>
 * <li>nothing to restore: isEmpty, isIncomplete, isCleared, isInvalid.</li>
 * </ul>
 */
public abstract class AbstractContent implements DontObfuscate, Serializable {

    private static final long serialVersionUID = 1L;

    /** Set once the page was built from this content, so a second restore skips it. */
    private transient boolean m_restored;

    protected AbstractContent() {
    }

    /**
     * Copy constructor. The restored mark is state of the running frame, so the copy starts
     * unrestored.
     */
    protected AbstractContent( AbstractContent prototype) {
    }

    public boolean isRestored() {
        return m_restored;
    }

    public void setRestored( boolean restored) {
        m_restored = restored;
    }

    /**
     * Builds the page of this content in the frame and marks the content restored.
     */
    public void restoreInto( AppContext ctx, TabFrame frame) {
        restore( ctx, frame);
        m_restored = true;
    }

    // build the page

    public void restore( AppContext ctx, TabFrame frame) {
        apply( ctx, frame);
    }

    public void apply( AppContext ctx, TabFrame frame) {
        createPage( ctx, frame);
    }

    public void createPage( AppContext ctx, TabFrame frame) {
        loadState( ctx, frame);
    }

    public void loadState( AppContext ctx, TabFrame frame) {
        initialize( ctx, frame);
    }

    public void initialize( AppContext ctx, TabFrame frame) {
    }

    // take the state of a page

    public void store( Page page) {
        apply( page);
    }

    public void apply( Page page) {
        updateFromPage( page);
    }

    public void updateFromPage( Page page) {
        saveState( page);
    }

    public void saveState( Page page) {
        setPage( page);
    }

    public void setPage( Page page) {
    }

    // forget the state

    public void clear() {
        reset();
    }

    public void reset() {
        invalidate();
    }

    public void invalidate() {
    }

    // nothing to restore

    public boolean isEmpty() {
        return isIncomplete();
    }

    public boolean isIncomplete() {
        return isCleared();
    }

    public boolean isCleared() {
        return isInvalid();
    }

    public boolean isInvalid() {
        return false;
    }

    /** Brings derived values up to date; content without any keeps it as is. */
    public void refresh() {
    }

    /** @return whether the frame is sized to fit this page */
    public boolean isResizeToFit() {
        return false;
    }

    /** @return the contract the page shows, or null for content without one */
    public ConidExchangePair getConidExchangePair() {
        return null;
    }

    @Override
    public String toString() {
        return "m_restored [" + m_restored + "]";
    }
}
