/*
 * Insert listener bound to one UnderlyerInsertTask; it is attached to the loaded position and
 * detached in doInsert.
 */
package jclient.page;

import jclient.InsertListener;

class InsertCallbackAdapter implements InsertListener {
    final UnderlyerInsertTask owner;

    InsertCallbackAdapter(UnderlyerInsertTask owner) {
        this.owner = owner;
    }
}
