/*
 * Stand-in model of the Calendar v3 API (the generation the app uses is not served): the fields
 * the app sends and reads, as JSON keys, with the accessors it calls.
 */
package com.google.api.services.calendar.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public class EventReminder extends GenericJson {

    @Key
    private String method;

    @Key
    private Integer minutes;

    /**
     * No getters for method or minutes, unlike the public model.
     */
    public EventReminder setMethod(String method) {
        this.method = method;
        return this;
    }

    public EventReminder setMinutes(Integer minutes) {
        this.minutes = minutes;
        return this;
    }
}
