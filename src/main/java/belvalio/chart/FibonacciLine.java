package belvalio.chart;

import java.awt.Color;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ConstantChartColor;

/**
 * One line of a Fibonacci retracement: a price marker at a level (in percent) of the move from a
 * start price to an end price. Level 0 stands at the end price and level 100 at the start price,
 * so its price is end - (end - start) * level / 100.
 */
public class FibonacciLine extends TwsAxisMarker {
    private double m_startPrice;
    private double m_endPrice;
    private double m_level;

    public FibonacciLine() {
    }

    public FibonacciLine(double startPrice, double endPrice, double level) {
        setDirection(TwsMarkerDirection.HORIZONTAL);
        m_startPrice = startPrice;
        m_endPrice = endPrice;
        m_level = level;
        setValue(priceAt(level));
    }

    private double priceAt(double level) {
        return m_endPrice - (m_endPrice - m_startPrice) * level / 100.0;
    }

    /** The price the line stands at. */
    public double getPrice() {
        return getValue();
    }

    public void setPrice(double price) {
        setValue(price);
    }

    /** The move ends at the price: the line goes to its level of the new move. */
    public void setEndPrice(double endPrice) {
        m_endPrice = endPrice;
        setValue(priceAt(m_level));
    }

    /**
     * After the line was moved to another price, its level becomes the level of that price within
     * the move; a move of no length keeps the level.
     */
    public void recalculate() {
        double range = m_endPrice - m_startPrice;
        if (range != 0.0) {
            m_level = (m_endPrice - getValue()) / range * 100.0;
        }
    }

    /** The start price, end price and level of the line, in that order. */
    public double[] getLevels() {
        return new double[] { m_startPrice, m_endPrice, m_level };
    }

    /** Takes the start price, end price and level (as getLevels gives them) and stands at the level's price. */
    public void setLevels(double[] levels) {
        m_startPrice = levels[0];
        m_endPrice = levels[1];
        m_level = levels[2];
        setValue(priceAt(m_level));
    }

    /** The line is drawn in the colour. */
    public void setColor(Color color) {
        AdjustableChartColor chartColor = getColor();
        if (chartColor == null) {
            chartColor = new AdjustableChartColor(ConstantChartColor.GRAY_BACKGROUND);
            setColor(chartColor);
        }
        chartColor.setColor(color);
    }
}
