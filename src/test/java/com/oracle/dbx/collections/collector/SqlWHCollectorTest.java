/*
 * Exercises SqlWHCollector and its three SQL warehouse metrics directly, without the command line.
 * It checks which SQL file each metric picks for a target version and container flag. It traces
 * how identifiers pass from bucket rows, through the shared state set, into the bind parameters of
 * the text and plan metrics. It also checks how the diagnostic pack settings in a StandInDatabase
 * decide whether collection is supported.
 */
package com.oracle.dbx.collections.collector;

import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.StandInDatabase;
import com.oracle.dbx.collections.common.utils.CollectionUtils;
import com.oracle.dbx.collections.exception.MissingDataException;
import com.oracle.dbx.collections.helper.GEFHelperImpl;
import com.oracle.dbx.collections.metrics.Sqlwh.SqlBucketMetric;
import com.oracle.dbx.collections.metrics.Sqlwh.SqlPlanMetric;
import com.oracle.dbx.collections.metrics.Sqlwh.SqlTextMetric;
import com.oracle.dbx.collections.metrics.Sqlwh.SqlWHMetric;
import com.oracle.dbx.collections.model.DBTargetModel;
import com.oracle.dbx.collections.model.QueryParameter;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SqlWHCollectorTest {

    @TempDir
    static Path dir;

    @BeforeAll
    static void initLogger() {
        // The helper's type, name and GUID arguments match the model that collector builds:
        // oracle_database, db, G1.
        Logger.init(new GEFHelperImpl(dir.toString(), null, "oracle_database", "db", "G1", "em"));
    }

    /**
     * The caller passes in and keeps the state set, so a test can read afterwards which ids the
     * collector marked as collected; the connection can be null when no query runs.
     */
    private static SqlWHCollector collector(Connection connection, String version, boolean container, Set<String> state) {
        DBTargetModel model = DBTargetModel.builder().setTargetName("db").setTargetType("oracle_database")
                .setTargetGuid("G1").setTargetVersion(version).setIsContainerDB(container).build();
        return new SqlWHCollector(connection, model, new HashMap<>(), state);
    }

    /**
     * The metric's SQL file, which must exist.
     */
    private static String sqlFile(SqlWHMetric metric) throws Exception {
        // The resource is read only so that an absent file fails with IOException; its content is
        // discarded.
        CollectionUtils.getResourceAsString(metric.getSqlFileName());
        // Stripping the folder prefix lets the assertions name just the relative file.
        return metric.getSqlFileName().replace("sql/opsi/sqlwh/", "");
    }

    @Test
    void sqlFilesFollowVersionAndContainer() throws Exception {
        // The versions sit on either side of the file boundaries. 12.1.0.1.0 picks a pdb file only
        // when the container flag is set and falls back to the standalone 11204 file otherwise,
        // while 12.1.0.2.0 already uses a shared file.
        SqlWHCollector v11 = collector(null, "11.2.0.4", false, new LinkedHashSet<>());
        SqlWHCollector v19 = collector(null, "19.0.0.0.0", false, new LinkedHashSet<>());
        assertEquals("standalone/ASHSqlStats_11204.sql", sqlFile(new SqlBucketMetric(v11)));
        assertEquals("pdb/ASHSqlStats_12101.sql", sqlFile(new SqlBucketMetric(collector(null, "12.1.0.1.0", true, new LinkedHashSet<>()))));
        assertEquals("standalone/ASHSqlStats_11204.sql", sqlFile(new SqlBucketMetric(collector(null, "12.1.0.1.0", false, new LinkedHashSet<>()))));
        assertEquals("ASHSqlStats_12102.sql", sqlFile(new SqlBucketMetric(collector(null, "12.1.0.2.0", false, new LinkedHashSet<>()))));
        assertEquals("ASHSqlStats_12201.sql", sqlFile(new SqlBucketMetric(v19)));
        assertEquals("SQLTextQuery_11.sql", sqlFile(new SqlTextMetric(v11)));
        assertEquals("SQLTextQuery.sql", sqlFile(new SqlTextMetric(v19)));
        assertEquals("ASHSqlPlans_11204.sql", sqlFile(new SqlPlanMetric(v11)));
        assertEquals("ASHSqlPlans_12101.sql", sqlFile(new SqlPlanMetric(v19)));
    }

    @SafeVarargs
    private static ArrayList<LinkedHashMap<String, String>> rows(List<String>... rows) {
        ArrayList<LinkedHashMap<String, String>> result = new ArrayList<>();
        for (List<String> row : rows) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            for (int i = 0; i < row.size(); i += 2) {
                map.put(row.get(i), row.get(i + 1));
            }
            result.add(map);
        }
        return result;
    }

    @Test
    void idsPassFromBucketsThroughTheStateToTextAndPlans() {
        // State entries are a plain sql id for collected text and id:planHash for a collected
        // plan, as the later state assertion shows.
        Set<String> state = new LinkedHashSet<>(List.of("done"));
        SqlWHCollector collector = collector(null, "19.0.0.0.0", false, state);
        SqlBucketMetric bucket = new SqlBucketMetric(collector);
        SqlTextMetric text = new SqlTextMetric(collector);
        SqlPlanMetric plan = new SqlPlanMetric(collector);
        // There are two bucket rows: a1 with plan 77, and done with plan 88.
        ArrayList<LinkedHashMap<String, String>> buckets = rows(List.of("sqlIdentifier", "a1", "planHash", "77"),
                List.of("sqlIdentifier", "done", "planHash", "88"));
        // Processing bucket rows records their ids and plan hashes in the collector, and the text
        // and plan metrics later build their bind values from them.
        collector.processCollectionData(bucket, buckets);

        // The text of "done" was collected before; its plan was not.
        List<QueryParameter> textParams = text.getSqlParameters(null);
        // In this case the text query gets 100 parameters: the one uncollected id, a1, first, then
        // 99 empty strings.
        assertEquals(100, textParams.size());
        assertEquals(Arrays.asList("a1", ""), Arrays.asList(textParams.get(0).getParamValue(), textParams.get(1).getParamValue()));
        // All plan ids go into one XML parameter as id_planHash items in row order; done_88 is
        // included because the state holds only done's text, not a done:88 plan entry.
        assertEquals("<sqlPlanhashIds><i>a1_77</i><i>done_88</i></sqlPlanhashIds>", plan.getSqlParameters(null).get(0).getParamValue());

        // Processing the text row for a1 adds a1 to the state.
        collector.processCollectionData(text, rows(List.of("sqlIdentifier", "a1", "sqlFullText", "select 1 from dual")));
        // A plan whose cursor aged out comes back without an operation and stays uncollected.
        collector.processCollectionData(plan, rows(List.of("sqlIdentifier", "a1", "planHash", "77", "operation", "SELECT STATEMENT"),
                List.of("sqlIdentifier", "done", "planHash", "88", "operation", "")));
        // Insertion order shows that a1's text was recorded before its plan a1:77, and done:88 was
        // never added.
        assertEquals(List.of("done", "a1", "a1:77"), new ArrayList<>(state));
        // Processing empties the pending lists, so even the still uncollected done_88 plan is not
        // offered again yet, and asking for parameters throws MissingDataException.
        assertThrows(MissingDataException.class, () -> text.getSqlParameters(null));
        assertThrows(MissingDataException.class, () -> plan.getSqlParameters(null));

        collector.processCollectionData(bucket, buckets);
        // The text of both ids is now in the state, so the text metric still has nothing to bind
        // after the buckets are reprocessed.
        assertThrows(MissingDataException.class, () -> text.getSqlParameters(null));
        // Reprocessing the same bucket rows offers only the plan missing from the state; a1_77 is
        // filtered out by the a1:77 entry.
        assertEquals("<sqlPlanhashIds><i>done_88</i></sqlPlanhashIds>", plan.getSqlParameters(null).get(0).getParamValue());
    }

    private static boolean supported(Connection connection, String version) throws Exception {
        SqlWHCollector collector = collector(connection, version, false, new LinkedHashSet<>());
        // isSupportedCollection queries the connection, so this helper needs the live
        // StandInDatabase.
        return collector.isSupportedCollection(new SqlBucketMetric(collector));
    }

    @Test
    void diagnosticPackMustBeEnabledOrUsed() throws Exception {
        // A separate db folder under the class-wide temp folder keeps this database apart from
        // other tests.
        try (StandInDatabase database = new StandInDatabase(dir.resolve("db"));
             Connection connection = database.connect()) {
            List<String> versions = List.of("11.2.0.4", "19.0.0.0.0");
            for (String version : versions) {
                // With control_management_pack_access at its loaded value, DIAGNOSTIC+TUNING as
                // DBConfigMetricsExtractorTest reads it, both versions are supported.
                assertTrue(supported(connection, version), version);
            }
            // Setting the parameter to NONE turns support off for both versions.
            database.execute("update v$parameter set value = 'NONE' where name = 'control_management_pack_access'");
            for (String version : versions) {
                assertFalse(supported(connection, version), version);
            }
            // A feature usage row with detected_usages 2 restores support while the parameter
            // stays NONE, so either condition alone is enough.
            database.execute("insert into dba_feature_usage_statistics (dbid, name, detected_usages) values (1, 'AWR Report', 2)");
            for (String version : versions) {
                assertTrue(supported(connection, version), version);
            }
        }
    }
}
