package trader.common.url;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belvalio.IniFile;

/**
 * The server regions offered at login. They come from the system property trader.regions, a
 * comma-separated list of id=name entries; trader.region.fixed=true keeps the user from choosing.
 * A choice is offered only where there is more than one region; the region chosen is kept in the
 * ini file for the next start.
 */
public class RegionManager
{
    public static final String REGIONS_PROPERTY = "trader.regions";

    public static final String FIXED_PROPERTY = "trader.region.fixed";

    private static final RegionManager INSTANCE = new RegionManager(System.getProperty(REGIONS_PROPERTY));

    private final List regions;

    private Region selected;

    RegionManager(String spec)
    {
        regions = parse(spec);
        selected = regions.isEmpty() ? null : (Region) regions.get(0);
        String saved = IniFile.readRegion();
        if (saved != null) {
            selectRegion(saved);
        }
    }

    static List parse(String spec)
    {
        List list = new ArrayList();
        if (spec == null) {
            return list;
        }
        String[] entries = spec.split(",");
        for (int i = 0; i < entries.length; i++) {
            String entry = entries[i].trim();
            if (entry.length() == 0) {
                continue;
            }
            int eq = entry.indexOf('=');
            String id = eq < 0 ? entry : entry.substring(0, eq).trim();
            String name = eq < 0 ? entry : entry.substring(eq + 1).trim();
            list.add(new Region(id, name));
        }
        return list;
    }

    public static RegionManager getInstance()
    {
        return INSTANCE;
    }

    public boolean isAvailable()
    {
        return regions.size() > 1;
    }

    public boolean isSelectionFixed()
    {
        return Boolean.getBoolean(FIXED_PROPERTY);
    }

    public List getRegions()
    {
        return Collections.unmodifiableList(regions);
    }

    public synchronized Region getSelectedRegion()
    {
        return selected;
    }

    public synchronized void setSelectedRegion(Region region)
    {
        if (region == null || regions.contains(region)) {
            selected = region;
            // kept for the next start
            IniFile.writeRegion(region == null ? "" : region.getId());
        }
    }

    /** Selects the region with the given id; an unknown id leaves the selection. */
    public synchronized boolean selectRegion(String id)
    {
        for (int i = 0; i < regions.size(); i++) {
            Region r = (Region) regions.get(i);
            if (r.getId().equalsIgnoreCase(id)) {
                selected = r;
                return true;
            }
        }
        return false;
    }
}
