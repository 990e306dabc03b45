/*
 * Keeps a reference to its owning Message and declares no methods beyond its constructor.
 */
package feature.rss.styled;

import jclient.InsertListener;

class ColumnBinding implements InsertListener {

    final Message owner;

    ColumnBinding(Message owner) {
        this.owner = owner;
    }
}
