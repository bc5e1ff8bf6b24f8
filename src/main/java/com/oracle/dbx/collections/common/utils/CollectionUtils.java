package com.oracle.dbx.collections.common.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Database version arithmetic and classpath resource reading.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * The first dotted part of a version, for example "19.0.0.0.0" gives 19.
     */
    public static int getMajorVersion(String version) {
        return Integer.parseInt(version.trim().split("\\.")[0]);
    }

    /**
     * A version as a comparable number: the major part before the point and the next parts joined
     * after it, for example "11.2.0.4" gives 11.204 and "12.1.0.2.0" gives 12.102.
     */
    public static float getDBVersion(String version) {
        String[] parts = version.trim().split("\\.");
        StringBuilder minor = new StringBuilder();
        for (int i = 1; i < parts.length; i++) {
            minor.append(parts[i]);
        }
        return Float.parseFloat(parts[0] + "." + minor);
    }

    /**
     * Reads a classpath resource as UTF-8 text.
     *
     * @throws IOException when the resource is absent or cannot be read
     */
    public static String getResourceAsString(String resourceName) throws IOException {
        try (InputStream stream = CollectionUtils.class.getClassLoader().getResourceAsStream(resourceName)) {
            if (stream == null) {
                throw new FileNotFoundException("Resource not found: " + resourceName);
            }
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
