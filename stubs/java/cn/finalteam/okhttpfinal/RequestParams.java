// Stand-in for okhttpfinal's RequestParams: the form fields and headers of one request.
package cn.finalteam.okhttpfinal;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class RequestParams {
    final List<String[]> fields = new ArrayList<String[]>();
    final Headers.Builder headers = new Headers.Builder();

    public void addFormDataPart(String key, String value) {
        fields.add(new String[]{key, value == null ? "" : value});
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addHeader(String name, String value) {
        headers.add(name, value == null ? "" : value);
    }
}
