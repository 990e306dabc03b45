package jalrorio;

/**
 * Ids of the fields a combination leg shows, in the order the leg tables and filters index them.
 */
public class LegFields {
    public static final String[] IDS = {
        "Action",        // 0 side
        "Ratio",         // 1 quantity
        "Description",   // 2 contract label
        "Type",          // 3 instrument type
        "Expiry",        // 4
        "Strike",        // 5 option price
        "PositionEffect",// 6 open or close
        "Symbol",        // 7
        "SecurityId",    // 8
        "Code",          // 9 local symbol
        "ShortSale",     // 10 short sale choice of a leg
        "Currency",      // 11
        "Exchange",      // 12
        "Right",         // 13
        "Contract",      // 14 option contract
        "Multiplier"     // 15
    };
}
