package jutils;

import java.util.HashMap;
import java.util.Map;

/**
 * The names of numeric codes the server sends in order descriptions. Names are registered by
 * the code that knows them; an unknown code is named by its number.
 */
public class CodeNames {

    private static final Map NAMES = new HashMap();

    public static synchronized void register(int code, String name) {
        NAMES.put(Integer.valueOf(code), name);
    }

    public static synchronized String nameOf(int code) {
        String name = (String) NAMES.get(Integer.valueOf(code));
        return name != null ? name : String.valueOf(code);
    }

    /** Writes every registered code and its name to the log, one "code=name" a line. */
    public void dump() {
        synchronized (CodeNames.class) {
            DumpHelper.dump(NAMES, "dictionary", null);
        }
    }
}
