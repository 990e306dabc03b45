package scanner;

/**
 * A scan setting shown as a labelled combo, e.g. "Display volatility as", with the values it
 * offers.
 */
public class ComboSetting extends ScannerListItem {
  private static final long serialVersionUID = 1L;

  private String m_label;
  private ValueList m_values;

  public ComboSetting() {}

  public ComboSetting(String label, ValueList values) {
    m_label = label;
    m_values = values;
  }

  public String getLabel() {
    return m_label;
  }

  public ValueList getValues() {
    return m_values;
  }
}
