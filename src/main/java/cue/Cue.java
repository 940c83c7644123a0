/*
 * Cue whose toBuilder copies only its line into a new builder.
 */
package cue;

public class Cue {

    public float line;

    public CueBuilder toBuilder() {
        CueBuilder builder = new CueBuilder();
        builder.line = line;
        return builder;
    }
}
