// Stand-in for AndroidEventBus's ThreadMode: the thread a subscriber method is called on.
package org.simple.eventbus;

public enum ThreadMode {
    /** the main (UI) thread */
    MAIN,
    /** the thread that posts the event */
    POST,
    /** a background thread */
    ASYNC
}
