/*
 * An empty class that SignatureUtils and EventLog take as a parameter.
 */
package app.session;

public class Session {
}
