/*
 * Builds the sorted list of description rows shown by the description table. The rows come either
 * from each instrument of a chain list or from spread options adding rows through a visitor.
 */
package feature.spread.chain;

import feature.spread.options.OptionsScope;
import feature.spread.options.SpreadOptions;

import jclient.Instrument2;

import jcolumn.sort.SortedRowList;

import jfix.InstrumentType;

import jtable.basic.ColumnSource;

import trader.common.ChainList;

public class ChainDescriptionList extends SortedRowList
      implements ColumnSource 
{
	public ChainDescriptionList(ChainList chainlist)
	{
		super(null);
		
		for(int i = 0; i < chainlist.count(); i++)
		{
			Instrument2 instrument2 = chainlist.getInstrument(i);
			
			// Only option and future-option rows carry a contract key. Other types get null, and
			// the description column skips coloring for those.
			add(new ConfigureOnDoubleClick(instrument2.getDescription(true),
					                       instrument2.getType() == InstrumentType.OPTION
					                    || instrument2.getType() == InstrumentType.FUTURE_OPTION
					                           ? instrument2.getContractKey() : null));
		}
	}
	
	public ChainDescriptionList(SpreadOptions spreadoptions)
	{
		super(null);
		
		// The scope is closed in finally, so it is released even if visiting throws.
		OptionsScope optionsscope = spreadoptions.openScope();
		try
		{
			spreadoptions.visit(new CreateOnDoubleClick(this));
		}
		finally
		{
			optionsscope.close();
        }
    }
}
