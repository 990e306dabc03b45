package solleza.xml;

/**
 * A single trade: its price and size.
 */
public class Tick extends Event {
    private String m_price;
    private String m_size;

    public void setPrice(String price) {
        m_price = price;
    }

    public void setSize(String size) {
        m_size = size;
    }

    /**
     * 0 when no price was given.
     */
    public double getPrice() {
        return m_price == null || m_price.length() == 0 ? 0.0 : Double.parseDouble(m_price);
    }

    /**
     * 0 when no size was given.
     */
    public int getSize() {
        return m_size == null || m_size.length() == 0 ? 0 : Integer.parseInt(m_size);
    }
}
