/*
 * Stand-in for the Calendar v3 client of the API generation the app uses, which no registry
 * serves. Only the calls the app makes, built on the served google-api-client 1.12.0-beta, so
 * requests go over HTTP with the request initializers applied and errors arrive as
 * GoogleJsonResponseException. The root URL comes from the setting calendar.rootUrl.
 */
package com.google.api.services.calendar;

import com.google.api.client.googleapis.services.GoogleClient;
import com.google.api.client.http.HttpMethod;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.json.JsonHttpRequest;
import com.google.api.client.http.json.JsonHttpRequestInitializer;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.util.Key;
import com.google.api.services.calendar.model.Event;

import java.io.IOException;

public class Calendar extends GoogleClient {

    public static final String DEFAULT_ROOT_URL = "https://www.googleapis.com/";
    public static final String DEFAULT_SERVICE_PATH = "calendar/v3/";

    Calendar(HttpTransport transport, JsonHttpRequestInitializer jsonHttpRequestInitializer,
            HttpRequestInitializer httpRequestInitializer, JsonFactory jsonFactory,
            JsonObjectParser objectParser, String rootUrl, String servicePath, String applicationName,
            boolean suppressPatternChecks) {
        super(transport, jsonHttpRequestInitializer, httpRequestInitializer, jsonFactory, objectParser,
                rootUrl, servicePath, applicationName, suppressPatternChecks);
    }

    /** A request whose answer is parsed as T; the @Key fields fill its URI template. */
    public class CalendarRequest<T> extends JsonHttpRequest {
        @Key
        String calendarId;
        @Key
        String eventId;
        @Key
        String fields;
        private final Class<T> type;

        CalendarRequest(HttpMethod method, String uriTemplate, Object content, Class<T> type) throws IOException {
            super(Calendar.this, method, uriTemplate, content);
            this.type = type;
            initialize(this);
        }

        public T execute() throws IOException {
            HttpResponse response = executeUnparsed();
            if (type == null) {
                response.ignore();
                return null;
            }
            return response.parseAs(type);
        }

        public CalendarRequest<T> setFields(String fields) {
            this.fields = fields;
            return this;
        }
    }

    public CalendarList calendarList() {
        return new CalendarList();
    }

    public class CalendarList {
        public List list() throws IOException {
            return new List();
        }

        public class List extends CalendarRequest<com.google.api.services.calendar.model.CalendarList> {
            List() throws IOException {
                super(HttpMethod.GET, "users/me/calendarList", null, com.google.api.services.calendar.model.CalendarList.class);
            }
        }
    }

    public Calendars calendars() {
        return new Calendars();
    }

    public class Calendars {
        public Insert insert(com.google.api.services.calendar.model.Calendar content) throws IOException {
            return new Insert(content);
        }

        public class Insert extends CalendarRequest<com.google.api.services.calendar.model.Calendar> {
            Insert(com.google.api.services.calendar.model.Calendar content) throws IOException {
                super(HttpMethod.POST, "calendars", content, com.google.api.services.calendar.model.Calendar.class);
            }
        }
    }

    public Events events() {
        return new Events();
    }

    public class Events {
        /**
         * These return the generic request, which has only setFields, where the public client
         * returns Insert, Get and Update classes with their own optional setters.
         */
        public CalendarRequest<Event> insert(String calendarId, Event content) throws IOException {
            return events(HttpMethod.POST, "calendars/{calendarId}/events", calendarId, null, content, Event.class);
        }

        public CalendarRequest<Event> get(String calendarId, String eventId) throws IOException {
            return events(HttpMethod.GET, "calendars/{calendarId}/events/{eventId}", calendarId, eventId, null, Event.class);
        }

        public CalendarRequest<Event> update(String calendarId, String eventId, Event content) throws IOException {
            return events(HttpMethod.PUT, "calendars/{calendarId}/events/{eventId}", calendarId, eventId, content, Event.class);
        }

        /**
         * execute on this request discards the body and returns null; the public client's
         * Delete.execute returns void.
         */
        public CalendarRequest<Void> delete(String calendarId, String eventId) throws IOException {
            return events(HttpMethod.DELETE, "calendars/{calendarId}/events/{eventId}", calendarId, eventId, null, null);
        }

        private <T> CalendarRequest<T> events(HttpMethod method, String uriTemplate, String calendarId, String eventId,
                Object content, Class<T> type) throws IOException {
            CalendarRequest<T> request = new CalendarRequest<T>(method, uriTemplate, content, type);
            request.calendarId = calendarId;
            request.eventId = eventId;
            return request;
        }
    }

    public static class Builder extends GoogleClient.Builder {

        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer httpRequestInitializer) {
            // A set calendar.rootUrl replaces DEFAULT_ROOT_URL, which the public Builder always
            // starts from.
            super(transport, jsonFactory, System.getProperty("calendar.rootUrl", DEFAULT_ROOT_URL), DEFAULT_SERVICE_PATH,
                    httpRequestInitializer);
        }

        @Override
        public Builder setApplicationName(String applicationName) {
            super.setApplicationName(applicationName);
            return this;
        }

        @Override
        public Builder setJsonHttpRequestInitializer(JsonHttpRequestInitializer initializer) {
            super.setJsonHttpRequestInitializer(initializer);
            return this;
        }

        @Override
        public Calendar build() {
            return new Calendar(getTransport(), getJsonHttpRequestInitializer(), getHttpRequestInitializer(),
                    getJsonFactory(), getObjectParser(), getRootUrl(), getServicePath(), getApplicationName(),
                    getSuppressPatternChecks());
        }
    }
}
