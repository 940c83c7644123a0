/*
 * Builds a CaptureSpec from an existing one. The template is copied in the constructor and may be
 * changed before build.
 */
package app.camera;

import app.core.CaptureSpec;

public final class CaptureRecord {

    public final CaptureSpec spec;
    public int template;
    public Object options;

    public CaptureRecord(CaptureSpec spec) {
        this.spec = spec;
        this.template = spec.template;
    }

    public void addOptions(Object options) {
        this.options = options;
    }

    /**
     * Each build returns a new CaptureSpec that carries only the template; options are not copied
     * into it.
     */
    public CaptureSpec build() {
        CaptureSpec built = new CaptureSpec();
        built.template = template;
        return built;
    }
}
