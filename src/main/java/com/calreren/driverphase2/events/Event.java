package com.calreren.driverphase2.events;

/**
 * Base of every event in {@link NetworkEvents}. Each event is a shared instance: fire stores the
 * payload in content and posts the instance itself on the app's {@link EventBus}, so subscribers
 * read the payload from content.
 */
public class Event<T> {
    public T content;

    public void fire(T content) {
        this.content = content;
        EventBus.post(this);
    }
}
