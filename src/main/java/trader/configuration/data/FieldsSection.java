package trader.configuration.data;

import talrenex.ExecTableColumnCollection;

import trader.common.tag.Tag;

/**
 * The fields section of a configuration: the columns that its execution table shows, which the
 * configurator edits under the section's name.
 */
public class FieldsSection extends ConfigSection
{
	private final ExecTableColumnCollection columns;

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * @param title the tag whose key names the section
	 * @param columns the columns the section edits
	 */
	public FieldsSection(Tag title, ExecTableColumnCollection columns)
	{
		super(null, title.getKey());
		this.columns = columns;
	}

	//-----------------------------------------------------------------------------------------------------------------------------------
	public ExecTableColumnCollection getColumns() { return columns; }
}
