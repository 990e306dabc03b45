/*
 * Keeps one key of the owner panel's strategy builder in step with a text component. Every insert,
 * remove or attribute change recomputes the value through extractValue, then stores it, or removes
 * the key when the value is null.
 */
package jalrorio;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

abstract class TextFieldBinding implements DocumentListener
{
	private final String key;
	private final JTextComponent component;
	final StrategyPanel owner;

	public TextFieldBinding(StrategyPanel owner, String key, JTextComponent component)
	{
		this.owner = owner;
		this.key = key;
		this.component = component;
	}

	public void changedUpdate(DocumentEvent e)
	{
		pushValue();
	}

	public void removeUpdate(DocumentEvent e)
	{
		pushValue();
	}

	public void insertUpdate(DocumentEvent e)
	{
		pushValue();
	}

	private void pushValue()
	{
		// Edits made while the panel has no strategy builder are not recorded.
		if (StrategyPanel.getStrategyBuilder(owner) == null)
			return;
		final Object value = extractValue(component);
		if (value != null)
			StrategyPanel.getStrategyBuilder(owner).set(key, value);
		else
			StrategyPanel.getStrategyBuilder(owner).remove(key);
	}

	/**
	 * Subclasses convert the component's text to a value; returning null removes the key from the
	 * builder.
	 */
	public abstract Object extractValue(JTextComponent c);
}
