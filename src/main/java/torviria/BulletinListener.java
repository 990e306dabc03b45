package torviria;

import feature.bulletin.ActionResult;

import jfix.BulletinRecord;

/**
 * Passes each change of the bulletin shown on to the manager's callbacks.
 */
class BulletinListener implements ActionResult
{
	final BulletinManager manager;

	BulletinListener (final BulletinManager manager)
	{
		this.manager = manager;
	}

	public void bulletinChanged (final BulletinRecord current)
	{
		BulletinManager.dispatch(manager, new BulletinInfo(current));
	}
}
