/*
 * Chooses a version-specific ASH statistics script, binds the last collection time to it, and
 * after each run queues work for the text and plan metrics. For each result row, the sqlId and its
 * sqlId:planHash pair go into the shared cache lists under the text and plan keys unless the state
 * set already holds them. The text and plan metrics later read those lists and remove what they
 * fetched; this metric never writes to the state set itself.
 */
package com.oracle.dbx.collections.metrics.Sqlwh;

import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.collector.SqlWHCollector;
import com.oracle.dbx.collections.common.utils.CollectionUtils;
import com.oracle.dbx.collections.model.DBTargetModel;
import com.oracle.dbx.collections.model.QueryParameter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.JDBCType;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class SqlBucketMetric extends SqlWHMetric {

    private  static final String metricName = "SQLBucketMetric";

    public SqlBucketMetric(SqlWHCollector collector) {
        super(collector);
    }

    @Override
    public String getSqlFileName() {
        final DBTargetModel targetModel = this.getCollector().getTargetModel();
        final String DBVersion = targetModel.getDBVersion();
        float DBVersionf = CollectionUtils.getDBVersion(DBVersion);
        // Truncating to three decimals keeps float noise out of the exact comparisons below; for
        // example a parsed 12.1029 becomes 12.102 and then matches 12.102f.
        DBVersionf = new BigDecimal(Float.toString(DBVersionf)).setScale(3, RoundingMode.FLOOR).floatValue(); // truncate to three decimals

        if (CollectionUtils.getMajorVersion(DBVersion) >= 12) {
            //need to differentiate between non-container and container databases
            if (DBVersionf <= 12.101) {
                 // Only a container database at exactly 12.101 gets the PDB script; a
                 // non-container 12.101 and any lower 12.x value share the standalone script.
                 if (Math.abs(DBVersionf - 12.101f) == 0 && targetModel.isContainerDB()) {
                     return "sql/opsi/sqlwh/pdb/ASHSqlStats_12101.sql";
                 }
                 return "sql/opsi/sqlwh/standalone/ASHSqlStats_11204.sql";
            }
            // Exactly 12.102 has its own script; any other value above 12.101 takes the 12.2
            // script.
            if (Math.abs(DBVersionf - 12.102f) == 0 ) {
                return "sql/opsi/sqlwh/ASHSqlStats_12102.sql";
            } else { //12.2 and later versions
                return "sql/opsi/sqlwh/ASHSqlStats_12201.sql";
            }
        }

        return "sql/opsi/sqlwh/standalone/ASHSqlStats_11204.sql"; // default for "11.2.0.4 < 12":
    }

    @Override
    public void updateLocalCache(final ArrayList<LinkedHashMap<String, String>> resultList, HashMap<String, List<String>> cache, Set<String> stateManagementProperties) {
        // computeIfAbsent creates either list on first use and otherwise appends to whatever
        // earlier runs left, so the logged sizes include ids still pending from before.
        List<String> sqlTextList = cache.computeIfAbsent(TEXT_METRIC_KEY, k -> new ArrayList<>());
        List<String> sqlPlanList = cache.computeIfAbsent(PLAN_METRIC_KEY, k -> new ArrayList<>());

        // queue ids not yet in the state for text and plan collection
        resultList.forEach(k -> {
            String sqlId = k.get("sqlIdentifier");
            String sqlIdPlanId = getSqlIdPlanIdCombination(sqlId, k.get("planHash"));
            // Only the state set is checked, not the list, so a sqlId seen in several bucket rows
            // is appended once per row.
            if (!stateManagementProperties.contains(sqlId)) {
                sqlTextList.add(sqlId);
            }
            if (!stateManagementProperties.contains(sqlIdPlanId)) {
                sqlPlanList.add(sqlIdPlanId);
            }
        });
        Logger.getInstance().info("NewIds for TextCollection " + sqlTextList.size());
        Logger.getInstance().info("NewIds for PlanCollection " + sqlPlanList.size());
    }

    /**
     * Leaves the state set untouched; entries are added only by the text and plan metrics'
     * updateState after their own queries return data.
     */
    @Override
    public void updateState(final ArrayList<LinkedHashMap<String, String>> resultList, final Set<String> stateManagementProperties) {
        //do nothing
    }


    @Override
    public List<QueryParameter> getSqlParameters(Timestamp lastCollectionTimestamp) {
        // With no previous collection the window starts 30 minutes back, the same span as the
        // 30-minute collection frequency in SqlWHMetric.
        if (lastCollectionTimestamp == null) {
            lastCollectionTimestamp = new Timestamp(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30L));
        }
        // Formatting in UTC with milliseconds and a zone suffix makes the string independent of
        // the JVM default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS z");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        QueryParameter lastCollParam = new QueryParameter("lastCollectionTimeStampStr", sdf.format(lastCollectionTimestamp), QueryParameter.PARAM_TYPES.string);
        List<QueryParameter> params = new ArrayList<>();
        // The same parameter object fills three positions, so each position receives the identical
        // timestamp string.
        params.add(lastCollParam);
        params.add(lastCollParam);
        params.add(lastCollParam);

        return params;
    }

    @Override
    public String getCollectionName() {
        return metricName;
    }


    @Override
    public LinkedHashMap<String, JDBCType> getMetricColumns() {
        LinkedHashMap<String, JDBCType> columnsMap = new LinkedHashMap<>();
        columnsMap.put("Version", JDBCType.FLOAT);
        columnsMap.put("sqlIdentifier", JDBCType.VARCHAR);
        columnsMap.put("planHash", JDBCType.BIGINT);
        columnsMap.put("bucketId", JDBCType.VARCHAR);
        columnsMap.put("executionsCount", JDBCType.INTEGER);
        columnsMap.put("totalTimeInSec", JDBCType.FLOAT);
        columnsMap.put("cpuTimeInSec", JDBCType.FLOAT);
        columnsMap.put("ioTimeInSec", JDBCType.FLOAT);
        columnsMap.put("otherWaitTimeInSec", JDBCType.FLOAT);

        return columnsMap;
    }


}
