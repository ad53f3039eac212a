/*
 * An event object carrying only an int code, fixed at construction; no payload is stored.
 */
package com.velreza.card.eventbus;

/**
 * EventBus 事件, code 取自 EventConstants
 */
public class EventCenter<T> {

    private final int eventCode;

    public EventCenter(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
