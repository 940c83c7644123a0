/*
 * Contract for turning a JSON string into an object, failing with JSONException.
 */
package app.translation;

import org.json.JSONException;

public interface JsonParser {
    Object parseJson(String json) throws JSONException;
}
