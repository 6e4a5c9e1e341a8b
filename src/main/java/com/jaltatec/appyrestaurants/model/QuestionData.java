/*
 * Holds one answer's position, text and chosen state; only the state can change after
 * construction.
 */
package com.jaltatec.appyrestaurants.model;

/**
 * One answer of a profile question list: its position in the list, its text and whether it is
 * chosen.
 */
public class QuestionData {
    private int position;
    private String data;
    private boolean state;

    public QuestionData(int position, String data, boolean state) {
        this.position = position;
        this.data = data;
        this.state = state;
    }

    public int getPosition() {
        return position;
    }

    public String getData() {
        return data;
    }

    public boolean getState() {
        return state;
    }

    /**
     * The only mutator; position and text stay as constructed, so selection is toggled on the
     * existing object.
     */
    public void setState(boolean state) {
        this.state = state;
    }
}
