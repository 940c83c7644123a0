/*
 * Declares an update method with no parameters and no return value.
 */
package app.video;

public class Player {

    public void update() {
    }
}
