package belvalio;

import brabeto.ExpandRequest;
import brabeto.PortfolioBase;

import jalrotor.AccountType2;

import jclient.Instrument2;

import mivalia.DontObfuscate;

import trader.common.tag.MenuTag;

/**
 * Which portfolios the portfolio values are taken from: the IB portfolio alone, or the IB
 * portfolio together with the away portfolio. The two are singletons, compared by identity; read
 * from the settings file, each stands for its singleton.
 */
public abstract class PortfolioAggregation implements DontObfuscate {

    /**
     * Work done on each portfolio summary the aggregation takes in. The implementations name the
     * step process or applyPortfolio; perform runs whichever one is given.
     */
    public interface IPortfolioAction {
        default void perform(PortfolioBase portfolio) {
            applyPortfolio(portfolio);
        }

        default void applyPortfolio(PortfolioBase portfolio) {
            process(portfolio);
        }

        default void process(PortfolioBase portfolio) {
        }
    }

    /**
     * Gives the text of one value of an instrument in a portfolio summary, or null when the
     * summary holds none. The implementations name it getValue or formatValueText; getValue runs
     * whichever one is given.
     */
    public interface IPortfolioValueAccessor {
        default String getValue(PortfolioBase portfolio, Instrument2 instrument) {
            return formatValueText(portfolio, instrument);
        }

        default String formatValueText(PortfolioBase portfolio, Instrument2 instrument) {
            return null;
        }
    }

    /** The IB portfolio alone. */
    public static final PortfolioAggregation IB_ONLY = new NoAggregation() {
        @Override
        protected AccountType2 getPortfolio() {
            return AccountType2.DEFAULT;
        }

        @Override
        protected ExpandRequest getPositionStats(Instrument2 instrument) {
            return getPortfolio().getSummary().getEntry(instrument.getContractId());
        }

        public Object readResolve() {
            return IB_ONLY;
        }
    };

    /** The IB portfolio and the away portfolio together. */
    public static final PortfolioAggregation IB_AND_AWAY = new Aggregated(
        new AccountType2[] { AccountType2.DEFAULT, AccountType2.AWAY });

    /** @return true when values are summed over more than one portfolio */
    public abstract boolean isAggregated();

    public abstract boolean contains(AccountType2 portfolio);

    /**
     * @return the tool tip that lists the value of each portfolio, or null when there is only one
     */
    public abstract String getText(MenuTag tag, Instrument2 instrument, IPortfolioValueAccessor accessor);

    public abstract double getMarketValue(Instrument2 instrument);

    public abstract double getPrimaryValue(Instrument2 instrument);

    public abstract double getSecondaryValue(Instrument2 instrument);

    public abstract void forEach(IPortfolioAction action);

    public abstract boolean supportsDecimals(int minDecimals);

    public String formatTooltip(MenuTag tag, Instrument2 instrument, IPortfolioValueAccessor accessor) {
        return getText(tag, instrument, accessor);
    }

    public String getToolTip(MenuTag tag, Instrument2 instrument, IPortfolioValueAccessor accessor) {
        return getText(tag, instrument, accessor);
    }

    /**
     * @return the market value of the position in the instrument held in the summary: position
     *         times reference price times multiplier; Double.MAX_VALUE when the summary holds no
     *         position or the instrument no price
     */
    public static double valueOf(PortfolioBase portfolio, Instrument2 instrument) {
        ExpandRequest entry = portfolio.getEntry(instrument.getContractId());
        if (entry == null || !entry.hasPosition()) {
            return Double.MAX_VALUE;
        }
        double price = instrument.getContract().getRefPrice();
        if (price == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        return entry.getPosition() * price * instrument.getMultiplier();
    }

    protected double computeValue(PortfolioBase portfolio, Instrument2 instrument) {
        return valueOf(portfolio, instrument);
    }

    /**
     * Sums over several portfolios. A value missing (Double.MAX_VALUE) in one portfolio is left
     * out of the sum; missing in all, the sum is missing too.
     */
    private static final class Aggregated extends PortfolioAggregation {
        private final AccountType2[] m_portfolios;

        Aggregated(AccountType2[] portfolios) {
            m_portfolios = portfolios;
        }

        /** As the settings file reads it: it stands for IB_AND_AWAY (readResolve). */
        Aggregated() {
            this(new AccountType2[0]);
        }

        public Object readResolve() {
            return IB_AND_AWAY;
        }

        @Override
        public boolean isAggregated() {
            return true;
        }

        @Override
        public boolean contains(AccountType2 portfolio) {
            for (int i = 0; i < m_portfolios.length; i++) {
                if (m_portfolios[i] == portfolio) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getText(MenuTag tag, Instrument2 instrument, IPortfolioValueAccessor accessor) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < m_portfolios.length; i++) {
                String value = accessor.getValue(m_portfolios[i].getSummary(), instrument);
                if (value != null) {
                    text.append(text.length() == 0 ? "<html>" + tag.getText() : "")
                        .append("<br>").append(m_portfolios[i]).append(": ").append(value);
                }
            }
            return text.length() == 0 ? null : text.append("</html>").toString();
        }

        @Override
        public double getMarketValue(Instrument2 instrument) {
            double sum = Double.MAX_VALUE;
            for (int i = 0; i < m_portfolios.length; i++) {
                sum = add(sum, computeValue(m_portfolios[i].getSummary(), instrument));
            }
            return sum;
        }

        @Override
        public double getPrimaryValue(Instrument2 instrument) {
            double sum = Double.MAX_VALUE;
            for (int i = 0; i < m_portfolios.length; i++) {
                ExpandRequest entry = m_portfolios[i].getSummary().getEntry(instrument.getContractId());
                if (entry != null) {
                    sum = add(sum, entry.getPrimaryValue());
                }
            }
            return sum;
        }

        @Override
        public double getSecondaryValue(Instrument2 instrument) {
            double sum = Double.MAX_VALUE;
            for (int i = 0; i < m_portfolios.length; i++) {
                ExpandRequest entry = m_portfolios[i].getSummary().getEntry(instrument.getContractId());
                if (entry != null) {
                    sum = add(sum, entry.getSecondaryValue());
                }
            }
            return sum;
        }

        @Override
        public void forEach(IPortfolioAction action) {
            for (int i = 0; i < m_portfolios.length; i++) {
                action.perform(m_portfolios[i].getSummary());
            }
        }

        @Override
        public boolean supportsDecimals(int minDecimals) {
            for (int i = 0; i < m_portfolios.length; i++) {
                if (m_portfolios[i].getSummary().supportsDecimals(minDecimals)) {
                    return true;
                }
            }
            return false;
        }

        private static double add(double sum, double value) {
            if (value == Double.MAX_VALUE) {
                return sum;
            }
            return sum == Double.MAX_VALUE ? value : sum + value;
        }
    }
}
