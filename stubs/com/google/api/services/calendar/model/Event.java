/*
 * Stand-in model of the Calendar v3 API (the generation the app uses is not served): the fields
 * the app sends and reads, as JSON keys, with the accessors it calls.
 */
package com.google.api.services.calendar.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;
import java.util.List;

public class Event extends GenericJson {

    @Key
    private String id;

    @Key
    private String summary;

    @Key
    private String status;

    @Key
    private EventDateTime start;

    @Key
    private EventDateTime end;

    @Key
    private Reminders reminders;

    /**
     * getId is the only getter; the public Event also has getters for summary, status, start, end
     * and reminders.
     */
    public String getId() {
        return id;
    }

    public Event setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public Event setStatus(String status) {
        this.status = status;
        return this;
    }

    public Event setStart(EventDateTime start) {
        this.start = start;
        return this;
    }

    public Event setEnd(EventDateTime end) {
        this.end = end;
        return this;
    }

    public Event setReminders(Reminders reminders) {
        this.reminders = reminders;
        return this;
    }

    public static class Reminders extends GenericJson {

        @Key
        private List<EventReminder> overrides;

        @Key
        private Boolean useDefault;

        public Reminders setOverrides(List<EventReminder> overrides) {
            this.overrides = overrides;
            return this;
        }

        public Reminders setUseDefault(Boolean useDefault) {
            this.useDefault = useDefault;
            return this;
        }
    }
}
