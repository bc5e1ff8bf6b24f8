/*
 * Drains the queue of sqlId:planHash pairs that SqlBucketMetric fills, fetching execution plan
 * lines for up to 50 pairs per query. getSqlParameters turns the first 50 queued pairs into one
 * XML bind value and sets requireAdditionalCollection when more remain. After the query,
 * updateLocalCache removes every returned pair from the queue, and updateState records pairs that
 * came back with plan data in the state set, then removes repeated plan lines from the result list
 * in place.
 */
package com.oracle.dbx.collections.metrics.Sqlwh;

import com.oracle.dbx.collections.collector.SqlWHCollector;
import com.oracle.dbx.collections.common.utils.CollectionUtils;
import com.oracle.dbx.collections.exception.MissingDataException;
import com.oracle.dbx.collections.model.QueryParameter;

import java.sql.JDBCType;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class SqlPlanMetric extends SqlWHMetric {

    private static final String metricName = "SQLPlanMetric";
    private static final int max_paramSize = 50;

    public SqlPlanMetric(SqlWHCollector collector) {
        super(collector);
    }

    @Override
    public String getSqlFileName() {
        String DBVersion = this.getCollector().getTargetModel().getDBVersion();

        //assuming no difference between multitenant and non-multitenant for now for plans
        if (CollectionUtils.getMajorVersion(DBVersion) < 12) {
            return "sql/opsi/sqlwh/ASHSqlPlans_11204.sql";
        } else {
            return "sql/opsi/sqlwh/ASHSqlPlans_12101.sql";
        }
    }

    @Override
    public void updateLocalCache(final ArrayList<LinkedHashMap<String, String>> resultList, HashMap<String, List<String>> cache, Set<String> stateManagementProperties) {
        // remove sqlId-PlanIds from fetchList
        //stateManagementProperties gets populated in the updateState method
        cache.get(PLAN_METRIC_KEY).removeAll(resultList.stream().map(k -> getSqlIdPlanIdCombination(k.get("sqlIdentifier"), k.get("planHash"))).collect(Collectors.toSet()));
    }

    @Override
    public void updateState(final ArrayList<LinkedHashMap<String, String>> resultList, final Set<String> stateManagementProperties) {
        // Pairs whose rows lack an operation leave the queue in updateLocalCache but are not
        // recorded here, so a later bucket run can queue them again. updateStateSet removes and
        // re-adds known pairs so they move to the end of an insertion-ordered set.
        resultList.stream()
                //there is a edge case when ASH data is present, but plan data itself is not present as the the plan cursor is aged out
                .filter(k -> k.get("operation") != null && !k.get("operation").isEmpty())
                .forEach(k -> updateStateSet(stateManagementProperties, getSqlIdPlanIdCombination(k.get("sqlIdentifier"), k.get("planHash"))));
        // Runs after the state update, so every returned row counts toward state before the list
        // itself is trimmed in place.
        eliminateDuplicateLines(resultList);
    }


    @Override
    public List<QueryParameter> getSqlParameters(Timestamp lastCollectionTimestamp) {
        List<String> planIds = this.getCollector().getCollectionCache().get(PLAN_METRIC_KEY);
        // A missing or empty queue throws MissingDataException instead of running the query with
        // no ids.
        if (planIds == null || planIds.isEmpty()) {
            throw new MissingDataException("No ids found for collection:" + this.getCollectionName());
        }
        // For example 120 queued pairs set the flag and bind the first 50, leaving the other 70
        // queued for a later pass once updateLocalCache removes the returned ones.
        requireAdditionalCollection = planIds.size() > max_paramSize;
        StringBuilder stbr = new StringBuilder();
        stbr.append("<sqlPlanhashIds>");
        planIds.stream().limit(max_paramSize).forEach(k -> {
            // A pair such as abc:123 is split back into its parts and written as <i>abc_123</i>,
            // giving one string like <sqlPlanhashIds><i>abc_123</i></sqlPlanhashIds>.
            String[] sqlPlan = parseSqlIdPlanIdCombination(k);
            stbr.append("<i>");
            stbr.append(sqlPlan[0] + "_" + sqlPlan[1]);
            stbr.append("</i>");
        });
        stbr.append("</sqlPlanhashIds>");
        String sqlPlanIdsAsXML = stbr.toString();
        return Collections.singletonList(new QueryParameter("SqlIdPlanParam", sqlPlanIdsAsXML, QueryParameter.PARAM_TYPES.string));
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
        columnsMap.put("operation", JDBCType.VARCHAR);
        columnsMap.put("remark", JDBCType.VARCHAR);
        columnsMap.put("options", JDBCType.VARCHAR);
        columnsMap.put("objectNode", JDBCType.VARCHAR);
        columnsMap.put("objectOwner", JDBCType.VARCHAR);
        columnsMap.put("objectName", JDBCType.VARCHAR);
        columnsMap.put("objectAlias", JDBCType.VARCHAR);
        columnsMap.put("objectInstance", JDBCType.BIGINT);
        columnsMap.put("objectType", JDBCType.VARCHAR);
        columnsMap.put("optimizer", JDBCType.VARCHAR);
        columnsMap.put("searchColumns", JDBCType.BIGINT);
        columnsMap.put("identifier", JDBCType.BIGINT);
        columnsMap.put("parentIdentifier", JDBCType.BIGINT);
        columnsMap.put("depth", JDBCType.BIGINT);
        columnsMap.put("position", JDBCType.BIGINT);
        columnsMap.put("cost", JDBCType.BIGINT);
        columnsMap.put("cardinality", JDBCType.BIGINT);
        columnsMap.put("bytes", JDBCType.BIGINT);
        columnsMap.put("other", JDBCType.VARCHAR);
        columnsMap.put("otherTag", JDBCType.VARCHAR);
        columnsMap.put("partitionStart", JDBCType.VARCHAR);
        columnsMap.put("partitionStop", JDBCType.VARCHAR);
        columnsMap.put("partitionIdentifier", JDBCType.VARCHAR);
        columnsMap.put("distribution", JDBCType.VARCHAR);
        columnsMap.put("cpuCost", JDBCType.BIGINT);
        columnsMap.put("ioCost", JDBCType.BIGINT);
        columnsMap.put("tempSpace", JDBCType.BIGINT);
        columnsMap.put("accessPredicates", JDBCType.VARCHAR);
        columnsMap.put("filterPredicates", JDBCType.VARCHAR);
        columnsMap.put("projection", JDBCType.VARCHAR);
        columnsMap.put("qblockName", JDBCType.VARCHAR);
        columnsMap.put("elapsedTimeInSec", JDBCType.FLOAT);
        columnsMap.put("otherXML", JDBCType.VARCHAR);

        return columnsMap;
    }

    /**
     * Keeps the first row for each sqlIdentifier, planHash and identifier combination and removes
     * later ones; the key joins the three values with no separator.
     */
    private void eliminateDuplicateLines(ArrayList<LinkedHashMap<String, String>> resultList) {
        Set<String> distinctSet = new HashSet<>();
        ArrayList<LinkedHashMap<String, String>> tobeRemoved = new ArrayList<>();
        resultList.forEach(k -> {
            String key = k.get("sqlIdentifier") + k.get("planHash") + k.get("identifier");
            if (!distinctSet.add(key)) {
                // duplicate
                tobeRemoved.add(k);
            }
        });
        // Removal compares by reference, so only the row objects collected as duplicates go, never
        // the first row whose key they repeat; rows A, B, C with B repeating A's key leave A and
        // C.
        resultList.removeIf(k -> tobeRemoved.stream().anyMatch(r -> r == k));
    }


}
