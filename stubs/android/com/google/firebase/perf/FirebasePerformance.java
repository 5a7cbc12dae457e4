// Stand-in for Firebase Performance Monitoring (not served here): HTTP metrics are recorded
// in memory when stopped, for tests to read.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.HttpMetric;
import java.util.ArrayList;
import java.util.List;

public class FirebasePerformance {
    private static FirebasePerformance instance;

    private final List<HttpMetric> httpMetrics = new ArrayList<>();

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public HttpMetric newHttpMetric(String url, String httpMethod) {
        return new HttpMetric(this, url, httpMethod);
    }

    /** Called by HttpMetric.stop(). */
    public void record(HttpMetric metric) {
        // Kept in memory only; the real SDK uploads stopped metrics to the Performance Monitoring
        // backend instead.
        synchronized (httpMetrics) {
            httpMetrics.add(metric);
        }
    }

    /** A copy of the stopped HTTP metrics, oldest first (for tests). */
    public List<HttpMetric> getRecordedHttpMetrics() {
        synchronized (httpMetrics) {
            return new ArrayList<>(httpMetrics);
        }
    }
}
