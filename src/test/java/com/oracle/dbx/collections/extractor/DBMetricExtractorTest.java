/*
 * Tests how the metadata-driven extractors turn the metric definitions into DBMetric objects for a
 * target. It also tests how DBCPMetricsExtractor decides whether a target is a container database,
 * and what a metric reports when its query returns no rows. Collectors are built from a
 * DBTargetModel holding only name, type, GUID and version. Tests that need a database use their
 * own folder under the shared static temp folder.
 */
package com.oracle.dbx.collections.extractor;

import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.StandInDatabase;
import com.oracle.dbx.collections.collector.DBMetricCollector;
import com.oracle.dbx.collections.common.Constants;
import com.oracle.dbx.collections.exception.MissingDataException;
import com.oracle.dbx.collections.helper.GEFHelperImpl;
import com.oracle.dbx.collections.metrics.DBMetric;
import com.oracle.dbx.collections.model.DBTargetModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DBMetricExtractorTest {

    @TempDir
    static Path dir;

    @BeforeAll
    static void initLogger() {
        Logger.init(new GEFHelperImpl(dir.toString(), null, "oracle_database", "db", "G1", "em"));
    }

    /**
     * No container flag is set on this model; a null connection is enough for tests that only
     * select definitions.
     */
    private static DBMetricCollector collector(Connection connection, String targetType, String version) {
        DBTargetModel model = DBTargetModel.builder().setTargetName("db").setTargetType(targetType)
                .setTargetGuid("G1").setTargetVersion(version).build();
        return new DBMetricCollector(connection, model, new HashMap<>());
    }

    private static DBMetric metric(List<DBMetric> metrics, String name) {
        // It throws NoSuchElementException if no selected metric has that collection name.
        return metrics.stream().filter(m -> m.getCollectionName().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void definitionsFollowTargetVersionAndType() {
        DBConfigMetricsExtractor extractor = new DBConfigMetricsExtractor();
        // Both calls pass a null connection, so selecting definitions runs no query and depends
        // only on the model's type and version.
        List<DBMetric> v11 = extractor.getMetadataDefinedMetrics(collector(null, "oracle_database", "11.2.0.4"), Constants.DBMetricTypes.CONFIG);
        List<DBMetric> v19 = extractor.getMetadataDefinedMetrics(collector(null, "oracle_database", "19.0.0.0.0"), Constants.DBMetricTypes.CONFIG);
        assertEquals(3, v11.size());
        assertTrue(extractor.getMetadataDefinedMetrics(collector(null, "oracle_database", "11.2.0.3"), Constants.DBMetricTypes.CONFIG).isEmpty());
        assertEquals("1.0", metric(v11, "DB_DATABASE").getMetricVersion());
        assertEquals("1.1", metric(v19, "DB_DATABASE").getMetricVersion());
        // An oracle_pdb target gets two DBCP metrics at 19.0.0.0.0.
        assertEquals(2, new DBCPMetricsExtractor().getMetadataDefinedMetrics(collector(null, "oracle_pdb", "19.0.0.0.0"), Constants.DBMetricTypes.DBCP).size());
        // A target type that no definition lists, such as host, gets an empty list rather than an
        // error.
        assertTrue(extractor.getMetadataDefinedMetrics(collector(null, "host", "19.0.0.0.0"), Constants.DBMetricTypes.CONFIG).isEmpty());
    }

    @Test
    void onlyANonPdbTargetAsksWhetherItIsAContainer() throws Exception {
        try (StandInDatabase database = new StandInDatabase(dir.resolve("cdb"));
             Connection connection = database.connect()) {
            // Marks the database as a container, so a target that asks gets a yes.
            database.execute("update v$database set cdb = 'YES'");
            DBCPMetricsExtractor extractor = new DBCPMetricsExtractor();
            // The target type comes from the GEF helper set on the extractor, so swapping the
            // helper on the same connection changes the answer.
            extractor.setGEFHelper(new GEFHelperImpl(dir.toString(), null, "oracle_database", "oracle_db", "G1", "em"));
            assertTrue(extractor.checkIfContainerDB(connection, "19.0.0.0.0"));
            extractor.setGEFHelper(new GEFHelperImpl(dir.toString(), null, "oracle_pdb", "pdb1", "G1", "em"));
            // The oracle_pdb helper gives false even though the database now reports cdb = YES.
            assertFalse(extractor.checkIfContainerDB(connection, "19.0.0.0.0"));
        }
    }

    @Test
    void aMetricWithoutRowsReportsNoData() throws Exception {
        try (StandInDatabase database = new StandInDatabase(dir.resolve("db"));
             Connection connection = database.connect()) {
            DBMetricCollector collector = collector(connection, "oracle_database", "19.0.0.0.0");
            // Without dbcp_activity.sql, the freshly loaded database gives DB_STORAGE no rows.
            DBMetric storage = metric(new DBCPMetricsExtractor().getMetadataDefinedMetrics(collector, Constants.DBMetricTypes.DBCP), "DB_STORAGE");
            MissingDataException noData = assertThrows(MissingDataException.class,
                    () -> storage.performCollection(dir.resolve("data.csv.gz").toString(), null, (file, csv) -> { }));
            // The message names the metric by its collection name.
            assertEquals("No Data found for collection: DB_STORAGE", noData.getMessage());
        }
    }
}
