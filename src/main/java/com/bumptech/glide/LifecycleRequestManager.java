package com.bumptech.glide;

/**
 * A request manager and the lifecycle it adds itself to.
 */
public class LifecycleRequestManager {
    public LifecycleHolder lifecycle;

    public interface LifecycleHolder {
        void addListener(LifecycleRequestManager listener);
    }
}
