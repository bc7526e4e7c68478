/*
 * Stand-in model of the Calendar v3 API (the generation the app uses is not served): the fields
 * the app sends and reads, as JSON keys, with the accessors it calls.
 */
package com.google.api.services.calendar.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;
import java.util.List;

public class CalendarList extends GenericJson {

    @Key
    private List<CalendarListEntry> items;

    /**
     * No nextPageToken accessor, unlike the public model.
     */
    public List<CalendarListEntry> getItems() {
        return items;
    }
}
