package app.translation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay order reply: its orderInfo is the order string handed to the payment SDK.
 */
public final class RequestHandler implements JsonParser {

    @Override
    public Object parseJson(String json) throws JSONException {
        return new JSONObject(json).getString("orderInfo");
    }
}
