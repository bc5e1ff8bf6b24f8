/*
 * Drains the sqlId queue that SqlBucketMetric fills, fetching SQL text for up to 100 ids per
 * query. getSqlParameters always returns exactly 100 SqlIdParam bind values, real ids first.
 * Afterwards updateLocalCache removes returned ids from the queue, and updateState records ids
 * that came back with non-empty text in the state set.
 */
package com.oracle.dbx.collections.metrics.Sqlwh;

import com.oracle.dbx.collections.collector.SqlWHCollector;
import com.oracle.dbx.collections.common.utils.CollectionUtils;
import com.oracle.dbx.collections.exception.MissingDataException;
import com.oracle.dbx.collections.model.QueryParameter;

import java.sql.JDBCType;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class SqlTextMetric extends SqlWHMetric {

    private static final String metricName = "SQLTextMetric";
    private static final int max_paramSize = 100;

    public SqlTextMetric(SqlWHCollector collector) {
        super(collector);
    }

    @Override
    public String getSqlFileName() {
        String DBVersion = this.getCollector().getTargetModel().getDBVersion();

        // Major versions below 12 use the _11 script; all later versions share one script.
        if (CollectionUtils.getMajorVersion(DBVersion) < 12) {
            return "sql/opsi/sqlwh/SQLTextQuery_11.sql";
        } else {
            return "sql/opsi/sqlwh/SQLTextQuery.sql";
        }
    }

    @Override
    public void updateLocalCache(final ArrayList<LinkedHashMap<String, String>> resultList, HashMap<String, List<String>> cache, Set<String> stateManagementProperties) {
        // remove sqlIds from fetchList
        //stateManagementProperties gets populated in the updateState method
        cache.get(TEXT_METRIC_KEY).removeAll(resultList.stream().map(k -> k.get("sqlIdentifier")).collect(Collectors.toList()));
    }

    @Override
    public void updateState(final ArrayList<LinkedHashMap<String, String>> resultList, final Set<String> stateManagementProperties) {
        // Ids returned without full text leave the queue but are not recorded, so a later bucket
        // run can queue them again.
        resultList.stream()
                //there is a edge case when ASH data is present, but text data itself is not present as the cursor itself is aged out
                .filter(k -> k.get("sqlFullText") != null && !k.get("sqlFullText").isEmpty())
                .forEach(k -> updateStateSet(stateManagementProperties, k.get("sqlIdentifier")));
    }


    @Override
    public List<QueryParameter> getSqlParameters(Timestamp lastCollectionTimestamp) {

        List<String> sqlIds = this.getCollector().getCollectionCache().get(TEXT_METRIC_KEY);
        if (sqlIds == null || sqlIds.isEmpty()) {
            throw new MissingDataException("No ids found for collection:" + this.getCollectionName());
        }
        // For example 30 queued ids bind 30 real values plus 70 empty ones, while 130 ids set the
        // flag and bind only the first 100.
        requireAdditionalCollection = sqlIds.size() > max_paramSize;

        List<QueryParameter> sqlIdParams = sqlIds.stream().limit(max_paramSize).map(this::mapStringToQueryParam).collect(Collectors.toList());
        // Padding keeps the bind count fixed at 100 however many ids are queued.
        while (sqlIdParams.size() < max_paramSize) {
            sqlIdParams.add(new QueryParameter("SqlIdParam", "", QueryParameter.PARAM_TYPES.string));
        }
        return sqlIdParams;
    }

    private QueryParameter mapStringToQueryParam(String sqlId) {
        return new QueryParameter("SqlIdParam", sqlId, QueryParameter.PARAM_TYPES.string);
    }

    @Override
    public String getCollectionName() {
        return metricName;
    }

    @Override
    public LinkedHashMap<String, JDBCType> getMetricColumns() {
        LinkedHashMap<String, JDBCType> columnsMap = new LinkedHashMap<>();
        columnsMap.put("Version", JDBCType.VARCHAR);
        columnsMap.put("sqlIdentifier", JDBCType.VARCHAR);
        columnsMap.put("sqlCommand", JDBCType.VARCHAR);
        columnsMap.put("sqlFullText", JDBCType.VARCHAR);
        columnsMap.put("forceMatchingSignature", JDBCType.VARCHAR);
        columnsMap.put("exactMatchingSignature", JDBCType.VARCHAR);

        return columnsMap;
    }
}
