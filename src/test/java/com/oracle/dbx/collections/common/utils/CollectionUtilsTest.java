/*
 * Unit tests for CollectionUtils: major version parsing, the float used to order releases, and the
 * IOException for a missing classpath resource.
 */
package com.oracle.dbx.collections.common.utils;

import org.junit.jupiter.api.Test;

import java.io.IOException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CollectionUtilsTest {

    @Test
    void majorVersionIsTheFirstPart() {
        assertEquals(19, CollectionUtils.getMajorVersion("19.0.0.0.0"));
        assertEquals(11, CollectionUtils.getMajorVersion("11.2.0.4"));
    }

    @Test
    void dbVersionOrdersReleases() {
        assertEquals(11.204f, CollectionUtils.getDBVersion("11.2.0.4"));
        assertEquals(12.101f, CollectionUtils.getDBVersion("12.1.0.1.0"));
        assertEquals(12.102f, CollectionUtils.getDBVersion("12.1.0.2.0"));
        assertEquals(19.0f, CollectionUtils.getDBVersion("19.0.0.0.0"));
        // A version with no dots becomes the text "0.", which Float.parseFloat reads as 0.
        assertEquals(0f, CollectionUtils.getDBVersion("0"));
        // The joined minor parts keep releases in order: 12.201 is greater than 12.102.
        assertTrue(CollectionUtils.getDBVersion("12.2.0.1.0") > CollectionUtils.getDBVersion("12.1.0.2.0"));
    }

    @Test
    void missingResourceThrows() {
        assertThrows(IOException.class, () -> CollectionUtils.getResourceAsString("sql/no/such/file.sql"));
    }
}
