package com.oracle.dbx.collections.metrics.Sqlwh;

import com.oracle.dbx.collections.collector.SqlWHCollector;
import com.oracle.dbx.collections.common.Constants;
import com.oracle.dbx.collections.metrics.DBMetric;
import com.oracle.dbx.collections.model.DBTargetModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Base for the SqlWH metrics. Queries come from getSqlFileName, ids still pending are kept in
 * cache lists, and collected ids go into a shared state set.
 */
public abstract class SqlWHMetric extends DBMetric<DBTargetModel, SqlWHCollector> {

    /**
     * The collection of SqlIds for which Text information is yet to be collected
     */
    final static String TEXT_METRIC_KEY = "SqlText";

    /**
     * The collection of SqlIds for which Plan information is yet to be collected
     */
    final static String PLAN_METRIC_KEY = "SqlPlan";

    //oldest supported database version
    private static final String MIN_SUPPORTED_VERSION = "11.2.0.4";

    //collection interval in minutes
    private static final long COLLECTION_FREQ_IN_MIN = 30L;

    protected SqlWHMetric(SqlWHCollector collector) {
        super(collector);
    }

    @Override
    public final String getMinSupportedVersion() {
        return MIN_SUPPORTED_VERSION;
    }

    /**
     * Combining sqlId and its associated planId to use a unique String
     */
    protected final String getSqlIdPlanIdCombination(String sqlId, String planId) {
        // A null planId gives "a1:null", since string concatenation turns null into "null".
        return sqlId + ":" + planId;
    }

    /**
     * Parsing to retrieve sqlId and planId from the combination

     * @return String array of size 2 0-> sqlId 1 -> plan hash
     */
    protected final String[] parseSqlIdPlanIdCombination(String sqlIdPlanId) {
        // Reverses getSqlIdPlanIdCombination, for example "a1:77" gives ["a1", "77"].
        return sqlIdPlanId.split(":");
    }

    /**
     * To update the cache with new Ids and delete ids which are already processed from the cache.
     *
     * @param resultList
     * @param cache
     * @param stateManagementProperties
     */
    public abstract void updateLocalCache(final ArrayList<LinkedHashMap<String, String>> resultList, HashMap<String, List<String>> cache, Set<String> stateManagementProperties);

    /**
     * Update the state property with the latest ids which where procssed using the queries.
     *
     * @param resultList
     * @param stateManagementProperties
     */
    public abstract void updateState(final ArrayList<LinkedHashMap<String, String>> resultList, final Set<String> stateManagementProperties);

    /***
     * Update the stateManagementProperties set by the latest procseed rows from the resultList containing bundles
     *
     * @param stateManagementProperties
     * @param id
     */
    protected final void updateStateSet(Set<String> stateManagementProperties, String id) {
        //to move to the end of linkedHash in-case it already exists
        stateManagementProperties.remove(id);
        // Moving the id to the end only has an effect if the set keeps insertion order. With any
        // other set this is a plain add.
        stateManagementProperties.add(id);
    }

    @Override
    public String getSqlQuery() {
        // Returns null because each metric reads its query from getSqlFileName instead.
        return null;
    }

    @Override
    public String historicalQuery() {
        // These metrics have no historical query.
        return null;
    }

    @Override
    public String historicalQueryFileName() {
        return null;
    }

    @Override
    public Set<Constants.SupportedDBTypes> getSupportedDBTypes() {
        return Stream.of(Constants.SupportedDBTypes.STANDALONE, Constants.SupportedDBTypes.PDB, Constants.SupportedDBTypes.RAC).collect(Collectors.toSet());
    }

    @Override
    public long getCollectionFreqInMin() {
        // The bucket metric's 30-minute default lookback matches this interval.
        return COLLECTION_FREQ_IN_MIN;
    }
}
