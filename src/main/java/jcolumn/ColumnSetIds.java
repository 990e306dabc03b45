package jcolumn;

/**
 * Column ids and id groups that the column sets add to their layouts.
 */
final class ColumnSetIds
{
	/** Groups of order columns, in the order they are shown. */
	static final int PRIMARY_GROUP = 3000;
	static final int SECONDARY_GROUP = 3010;
	static final int TERTIARY_GROUP = 3020;
	static final int COMMON_GROUP = 3300;

	/** The column every default set keeps. */
	static final int DEFAULT_COLUMNS = 0;

	static final int PRIMARY_COLUMNS = 1;
	/** The account column. */
	static final int[] ACCOUNT_ID = { 3055 };
	/** The columns shown beside the account. */
	static final int[] ACCOUNT_EXTRA_ID = { 3690 };
	/** The adjusted order columns. */
	static final int[] ADJUSTED_ID = { 3308, 3320, 3330, 3340 };
	/** The clearing account column. */
	static final int[] CLEARING_ID = { 3065 };
	/** The auction columns. */
	static final int[] COLUMN_IDS = { 377, 378, 379 };

	private ColumnSetIds()
	{
	}
}
