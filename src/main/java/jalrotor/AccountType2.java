package jalrotor;

import brabeto.PortfolioBase;

import trader.account.PositionMap;

/**
 * The kinds of portfolio an account window shows. DEFAULT, AWAY, DVP and VIRTUAL are the shared
 * {@link SecondaryActionHandler} account types under the names the portfolio views use, and hand
 * their summary, positions and enabled flag on to them. MASTER, MODEL and GROUP have no such type
 * and keep their own.
 */
public enum AccountType2 {
    DEFAULT,
    AWAY,
    DVP,
    MASTER,
    MODEL,
    GROUP,
    VIRTUAL;

    private final PositionMap positions = new PositionMap();
    private PortfolioBase summary;
    private boolean enabled;

    /** The shared account type this kind stands for, or null for MASTER, MODEL and GROUP. */
    public SecondaryActionHandler getHandler() {
        switch (this) {
            case DEFAULT: return SecondaryActionHandler.DEFAULT;
            case AWAY: return SecondaryActionHandler.AWAY;
            case DVP: return SecondaryActionHandler.DVP;
            case VIRTUAL: return SecondaryActionHandler.VIRTUAL;
            default: return null;
        }
    }

    /** The kind that stands for the given account type; DEFAULT for any other. */
    public static AccountType2 of(SecondaryActionHandler handler) {
        AccountType2[] all = values();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getHandler() == handler) {
                return all[i];
            }
        }
        return DEFAULT;
    }

    /** The currency positions held for this kind of portfolio. */
    public PositionMap getPositions() {
        SecondaryActionHandler handler = getHandler();
        return handler != null ? handler.getProvider() : positions;
    }

    /** The portfolio summary of this kind, or null before one registers. */
    public PortfolioBase getSummary() {
        SecondaryActionHandler handler = getHandler();
        return handler != null ? handler.getSummary() : summary;
    }

    /** Registers the summary of a kind that has no shared account type. */
    public void setSummary(PortfolioBase summary) {
        this.summary = summary;
    }

    /** Whether the view of this kind includes all positions, closed ones too. */
    public boolean isEnabled() {
        SecondaryActionHandler handler = getHandler();
        return handler != null ? handler.isEnabled() : enabled;
    }

    public void setEnabled(boolean enabled) {
        SecondaryActionHandler handler = getHandler();
        if (handler != null) {
            handler.setEnabled(enabled);
        } else {
            this.enabled = enabled;
        }
    }
}
