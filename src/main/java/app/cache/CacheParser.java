/*
 * Contract for turning a raw JSON object into a CacheEntry with an ApiClient; a parser may throw
 * JSONException.
 */
package app.cache;

import api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public interface CacheParser {
    CacheEntry parse(ApiClient client, JSONObject cacheEntryRaw) throws JSONException;
}
