/*
 * Runs SQLWHMetricExtractor twice against the same StandInDatabase and output folder. The first
 * run must write bucket, text and plan data, their metadata, and the files under opsi_internals.
 * The second run, started with the state the first one saved, must print "Untimed extraction
 * called" once per metric and leave the data file count at three.
 */
package com.oracle.dbx.collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import static com.oracle.dbx.collections.StandInDatabase.dataLines;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SQLWHMetricExtractorTest {

    private static final String GUID = "56ED3D5BD853A00A5129BCA0F0BEE656";

    @TempDir
    Path dir;

    @Test
    void collectsBucketsTextAndPlansThenRefusesAnUntimedRun() throws Exception {
        Path out = dir.resolve("out");
        try (StandInDatabase database = new StandInDatabase(dir.resolve("db"))) {
            database.runScript("sqlwh_activity.sql");
            String first = RunCollectionCLITest.run(database.args(out, "SQLWHMetricExtractor"));
            assertTrue(first.trim().endsWith("Extraction completed Successfully"), first);

            List<String> buckets = dataLines(out, "SQLBucketMetric");
            // The header begins with the fixed extraction columns and then the metric's own
            // columns; startsWith leaves the trailing columns unchecked.
            assertTrue(buckets.get(0).startsWith("\"EM_ID\",\"EXTRACTOR_TIMESTAMP\",\"TARGET_GUID\",\"TARGET_NAME\",\"TARGET_TYPE\",\"metric_version\",\"Version\",\"sqlIdentifier\",\"planHash\",\"bucketId\""));
            assertEquals(3, buckets.size());
            // Two executions over three samples: one on CPU, one on I/O, one on another wait.
            assertTrue(buckets.get(1).contains("\"a1b2c3d4e5f6g\",\"1111\",")
                    && buckets.get(1).endsWith("\"2\",\"3.0\",\"1.0\",\"1.0\",\"1.0\""), buckets.get(1));
            List<String> texts = dataLines(out, "SQLTextMetric");
            assertEquals(3, texts.size());
            // The stored text must equal the masked form exactly, including the space before the
            // closing quote.
            assertTrue(texts.get(1).contains("\"select * from emp where ename = :MASK_LITERAL1 \""), texts.get(1));
            // Two children of one plan repeat a line; it is written once.
            assertEquals(5, dataLines(out, "SQLPlanMetric").size());
            for (String metric : List.of("SQLBucketMetric", "SQLTextMetric", "SQLPlanMetric")) {
                assertTrue(Files.exists(out.resolve(metric + "-" + GUID + ".metadata.json")), metric);
            }
            // The log, target model and per-target state files share the identifier that the
            // metadata file names carry.
            for (String file : List.of("LogFile.txt", "opsi_targetModel.bin", "opsi_statemanagement_" + GUID + ".bin")) {
                assertTrue(Files.exists(out.resolve("opsi_internals").resolve(file)), file);
            }

            String second = RunCollectionCLITest.run(database.args(out, "SQLWHMetricExtractor"));
            // Splitting on the message gives one more piece than there are occurrences, so
            // subtracting 1 counts them; 3 means one per metric.
            assertEquals(3, second.split("Untimed extraction called").length - 1, second);
            try (Stream<Path> files = Files.list(out)) {
                // Still three .csv.gz files, so the refused second run wrote no new data files.
                assertEquals(3, files.filter(f -> f.toString().endsWith(".csv.gz")).count());
            }
        }
    }
}
