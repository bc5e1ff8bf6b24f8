/*
 * With no extractor name, the command runs all three extractors in turn. Both activity scripts are
 * loaded so each extractor has data, then the test checks the order of the start messages and
 * counts the output files.
 */
package com.oracle.dbx.collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OPSIMetricsExtractorTest {

    @TempDir
    Path dir;

    @Test
    void defaultRunsSqlWarehouseThenDbcpThenConfig() throws Exception {
        Path out = dir.resolve("out");
        String printed;
        try (StandInDatabase database = new StandInDatabase(dir.resolve("db"))) {
            database.runScript("sqlwh_activity.sql");
            database.runScript("dbcp_activity.sql");
            printed = RunCollectionCLITest.run(database.args(out));
        }
        assertTrue(printed.trim().endsWith("Extraction completed Successfully"), printed);
        // indexOf returns -1 for a missing message, so requiring sqlwh >= 0 and each later index
        // to be larger proves all three started, in this order.
        int sqlwh = printed.indexOf("SQLWHMetricExtractor Started"), dbcp = printed.indexOf("DBCPMetricExtractor Started");
        assertTrue(sqlwh >= 0 && dbcp > sqlwh && printed.indexOf("ConfigMetricExtractor Started") > dbcp, printed);
        try (Stream<Path> files = Files.list(out)) {
            // Files.list does not descend into subfolders, so only top-level .csv.gz and
            // .metadata.json files are counted, and opsi_internals is left out.
            assertEquals(16, files.filter(f -> f.toString().endsWith(".csv.gz") || f.toString().endsWith(".metadata.json")).count());
        }
    }
}
