/*
 * Checks that -ostFormat places the SQL bucket data under
 * emobjectstore/OPSI/<metric>/<version>/<identifier> beneath the location.
 */
package com.oracle.dbx.collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import static com.oracle.dbx.collections.StandInDatabase.dataLines;
import static org.junit.jupiter.api.Assertions.assertEquals;

class OstFormatTest {

    @TempDir
    Path dir;

    @Test
    void ostFormatWritesUnderTheObjectStorePath() throws Exception {
        Path out = dir.resolve("ost");
        try (StandInDatabase database = new StandInDatabase(dir.resolve("db"))) {
            database.runScript("sqlwh_activity.sql");
            RunCollectionCLITest.run(database.args(out, "-ostFormat", "SQLWHMetricExtractor"));
            // Walking only the deepest folder proves the file is there; the 3 lines are the header
            // and two bucket rows.
            assertEquals(3, dataLines(out.resolve("emobjectstore/OPSI/SQLBucketMetric/1.0").resolve("56ED3D5BD853A00A5129BCA0F0BEE656"), "SQLBucketMetric").size());
        }
    }
}
