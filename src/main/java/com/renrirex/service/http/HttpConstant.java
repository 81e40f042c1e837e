/*
 * Holds the API base URLs, the success and error codes read by HttpResult, and a Domain enum that
 * ties each environment to its base URL.
 */
package com.renrirex.service.http;

public class HttpConstant {
    public static final String API_BASE = "http://api.example/api/";
    public static final String API_DEBUG_BASE = "http://test-api.example:8992/api/";
    public static int SUCCESS = 200;
    public static int ERROR = 404;

    public enum Domain {
        Online(API_BASE),
        Test(API_DEBUG_BASE);

        final String apiHost;

        Domain(String apiHost) {
            this.apiHost = apiHost;
        }

        /**
         * Matches by exact string; an unknown or null host falls back to Online.
         */
        public static Domain fromApiHost(String apiHost) {
            for (Domain domain : values()) {
                if (domain.apiHost.equals(apiHost)) {
                    return domain;
                }
            }
            return Online;
        }

        public String apiHost() {
            return apiHost;
        }
    }
}
