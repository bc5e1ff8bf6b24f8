/*
 * Runs DBCPMetricExtractor end to end through RunCollectionCLITest.run against a StandInDatabase
 * seeded with dbcp_activity.sql. It then reads the gzip CSV output back with dataLines to check
 * the CPU and storage rows, and checks that each metric wrote a metadata file.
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

class DBCPMetricsExtractorTest {

    @TempDir
    Path dir;

    @Test
    void collectsCpuSinceTheLastCollectionAndStorage() throws Exception {
        Path out = dir.resolve("out");
        // The output folder is separate from the database folder, so the files are still read
        // correctly after the server stops.
        try (StandInDatabase database = new StandInDatabase(dir.resolve("db"))) {
            database.runScript("dbcp_activity.sql");
            String printed = RunCollectionCLITest.run(database.args(out, "DBCPMetricExtractor"));
            assertTrue(printed.trim().endsWith("Extraction completed Successfully"), printed);
        }
        // Only the interval that ended inside the look-back window.
        List<String> cpu = dataLines(out, "DB_CPU_USAGE");
        // dataLines keeps the header as the first line, so a size of 2 means one data row.
        assertEquals(2, cpu.size());
        assertTrue(cpu.get(1).endsWith("\"20.5\",\"80.0\",\"12.25\""), cpu.get(1));
        List<String> storage = dataLines(out, "DB_STORAGE");
        // The substring drops whatever columns come before the tablespace name, so only the
        // trailing storage values are compared.
        assertEquals(List.of("\"SYSTEM\",\"1000\",\"5000\",\"900\"", "\"USERS\",\"500\",\"500\",\"425\""),
                List.of(storage.get(1).substring(storage.get(1).indexOf("\"SYSTEM\"")), storage.get(2).substring(storage.get(2).indexOf("\"USERS\""))));
        // Metadata files sit directly under out, named after the metric followed by the identifier
        // shared by every output file.
        assertTrue(Files.exists(out.resolve("DB_CPU_USAGE-56ED3D5BD853A00A5129BCA0F0BEE656.metadata.json")));
        assertTrue(Files.exists(out.resolve("DB_STORAGE-56ED3D5BD853A00A5129BCA0F0BEE656.metadata.json")));
    }
}
