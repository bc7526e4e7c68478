/*
 * Stand-in model of the Calendar v3 API (the generation the app uses is not served): the fields
 * the app sends and reads, as JSON keys, with the accessors it calls.
 */
package com.google.api.services.calendar.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * Lacks the public model's date and timeZone keys.
 */
public class EventDateTime extends GenericJson {

    @Key
    private DateTime dateTime;

    public EventDateTime setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
        return this;
    }
}
