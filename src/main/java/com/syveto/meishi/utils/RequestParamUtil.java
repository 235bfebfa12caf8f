package com.syveto.meishi.utils;

import com.google.gson.JsonObject;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

/**
 * JSON request bodies for the community API.
 */
public class RequestParamUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** CREATOR("k1", "v1", "k2", "v2") gives the body {"k1":"v1","k2":"v2"}; no pairs give {}. */
    public static RequestBody CREATOR(String... keyValuePairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
            json.addProperty(keyValuePairs[i], keyValuePairs[i + 1]);
        }
        return RequestBody.create(JSON, json.toString());
    }
}
