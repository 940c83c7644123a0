/*
 * Declares no members; an instance carries only its identity.
 */
package views;

public class CallbackHolder {
}
