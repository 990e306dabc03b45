/*
 * Insert listener that only keeps a reference to its list editor.
 */
package jclient;

class OwnerWrapper implements InsertListener {

    // refs
    final ListEditor owner;

    // methods
    OwnerWrapper( ListEditor aOwner) {
            owner = aOwner;
        }
}
