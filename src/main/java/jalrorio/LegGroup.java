package jalrorio;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The legs found for one instrument type and route, and the ids seen among them, so a leg id is
 * kept once.
 */
class LegGroup {
    private final Set ids = new HashSet();
    private final List legs = new ArrayList();

    static Set getIds(LegGroup group) {
        return group.ids;
    }

    static List getLegs(LegGroup group) {
        return group.legs;
    }
}
