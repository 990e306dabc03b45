/*
 * Lookup table from ExportType ordinal to a case number: EXTENDED gives 1, CUSTOM gives 2, and
 * every other type stays 0. A missing constant's NoSuchFieldError is swallowed, leaving that slot
 * at 0.
 */
package talrenex;

import belvalio.ExportType;

class ExportTypeMap
{
    static final int[] switchMap = new int[ExportType.values().length];
    
    static {
        try {
            switchMap[ExportType.EXTENDED.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ExportType.CUSTOM.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {
        }
    }
}
