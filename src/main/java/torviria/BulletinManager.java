/*
 * Wraps the bulletin component reached through AppContext and looks it up from the singleton on
 * every call. Construction registers an observer on the bulletin manager and a listener on the
 * bulletin. The static package-level helpers expose the private accessors and fan a BulletinInfo
 * out to the registered BulletinCallback instances. A MessageCycler is created on first request.
 */
package torviria;

import feature.bulletin.ChartState;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Observer;
import java.util.Set;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import feature.bulletin.AccountCellEditor;

import feature.bulletin.ActionResult;

public class BulletinManager
{
	private AppContext getClient ()
	{
		return AppContext.getInstance();
	}

	private ChartState getBulletinManager ()
	{
		return getClient().getBulletinManager();
	}

	private AccountCellEditor getBulletin ()
	{
		return getBulletinManager().getBulletin();
	}

	public void start ()
	{
		getBulletin().start();
	}

	public void stop ()
	{
		getBulletin().stop();
	}

	public BulletinInfo currentBulletin ()
	{
		// Each call builds a fresh BulletinInfo whose next and prev are false.
		return new BulletinInfo(getBulletin().getCurrent());
	}

	public void next ()
	{
		getBulletin().next();
	}

	public void hideBulletin ()
	{
		getBulletin().setVisible(false);
	}

	public int getPendingCount ()
	{
		return getBulletin().getCount();
	}

	public String getBulletinText ()
	{
		return getBulletin().getText();
	}

	// listening to bulletin updates
	private final Set listeners = new HashSet();
	/**
	 * Field initializers run before the constructor body, so both objects exist when they are
	 * registered.
	 */
	private final Observer observer = new BulletinObserver(this);
	private final ActionResult bulletinListener = new BulletinListener(this);

	BulletinManager ()
	{
		getBulletinManager().addObserver(observer);
		getBulletin().addListener(bulletinListener);
		if (AdjustmentSettings.enabled)
		{
			NotificationGuard.guard++;
		}
	}

	public void selectBulletin (final int index)
	{
		getBulletin().select(index);
	}

	public void addListener (final BulletinCallback listener)
	{
		// Backed by a HashSet, so adding the same callback twice keeps one entry, and that
		// callback is notified once.
		listeners.add(listener);
	}

	public void removeListener (final BulletinCallback listener)
	{
		listeners.remove(listener);
	}

	private void notifyListeners (final BulletinInfo bulletinInfo)
	{
		for (final Iterator it = listeners.iterator(); it.hasNext();)
		{
			final BulletinCallback callback = (BulletinCallback) it.next();
			callback.onBulletin(bulletinInfo);
			// A non-zero NotificationGuard.guard stops delivery after the first callback, and
			// HashSet iteration order is unspecified.
			if (NotificationGuard.guard != 0)
			{
				break;
			}
		}
	}

	// sending new bulletins

	private MessageCycler messages;

	public MessageCycler getMessages ()
	{
		// Creates the cycler lazily only while the guard is zero. Otherwise it returns the field
		// as it is, which is null if no cycler was ever made.
		if (NotificationGuard.guard == 0)
		{
			if (messages == null)
			{
				messages = new MessageCycler();
			}
			return messages;
		}
		else
		{
			return messages;
		}
	}

	static ChartState managerOf (final BulletinManager bulletinManager)
	{
		return bulletinManager.getBulletinManager();
	}

	static void dispatch (
		final BulletinManager bulletinManager,
		final BulletinInfo bulletinInfo)
	{
		bulletinManager.notifyListeners(bulletinInfo);
	}

	static AccountCellEditor bulletinOf (final BulletinManager manager)
	{
		return manager.getBulletin();
	}
}
