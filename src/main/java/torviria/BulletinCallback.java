package torviria;

/**
 * Told about each bulletin update the manager passes on.
 */
public interface BulletinCallback
{
	void onBulletin (BulletinInfo bulletinInfo);
}
