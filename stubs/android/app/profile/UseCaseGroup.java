package app.profile;

import java.util.List;

/**
 * Stand-in for CameraX's UseCaseGroup (CameraX is not served).
 */
public final class UseCaseGroup {

    public final ViewPort viewPort;
    public final List useCases;

    public UseCaseGroup(ViewPort viewPort, List useCases) {
        this.viewPort = viewPort;
        this.useCases = useCases;
    }
}
