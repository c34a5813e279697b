/*
 * The requests list inside one dispatcher is the hand-off point between add, which any caller may
 * use, and the drainer thread that start creates.
 */
package com.mirinix.realcashplaygames.LoginActivity;

/**
 * Queues requests for a background thread that sends them in order, through QueueDrainer and
 * RequestDispatcher.
 */
public class RequestQueue {
    public final RequestDispatcher dispatcher = new RequestDispatcher();
    /**
     * Null until start runs; start is synchronized and checks this under the lock, so only one
     * drainer thread is ever created.
     */
    public Thread thread;

    /**
     * Starts the sending thread; later calls do nothing. It is a daemon thread, so it never keeps
     * the process alive.
     */
    public synchronized void start() {
        if (thread == null) {
            thread = new Thread(new QueueDrainer(dispatcher), "RequestQueue");
            thread.setDaemon(true);
            thread.start();
        }
    }

    public void add(Request<?> request) {
        // Wraps the request and appends it to the dispatcher's list; add never starts the thread
        // itself.
        dispatcher.requests.add(new RequestDispatcher.PendingRequest(request));
    }
}
