/*
 * Stores a completer into a shared AtomicReference when attachCompleter is called, then returns
 * the fixed tag given at construction.
 */
package app.profile;

import completion.Completer;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps the completer of a new future in the given reference.
 */
public final class CompleterResolver {

    private final AtomicReference reference;

    private final String tag;

    private final int kind;

    public CompleterResolver(AtomicReference reference, String tag, int kind) {
        this.reference = reference;
        this.tag = tag;
        this.kind = kind;
    }

    /**
     * Each call overwrites any completer already stored, so the last call wins.
     */
    public Object attachCompleter(Completer completer) {
        reference.set(completer);
        return tag;
    }
}
