/*
 * Runs DBConfigMetricsExtractor through the command line against a fresh StandInDatabase with no
 * activity script. It checks one row from each of the parameters, instance and database metrics,
 * the zero exit code, and one metadata file per metric.
 */
package com.oracle.dbx.collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static com.oracle.dbx.collections.StandInDatabase.dataLines;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DBConfigMetricsExtractorTest {

    @TempDir
    Path dir;

    @Test
    void collectsParametersInstanceAndDatabase() throws Exception {
        Path out = dir.resolve("out");
        try (StandInDatabase database = new StandInDatabase(dir.resolve("db"))) {
            String printed = RunCollectionCLITest.run(database.args(out, "DBConfigMetricsExtractor"));
            assertTrue(printed.trim().endsWith("Extraction completed Successfully"), printed);
            assertEquals(0, RunCollectionCLITest.exitCode);
        }
        // Index 2 is the second data row after the header, so the pack access parameter must be
        // written second.
        assertTrue(dataLines(out, "DB_PARAMETERS").get(2).endsWith("\"control_management_pack_access\",\"DIAGNOSTIC+TUNING\",\"TRUE\""));
        assertTrue(dataLines(out, "DB_INSTANCE").get(1).contains("\"STANDIN\",\"localhost\",\"19.0.0.0.0\",\"OPEN\""));
        // The 19c stand-in gets the newest definition it supports.
        List<String> database = dataLines(out, "DB_DATABASE");
        assertEquals(2, database.size());
        // The leading "1.1" is the metric version column, which matches the DB_DATABASE version
        // DBMetricExtractorTest expects for a 19.0.0.0.0 target.
        assertTrue(database.get(1).contains("\"1.1\",\"1\",\"STANDIN\",\"STANDIN\",\"NO\""), database.get(1));
        for (String metric : List.of("DB_PARAMETERS", "DB_INSTANCE", "DB_DATABASE")) {
            assertTrue(Files.exists(out.resolve(metric + "-56ED3D5BD853A00A5129BCA0F0BEE656.metadata.json")), metric);
        }
    }
}
