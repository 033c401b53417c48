package com.example.administrator.newyoum7.model;

/**
 * Reply of the Speakol impression events endpoint.
 */
public class SpeakolEventResponse {

    /**
     * This is false both when the reply says so and when the key is missing.
     */
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
