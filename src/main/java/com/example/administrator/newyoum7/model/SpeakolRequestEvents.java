package com.example.administrator.newyoum7.model;

import java.util.List;

/**
 * Impression events to report; ApiRepository sends the list under the key "events".
 */
public class SpeakolRequestEvents {

    /**
     * The JSON key "events" comes from ApiRepository, not from this field name.
     */
    private List<EventsList> eventsLists;

    public List<EventsList> getEventsLists() {
        return eventsLists;
    }

    public void setEventsLists(List<EventsList> eventsLists) {
        this.eventsLists = eventsLists;
    }
}
