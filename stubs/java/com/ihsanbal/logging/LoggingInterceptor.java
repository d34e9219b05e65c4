/* Stand-in for com.ihsanbal.logging.LoggingInterceptor (not served): an OkHttp interceptor that logs request and response lines when loggable. */
package com.ihsanbal.logging;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger logger = Logger.getLogger(LoggingInterceptor.class.getName());
        Level level = builder.level >= 4 ? Level.INFO : Level.FINE;
        // Only the method and URL are logged here, and the response line gives only code and URL,
        // through java.util.logging; the library also logs headers and bodies.
        if (builder.loggable) logger.log(level, builder.requestTag + ": " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        if (builder.loggable) logger.log(level, builder.responseTag + ": " + response.code() + " " + request.url());
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private int level;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder log(int level) {
            this.level = level;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
