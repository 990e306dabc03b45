/*
 * Lazily creates the process-wide server bridge, loading server.ServerBridgeImpl by reflection
 * when the server setting is on. When the setting is off or loading fails, it caches the null
 * bridge instead.
 */
package iserver;

import jutils.AdjustmentSettings;

public class ServerBridgeFactory {
    private static ServerServices bridge;

    public static ServerServices getBridge() {
        if (bridge == null) {
            try {
                if (AdjustmentSettings.isServerEnabled()) {
                    bridge = (ServerServices) Class.forName("server.ServerBridgeImpl").newInstance();
                }
            } catch (Exception ignored) {

            }
            if (bridge == null) {
                bridge = new NullServerServices();
            }
        }
        return bridge;
    }

}
