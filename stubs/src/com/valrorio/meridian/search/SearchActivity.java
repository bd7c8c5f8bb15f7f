// Stand-in for the indoor map SDK's SearchActivity: lists the placemarks to pick a route's start from and
// returns the pick as a DirectionsStartSearchResult under "meridian.SearchResultKey".
package com.valrorio.meridian.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.editor.Placemark;
import com.valrorio.meridian.requests.PlacemarksRequest;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity {
    public static final String SEARCH_RESULT_KEY = "meridian.SearchResultKey";
    private static final String KEY_APP = "meridian.AppKey";

    private final List<Placemark> placemarks = new ArrayList<>();
    private PlacemarksRequest request;

    public static Intent createIntent(Context context, EditorKey appKey) {
        return new Intent(context, SearchActivity.class).putExtra(KEY_APP, appKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(SEARCH_RESULT_KEY,
                    new DirectionsStartSearchResult(placemarks.get(position))));
            finish();
        });
        setContentView(list);
        request = new PlacemarksRequest(null, loaded -> {
            placemarks.addAll(loaded);
            for (Placemark placemark : loaded) adapter.add(placemark.getName());
        }, error -> finish());
        request.sendRequest();
    }

    @Override
    protected void onDestroy() {
        if (request != null) request.cancel();
        super.onDestroy();
    }
}
