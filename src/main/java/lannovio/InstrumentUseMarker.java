package lannovio;

import jclient.InsertListener;

/**
 * Marks the instrument of a depth window as in use while the window shows it. The window adds and
 * removes this one instance, so each removal matches the registration.
 */
class InstrumentUseMarker implements InsertListener
{
	final DepthWindow owner;

	InstrumentUseMarker(DepthWindow owner)
	{
		this.owner = owner;
	}
}
