package trader.configuration.data.button;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The buttons that a trader configuration shows in its buttons panel, in their order. They are
 * saved with the configuration.
 */
public class ButtonsMgr implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final List m_buttons = new ArrayList();

	/**
	 * The live list: buttons added to it show in the panel.
	 */
	public List getButtons()
	{
		return m_buttons;
	}
}
