// Stand-in for okhttpfinal's configuration: debug logging and the okhttp3 interceptors every request goes through.
package cn.finalteam.okhttpfinal;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class OkHttpFinalConfiguration {
    final boolean debug;
    final List<Interceptor> interceptors;

    private OkHttpFinalConfiguration(Builder builder) {
        debug = builder.debug;
        interceptors = builder.interceptors;
    }

    public static class Builder {
        private boolean debug;
        private List<Interceptor> interceptors = new ArrayList<Interceptor>();

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setInterceptors(List<Interceptor> interceptors) {
            this.interceptors = new ArrayList<Interceptor>(interceptors);
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
