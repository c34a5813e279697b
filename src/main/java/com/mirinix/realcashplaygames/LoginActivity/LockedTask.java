/*
 * Runs Coordinator.update for its owner while holding the owner's lock, so updates made through
 * this task never overlap, and the lock is released even if update throws.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public final class LockedTask implements Runnable {
    public final Coordinator owner;

    public LockedTask(Coordinator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.lock.lock();
        try {
            Coordinator.update(this.owner);
        } finally {
            this.owner.lock.unlock();
        }
    }
}
