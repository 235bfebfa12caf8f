/*
 * Lets the user pick a city and returns its name to the caller. The stored located city, when
 * present, appears as a tappable line above a list built from the bundled city.json. Both kinds of
 * tap end in backWith, which sets RESULT_OK and closes the screen.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 选择城市: the located city (pref "city_loction") on top, then every city of assets/city.json;
 * the chosen name goes back under "result".
 */
public class CityLoctionAty extends BaseAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_city_loction);
        setTitle(getString(R.string.scr_city_title));

        final TextView tvLocated = (TextView) findViewById(R.id.tv_city_located);
        String located = SpUtil.getString("city_loction", "");
        // With no stored city the line is hidden, so only the list can be tapped.
        if (TextUtils.isEmpty(located)) {
            tvLocated.setVisibility(View.GONE);
        } else {
            tvLocated.setText(located);
            tvLocated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the label's text, which is the stored value set just above.
                    backWith(tvLocated.getText().toString());
                }
            });
        }

        // Read on the main thread during onCreate. The list is final so the click listener indexes
        // the same list the adapter shows.
        final ArrayList<String> cities = readCities();
        ListView lvCity = (ListView) findViewById(R.id.lv_city);
        lvCity.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                backWith(cities.get(position));
            }
        });
    }

    private void backWith(String city) {
        // The caller reads the name from "result". Leaving without a tap sets no result here.
        Intent data = new Intent();
        data.putExtra("result", city);
        setResult(RESULT_OK, data);
        finish();
    }

    private ArrayList<String> readCities() {
        ArrayList<String> cities = new ArrayList<String>();
        try {
            InputStream is = getAssets().open("city.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies the whole asset before decoding, so a multibyte UTF-8 character is never
            // split at a 4096-byte buffer edge.
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            is.close();
            // Expected shape: {"citylist":[{"c":[{"n":"A"},{"n":"B"}]},{"c":[{"n":"C"}]}]} yields
            // A, B, C in file order. A province without "c" is skipped.
            JSONArray provinces = new JSONObject(out.toString("UTF-8")).getJSONArray("citylist");
            for (int i = 0; i < provinces.length(); i++) {
                JSONArray cs = provinces.getJSONObject(i).optJSONArray("c");
                for (int j = 0; cs != null && j < cs.length(); j++) {
                    // A city entry without "n" throws, which ends both loops but keeps the cities
                    // already added.
                    cities.add(cs.getJSONObject(j).getString("n"));
                }
            }
        } catch (Exception e) {
            // Read and parse errors are only logged, so the screen opens with whatever was
            // collected, which may be nothing.
            LogUtil.e("CityLoctionAty", "city.json: " + e);
        }
        return cities;
    }
}
