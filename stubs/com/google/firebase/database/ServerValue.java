// Stand-in for Firebase Realtime Database's ServerValue (firebase-database SDK).
package com.google.firebase.database;

import java.util.Collections;

public final class ServerValue {
    private ServerValue() {
    }

    /** A placeholder that setValue replaces with the stored number plus delta. */
    public static Object increment(long delta) {
        return Collections.singletonMap(FirebaseDatabase.SERVER_VALUE_KEY,
                Collections.singletonMap("increment", delta));
    }
}
