/*
 * Builder whose build makes a new Cue carrying only line.
 */
package cue;

public class CueBuilder {

    public float line;
    public int lineType;

    public Cue build() {
        Cue cue = new Cue();
        cue.line = line;
        return cue;
    }
}
