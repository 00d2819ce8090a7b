package com.sysalin.xosotructiepv2.utils;

/**
 * The one server setting: the Java system property "xoso.server" = "host:port" or
 * "host:port:mqttPort". The host and port stand for every backend address the code names, the
 * host also for the MQTT brokers, and mqttPort for the broker port. Unset, each place keeps the
 * address the code gives it.
 */
public class ServerSetting {
    public static final String NAME = "xoso.server";

    private static String[] parts() {
        String value = System.getProperty(NAME, "").trim();
        return value.isEmpty() ? null : value.split(":");
    }

    /**
     * An HTTP address the code names ("https://host/path", "http://host" or "host"): with the
     * setting, its scheme, host and port become http://host:port and the path stays.
     */
    public static String http(String codeAddress) {
        String[] p = parts();
        if (p == null) return codeAddress;
        int start = codeAddress.contains("://") ? codeAddress.indexOf("://") + 3 : 0;
        int slash = codeAddress.indexOf('/', start);
        return "http://" + p[0] + ":" + p[1] + (slash < 0 ? "" : codeAddress.substring(slash));
    }

    public static String mqttHost(String codeHost) {
        String[] p = parts();
        return p == null ? codeHost : p[0];
    }

    public static String mqttPort(String codePort) {
        String[] p = parts();
        return p == null || p.length < 3 ? codePort : p[2];
    }
}
