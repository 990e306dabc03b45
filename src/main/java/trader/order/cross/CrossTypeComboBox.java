package trader.order.cross;

import norrivio.attribs.CrossType;
import norrivio.components.AttributeComboBox;

/**
 * The cross type combo of the cross section: it offers the cross types the order may take, which
 * change with the order's instrument.
 */
public class CrossTypeComboBox extends AttributeComboBox
{
  private static final long serialVersionUID = 1L;

  public CrossTypeComboBox(CrossType attribute)
  {
    super(attribute);
  }

  /**
   * Offers the choices in place of the ones shown. The selection stays when it is among them,
   * else the attribute's default is selected, or the first choice without it.
   */
  public void setChoices(Object[] choices)
  {
    Object selected = getSelectedItem();
    removeAllItems();
    boolean kept = false;
    boolean hasDefault = false;
    for (int i = 0; i < choices.length; i++)
    {
      addItem(choices[i]);
      kept |= choices[i].equals(selected);
      hasDefault |= choices[i].equals(getAttribute().getDefaultValue());
    }
    if (kept)
      setSelectedItem(selected);
    else if (hasDefault)
      setSelectedItem(getAttribute().getDefaultValue());
    else if (choices.length > 0)
      setSelectedIndex(0);
  }
}
