// Stand-in for the Firebase sign-in service: there is no sign-in server here. It keeps only
// whether someone is signed in; signOut() signs out.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private boolean signedIn;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public void signOut() {
        signedIn = false;
    }

    /**
     * The callback the app makes for a sign-in request; nothing calls it here.
     */
    public class c {
        public c() {
        }
    }
}
