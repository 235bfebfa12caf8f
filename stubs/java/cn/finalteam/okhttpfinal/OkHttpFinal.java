// Stand-in for okhttpfinal's OkHttpFinal: holds the one okhttp3 client built from the configuration.
package cn.finalteam.okhttpfinal;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpFinal {
    private static final OkHttpFinal INSTANCE = new OkHttpFinal();

    private OkHttpClient client;
    private boolean debug;

    public static OkHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : configuration.interceptors) {
            builder.addInterceptor(interceptor);
        }
        client = builder.build();
        debug = configuration.debug;
    }

    synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    synchronized boolean isDebug() {
        return debug;
    }
}
