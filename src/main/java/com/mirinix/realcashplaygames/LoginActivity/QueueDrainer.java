/*
 * Drains a RequestDispatcher's requests queue on the calling thread. It blocks in take while the
 * queue is empty and hands each request in turn to that same dispatcher's dispatch. run leaves
 * only through an exception other than an interrupt.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import java.util.Objects;

public class QueueDrainer implements Runnable {
    public final RequestDispatcher queue;

    public QueueDrainer(RequestDispatcher requestDispatcher) {
        this.queue = requestDispatcher;
    }

    @Override
    public void run() {
        RequestDispatcher dispatcher = queue;
        Objects.requireNonNull(dispatcher);
        // Hands every queued request to the dispatcher, forever.
        while (true) {
            try {
                while (true) {
                    dispatcher.dispatch((RequestDispatcher.PendingRequest) dispatcher.requests.take());
                }
            } catch (InterruptedException e) {
                // The interrupt flag is set again and the outer loop resumes taking, so an
                // interrupt does not end the loop.
                Thread.currentThread().interrupt();
            }
        }
    }
}
