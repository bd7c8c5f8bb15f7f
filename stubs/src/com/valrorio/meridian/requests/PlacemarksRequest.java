// Stand-in for the indoor map SDK's placemark loading: the placemarks of one map, read from the placemark
// content of the app's server (app.network.HostUrl).
package com.valrorio.meridian.requests;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.editor.Placemark;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.HostUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlacemarksRequest extends MeridianRequest<List<Placemark>> {
    private static final String PLACEMARKS_PATH = "content/meridian_placemark";

    private final EditorKey mapKey;

    public PlacemarksRequest(EditorKey mapKey, Listener<List<Placemark>> listener, ErrorListener errorListener) {
        super(listener, errorListener);
        this.mapKey = mapKey;
    }

    @Override
    protected List<Placemark> perform() throws IOException {
        return mapKey == null ? fetchAll() : forMap(fetchAll(), mapKey);
    }

    /** Every placemark of the server's content that has a position, keyed by its map. */
    static List<Placemark> fetchAll() throws IOException {
        Request request = new Request.Builder().url(new HostUrl().getBaseUrl() + PLACEMARKS_PATH).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("Placemarks request failed: " + response.code());
            }
            JsonObject items = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonObject("content").getAsJsonObject("items");
            List<Placemark> placemarks = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : items.entrySet()) {
                JsonObject item = entry.getValue().getAsJsonObject();
                String id = text(item, "id");
                if (id == null || !item.has("x") || !item.has("y") || item.get("x").isJsonNull()
                        || item.get("y").isJsonNull()) continue;
                String name = text(item, "name");
                placemarks.add(new Placemark(new EditorKey(id, new EditorKey(text(item, "map"))),
                        name != null ? name : id, item.get("x").getAsFloat(), item.get("y").getAsFloat()));
            }
            return placemarks;
        }
    }

    static List<Placemark> forMap(List<Placemark> placemarks, EditorKey mapKey) {
        List<Placemark> onMap = new ArrayList<>();
        for (Placemark placemark : placemarks) {
            if (mapKey.getId().equals(placemark.getKey().getParent().getId())) onMap.add(placemark);
        }
        return onMap;
    }

    /** The placemark with this key (its map too, when the key has one). */
    static Placemark find(List<Placemark> placemarks, EditorKey key) throws IOException {
        for (Placemark placemark : placemarks) {
            if (!key.getId().equals(placemark.getKey().getId())) continue;
            if (key.getParent() != null && !key.getParent().getId().equals(placemark.getKey().getParent().getId())) continue;
            return placemark;
        }
        throw new IOException("No placemark with a position for " + key);
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
