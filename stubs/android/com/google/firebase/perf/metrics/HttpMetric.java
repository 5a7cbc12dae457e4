// Stand-in for Firebase Performance Monitoring's HttpMetric (not served here): times one
// request between start() and stop() and hands itself to FirebasePerformance when stopped.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.FirebasePerformance;

public class HttpMetric {
    private final FirebasePerformance owner;
    private final String url;
    private final String httpMethod;
    private long startNanos = -1;
    private long durationMicros = -1;
    private int httpResponseCode = -1;

    public HttpMetric(FirebasePerformance owner, String url, String httpMethod) {
        this.owner = owner;
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void setHttpResponseCode(int code) {
        httpResponseCode = code;
    }

    /** Ends the timing and records the metric; ignored when not started or already stopped. */
    public void stop() {
        if (startNanos < 0 || durationMicros >= 0) {
            return;
        }
        durationMicros = (System.nanoTime() - startNanos) / 1000;
        owner.record(this);
    }

    public String getUrl() {
        return url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    /** The response code, or -1 when none was set. */
    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    /** The time from start() to stop() in microseconds, or -1 before stop(). */
    public long getDurationMicros() {
        return durationMicros;
    }
}
