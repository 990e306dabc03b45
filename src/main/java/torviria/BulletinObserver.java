package torviria;

import java.util.Observable;
import java.util.Observer;

import jfix.BulletinRecord;

/**
 * Turns changes of the shared bulletin state into bulletin updates for the manager's callbacks.
 * An update that carries no bulletin passes on the current one.
 */
class BulletinObserver implements Observer
{
	final BulletinManager manager;

	BulletinObserver (final BulletinManager manager)
	{
		this.manager = manager;
	}

	public void update (final Observable source, final Object arg)
	{
		final BulletinInfo info;
		if (arg instanceof BulletinInfo)
		{
			info = (BulletinInfo) arg;
		}
		else if (arg instanceof BulletinRecord)
		{
			info = new BulletinInfo((BulletinRecord) arg);
		}
		else
		{
			info = manager.currentBulletin();
		}
		BulletinManager.dispatch(manager, info);
	}
}
