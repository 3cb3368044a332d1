// Stand-in for the realtime database client's value listener: told once with the whole tree, or with the error that stopped the read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
