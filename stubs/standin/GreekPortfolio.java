package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN trading server (not the real one): the greek portfolio of an underlying, which the
 * market data farm sends as generic tick 256. It is every position of the user's accounts (a
 * connection with no user: every account with fills) in the underlying and in its options and
 * futures, from the fills, each with its greeks on the price path at the position's size (an
 * option's by Black-Scholes at its volatility, times its multiplier; a share has delta 1; a
 * future its multiplier). Binary: the row count (int), then per row the contract id (int), its
 * description (UTF), the position (double) and its delta, gamma, vega (per volatility point) and
 * theta (per day), as doubles.
 */
class GreekPortfolio {

    static byte[] greeks(TradingServer server, String user, Instrument underlying, long now) {
        List<String> accounts = user == null || user.isEmpty() ? server.getFills().getAccounts() : server.getAccounts(user);
        Map<Instrument, Integer> positions = new LinkedHashMap<Instrument, Integer>();
        for (String account : accounts) {
            for (Fills.Fill fill : server.getFills().get(account)) {
                Instrument instrument = fill.instrument;
                if (instrument == underlying || instrument.getUnderlying() == underlying.getConid()) {
                    Integer held = positions.get(instrument);
                    positions.put(instrument, (held == null ? 0 : held) + fill.getSignedShares());
                }
            }
        }
        PricePath path = server.getPricePath();
        double s = path.price(underlying, now);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            int rows = 0;
            for (Integer held : positions.values()) {
                rows += held != 0 ? 1 : 0;
            }
            out.writeInt(rows);
            for (Map.Entry<Instrument, Integer> entry : positions.entrySet()) {
                Instrument instrument = entry.getKey();
                double position = entry.getValue();
                if (position == 0) {
                    continue;
                }
                double[] greeks = {1, 0, 0, 0};
                if ("OPT".equals(instrument.getSecType())) {
                    double t = Math.max(PricePath.yearsTo(instrument.getExpiry(), now), 1.0 / 365);
                    double vol = instrument.getDouble("vol", underlying.getDouble("vol", 0.25));
                    greeks = option("C".equals(instrument.getRight()), s, instrument.getStrike(), t, vol);
                }
                out.writeInt(instrument.getConid());
                out.writeUTF(instrument.toString());
                out.writeDouble(position);
                for (double greek : greeks) {
                    out.writeDouble(greek * position * ("STK".equals(instrument.getSecType()) ? 1 : instrument.getMultiplier()));
                }
            }
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    /** Delta, gamma, vega (per volatility point) and theta (per day) of one option on a share. */
    static double[] option(boolean call, double s, double k, double t, double vol) {
        double d1 = (Math.log(s / k) + (PricePath.RATE + vol * vol / 2) * t) / (vol * Math.sqrt(t));
        double d2 = d1 - vol * Math.sqrt(t);
        double density = Math.exp(-d1 * d1 / 2) / Math.sqrt(2 * Math.PI);
        double carry = PricePath.RATE * k * Math.exp(-PricePath.RATE * t);
        double decay = -s * density * vol / (2 * Math.sqrt(t));
        return new double[] {
            call ? PricePath.cdf(d1) : PricePath.cdf(d1) - 1,
            density / (s * vol * Math.sqrt(t)),
            s * density * Math.sqrt(t) / 100,
            (call ? decay - carry * PricePath.cdf(d2) : decay + carry * PricePath.cdf(-d2)) / 365
        };
    }
}
