package com.oracle.dbx.collections.metrics;

import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.collector.DBCollector;
import com.oracle.dbx.collections.common.Constants;
import com.oracle.dbx.collections.common.utils.CollectionUtils;
import com.oracle.dbx.collections.model.DBTargetModel;
import com.oracle.dbx.collections.model.QueryParameter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Base class for all the metrics which needs to run on DB Target type.
 *
 * @param <T> DBTargetModel type
 * @param <C> Corresponding Collector for this Metric
 */
public abstract class DBMetric<T extends DBTargetModel, C extends DBCollector> extends Metric<T, C> {

    /**
     * Subclasses set this flag. It is reported through requiresAdditionalCollection().
     */
    protected boolean requireAdditionalCollection = false;

    /**
     * To be Just constructed through the derived clients
     *
     * @param collector
     */
    protected DBMetric(C collector) {
        super(collector);
    }

    /**
     * Get the Sql file name of this Metric
     */
    public abstract String getSqlFileName();

    /**
     * Fetch the Metric Query
     *
     * @return <String>
     */
    public abstract String getSqlQuery();

    /**
     * Fetch the historical query
     *
     * @return <String>
     */
    public abstract String historicalQuery();

    /**
     * Get the historical query file name
     *
     * @return String
     */
    public abstract String historicalQueryFileName();

    /**
     * Get the supported DB types for this Metric
     *
     * @return
     */
    public abstract Set<Constants.SupportedDBTypes> getSupportedDBTypes();

    /**
     * @param lastCollectionTimestamp
     * @return List of SqlParameters
     */
    public abstract List<QueryParameter> getSqlParameters(Timestamp lastCollectionTimestamp);

    /**
     * An inline query wins over the SQL file, and an empty string counts as no query.
     * isContainerDB and DBVersion are not used in choosing the text.
     */
    public final String getCollectionMetricSql(boolean isContainerDB, String DBVersion) throws IOException {
        // Metrics to run either from query or from sql file

        String sqlQuery = getSqlQuery();

        if (sqlQuery != null && !sqlQuery.isEmpty()) {
            return sqlQuery;
        } else {
            String sqlFileName = getSqlFileName();
            Logger.getInstance().info("Executing Sql File -> " + sqlFileName);
            return CollectionUtils.getResourceAsString(sqlFileName);
        }
    }

    @Override
    public Set<String> getSupportedTargetTypes() {
        // Each supported DB type is mapped through typeMapping. Because the result is a set, DB
        // types that map to the same target type collapse into one entry.
        return getSupportedDBTypes().stream().map(typeMapping::get).collect(Collectors.toSet());
    }

    @Override
    public boolean isSupportedTarget(T targetModel) {
        // A target qualifies only when both the version check and the target type check pass.
        return isSupportedVersion(targetModel) && isSupportedtargetType(targetModel);
    }

    /**
     * If the Database Version is supported for Metric
     *
     * @param targetModel
     * @return
     */
    private boolean isSupportedVersion(T targetModel) {
        // Both sides are compared after conversion by CollectionUtils.getDBVersion. A target
        // exactly at the minimum version is accepted.
        return CollectionUtils.getDBVersion(targetModel.getDBVersion()) >= CollectionUtils.getDBVersion(getMinSupportedVersion());
    }

    /**
     * Returns if DBType is supported for metric
     *
     * @param targetModel
     * @return
     */
    private boolean isSupportedtargetType(T targetModel) {
        return getSupportedTargetTypes().contains(targetModel.getTargetType());
    }

    public boolean requiresAdditionalCollection() {
        return this.requireAdditionalCollection;
    }
}
