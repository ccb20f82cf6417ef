/*
 * Both classes are Serializable, so a region and its box can be written as one object graph;
 * Location must stay Serializable for that to work.
 */
package predictor.namer.ui.new_palm.model;

import java.io.Serializable;

/**
 * One region found on a palm photo: its label (f1 to f5 for the fingers from the thumb, palm,
 * life_line, wisdom_line, love_line) and its box in the photo's pixels.
 */
public class PalmCheckModel implements Serializable {
    public String title;
    public Location location;

    public static class Location implements Serializable {
        public float left, top, right, bottom;
    }
}
