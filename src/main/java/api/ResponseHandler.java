/*
 * A JsonParser under another name that declares no members of its own.
 */
package api;

import app.translation.JsonParser;

public interface ResponseHandler extends JsonParser {
}
