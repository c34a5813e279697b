/*
 * Gives each subclass its own reentrant lock and an update step; the static form forwards to the
 * instance and takes no lock itself.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class Coordinator {
    public final Lock lock = new ReentrantLock();

    /**
     * LockedTask calls this while holding the coordinator's lock.
     */
    public static void update(Coordinator coordinator) {
        coordinator.update();
    }

    public abstract void update();
}
