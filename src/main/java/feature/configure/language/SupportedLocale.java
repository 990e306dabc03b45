package feature.configure.language;

import jutils.ArString;

/**
 * One language that the client offers, as locales.xml lists it: its language code, whether the
 * translation is official, and the country codes whose flags stand for it.
 */
public class SupportedLocale {
    private String code;
    private boolean official;
    private ArString flagCodes;

    public SupportedLocale() {
    }

    public SupportedLocale(String code, boolean official, ArString flagCodes) {
        this.code = code;
        this.official = official;
        this.flagCodes = flagCodes;
    }

    /** The language code, such as "en". */
    public String getCode() {
        return code;
    }

    public boolean isOfficial() {
        return official;
    }

    /** The country codes of the flags shown for the language; null when none are listed. */
    public ArString getFlagCodes() {
        return flagCodes;
    }

    /** The countries of the language, the same codes as its flags. */
    public ArString getCountries() {
        return flagCodes;
    }

    public String toString() {
        return code;
    }
}
