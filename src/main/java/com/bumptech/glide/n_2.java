package com.bumptech.glide;

/**
 * A request manager; c is the lifecycle it adds itself to.
 */
public class n_2 {
    public LifecycleHolder c;

    public interface LifecycleHolder {
        void b(n_2 listener);
    }
}
