package feature.market.efp;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import norrivio.Attributes;

import jclient.Instrument2;

import jalrorio.Leg;

import jfix.ConidExchangePair;
import jfix.InstrumentType;

import belvalio.DisplayType;

import jutils.AdjustmentSettings;

/**
 * The dates, legs and display type of an efp combo: a stock leg and a futures leg, held from
 * today until the futures expire.
 */
class EfpHelper
{
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private EfpHelper()
	{
	}

	/**
	 * Today at midnight.
	 */
	static GregorianCalendar currentTradeDay()
	{
		GregorianCalendar day = new GregorianCalendar();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}

	/**
	 * The day the futures expire: the combo's expiry, else the futures leg's (yyyyMMdd); null
	 * when neither reads as a date.
	 */
	static GregorianCalendar computeExpirationDay(Instrument2 combo)
	{
		GregorianCalendar day = parseDay(combo.getExpiry());
		if (day == null)
		{
			Leg futures = findLeg(combo, InstrumentType.FUTURE);
			if (futures != null)
			{
				day = parseDay(futures.getExpiry());
			}
		}
		return day;
	}

	/**
	 * Days from today until the futures expire; 0 when the expiry is unknown or already past, which
	 * keeps the bridge from showing rates.
	 */
	static int computeContractHoldDays(Instrument2 combo)
	{
		GregorianCalendar expiration = computeExpirationDay(combo);
		if (expiration == null)
		{
			return 0;
		}
		long millis = expiration.getTimeInMillis() - currentTradeDay().getTimeInMillis();
		// Rounded, so a change to or from daylight saving time does not lose a day.
		return (int) Math.max(0, Math.round((double) millis / DAY_MILLIS));
	}

	/**
	 * The stock leg, asked for by the smart router; the combo's underlying when no leg is a stock.
	 */
	static ConidExchangePair stockContractKey(Instrument2 combo)
	{
		Leg stock = findLeg(combo, InstrumentType.STOCK);
		return ConidExchangePair.forStock(stock != null ? stock.getConid() : combo.getUnderlyingConid());
	}

	/**
	 * The futures leg, asked for without an exchange.
	 */
	static ConidExchangePair futuresContractKey(Instrument2 combo)
	{
		Leg futures = findLeg(combo, InstrumentType.FUTURE);
		return futures != null ? ConidExchangePair.forFuture(futures.getConid()) : ConidExchangePair.NULL;
	}

	/**
	 * The rate type an order is entered in. Its efp mode holds the type's fix value or
	 * abbreviation; a plain switch, or a value naming no rate type, means the compound rate.
	 */
	static DisplayType displayTypeOf(Attributes attributes)
	{
		Object mode = attributes.getEfpMode();
		DisplayType type = null;
		if (mode instanceof Number)
		{
			type = DisplayType.fromFixValue(((Number) mode).intValue());
		}
		else if (mode instanceof String && AdjustmentSettings.isNotEmpty((String) mode))
		{
			type = DisplayType.fromAbbreviation((String) mode);
		}
		if (type == null || type == DisplayType.NORMAL)
		{
			type = DisplayType.COMPOUND_RATE;
		}
		return type;
	}

	private static Leg findLeg(Instrument2 combo, InstrumentType type)
	{
		for (int i = 0; i < combo.getLegs().getLegCount(); i++)
		{
			Leg leg = combo.getLegs().getLeg(i);
			if (leg.getProductType() == type)
			{
				return leg;
			}
		}
		return null;
	}

	private static GregorianCalendar parseDay(String text)
	{
		if (text == null || text.length() < 8)
		{
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		Date date = format.parse(text.substring(0, 8), new ParsePosition(0));
		if (date == null)
		{
			return null;
		}
		GregorianCalendar day = new GregorianCalendar();
		day.setTime(date);
		return day;
	}
}
