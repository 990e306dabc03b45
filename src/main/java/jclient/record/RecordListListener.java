/*
 * Callback pair for records that join or leave a list, each receiving the affected records as a
 * raw List.
 */
package jclient.record;

import java.util.List;

public interface RecordListListener {
    void onAdded(List records);

    void onRemoved(List records);
}
