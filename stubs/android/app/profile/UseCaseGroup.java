package app.profile;

import java.util.List;

/**
 * Stand-in for CameraX's UseCaseGroup (CameraX is not served).
 */
public final class j1_2 {

    public final m1_2 viewPort;
    public final List useCases;

    public j1_2(m1_2 viewPort, List useCases) {
        this.viewPort = viewPort;
        this.useCases = useCases;
    }
}
