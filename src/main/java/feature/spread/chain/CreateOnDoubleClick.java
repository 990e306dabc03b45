package feature.spread.chain;

import feature.spread.options.Option;
import feature.spread.options.OptionCallback;

import jclient.Instrument2;

import jfix.InstrumentType;

/**
 * Adds one description row to the list for each option visited, as the chain list constructor of
 * ChainDescriptionList does for its instruments.
 */
class CreateOnDoubleClick
      implements OptionCallback
{
    final ChainDescriptionList owner;

    CreateOnDoubleClick(ChainDescriptionList owner)
    {
        this.owner = owner;
    }

    public void onSelect(Option option)
    {
        Instrument2 instrument2 = option.getInstrument();
        // Only option and future option rows carry a contract key.
        owner.add(new ConfigureOnDoubleClick(instrument2.getDescription(true),
                instrument2.getType() == InstrumentType.OPTION
             || instrument2.getType() == InstrumentType.FUTURE_OPTION
                    ? instrument2.getContractKey() : null));
    }
}
