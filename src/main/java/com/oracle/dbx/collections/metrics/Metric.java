package com.oracle.dbx.collections.metrics;

import com.oracle.dbx.collections.CollectionConstants;
import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.collector.Collector;
import com.oracle.dbx.collections.exception.MissingDataException;
import com.oracle.dbx.collections.exception.UntimedCollectionException;
import com.oracle.dbx.collections.model.TargetModel;

import java.sql.JDBCType;
import java.sql.Timestamp;
import java.time.Instant;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/**
 * @param <T>: TargetModel for which the metric is meant for
 * @param <C>: Collector for a metric
 */
public abstract class Metric<T extends TargetModel, C extends Collector> implements CollectionConstants {

    /**
     * Keys into the per-metric context map held by the collector. The values are epoch
     * milliseconds stored as Long.
     */
    private static final String LAST_COLLECTION_TIMESTAMP_IN_MILLS = "lastCollectionTimeStamp";
    private static final String FIRST_COLLECTION_TIMESTAMP_IN_MILLS = "firstCollectionTimeStamp";
    private static final String LAST_CHECK_TIMESTAMP_IN_MILLS = "lastCheckTimeStamp";
    private final C collector;

    /**
     * These target columns come first, in this order, in every metric's column map. A metric
     * column with the same name keeps this position but takes the metric's JDBC type.
     */
    private final LinkedHashMap<String, JDBCType> targetMap = new LinkedHashMap<String, JDBCType>() {{
        put(EM_ID, JDBCType.VARCHAR);
        put(COLLECTION_TIMESTAMP, JDBCType.VARCHAR);
        put(TARGET_GUID, JDBCType.VARCHAR);
        put(TARGET_NAME, JDBCType.VARCHAR);
        put(TARGET_TYPE, JDBCType.VARCHAR);
        put(METRIC_VERSION, JDBCType.VARCHAR);
    }};

    protected Metric(C collector) {
        this.collector = collector;
    }

    public String getMetricVersion() {
        return "1.0";
    }

    /**
     * Returns the collector of this metric
     *
     * @return
     */
    protected final C getCollector() {
        return collector;
    }

    /**
     * Returns the collection Name
     *
     * @return
     */
    public abstract String getCollectionName();


    /*
    These are the columns that will be created in the feather files. The order in which they
    are listed in this map will be the order in which they will be a part of the table
    */

    /**
     * The Metric Columns should be specified as is returned by query with there corresponding
     * JDBC Types. The Types need to be user defined just like they want in their table.
     *
     * @return
     */
    protected abstract LinkedHashMap<String, JDBCType> getMetricColumns();

    /**
     * Returns all the Supported Target Types corresponding to each DB Type
     *
     * @return
     */
    public abstract Set<String> getSupportedTargetTypes();

    /**
     * Returns the minimum supported Target Version. (Database Versions)
     *
     * @return
     */
    public abstract String getMinSupportedVersion();


    /**
     * User defined Metric columns, preceded by the target columns, which will be eventually Collected in the feather file.
     *
     * @return
     */
    public final LinkedHashMap<String, JDBCType> getMetricColumnsWithTargetColumns() {
        // When getMetricColumns() returns null, the result is empty, without even the target
        // columns.
        LinkedHashMap<String, JDBCType> withTargetMap = new LinkedHashMap<>();
        if (getMetricColumns() != null) {
            withTargetMap.putAll(targetMap);
            withTargetMap.putAll(getMetricColumns());
        }
        return withTargetMap;
    }

    /**
     * This method will perform the actual collection of metric data. The timeStamp provide serves for passing through some 'degree' of context to
     * the metric run.
     *
     * @param stagingFileName
     * @param lastCollectionTimestamp
     * @param collectionOutputWriter
     * @throws Exception
     */
    public final void performCollection(String stagingFileName, Timestamp lastCollectionTimestamp, BiConsumer<String, String> collectionOutputWriter)
            throws Exception {
        // Order of steps: check support, choose the effective start timestamp, refuse runs before
        // the next schedule, collect, then record the collection time in the context.
        long graceTime = TimeUnit.SECONDS.toMillis(5L);
        // Taken before the query runs, so the recorded time marks the start of this collection,
        // not its end.
        long collectionTimeStamp = System.currentTimeMillis();
        if (!collector.isSupportedCollection(this)) {
            throw new UnsupportedOperationException(String.format("Metric:%s, version : %s, minSupportedVersion: %s , supportedTargetType: %s  collection not possible due to Database Type or Version",
                    this.getCollectionName(), this.getMetricVersion(), this.getMinSupportedVersion(), this.getSupportedTargetTypes().toString()));
        }
        long lastCollectionTimeInMS = getLastCollectionTimeFromContext();
        long lastCheckTimeInMS = getLastCheckTimeFromContext();

        Logger.getInstance().info(String.format(" Received lastCollectionTimeStamp as %s and TimestampInMills from context as %s ", lastCollectionTimestamp, lastCollectionTimeInMS));
//        The context timestamp is honored only when
//        (1) no lastCollectionTimestamp is provided
//        OR
//        (2) the provided lastCollectionTimestamp is before the last check time plus the grace time
        if (lastCollectionTimeInMS > 0 && (lastCollectionTimestamp == null || lastCollectionTimestamp.before(new Timestamp(lastCheckTimeInMS + graceTime)))) {
            lastCollectionTimestamp = new Timestamp(lastCollectionTimeInMS);
        } else {
            Logger.getInstance().info(" Timestamp from context is in stale state and will not be honored ");
        }
        // A run is allowed up to 300 seconds early. For example, with a frequency of 30 and a last
        // collection at 10:00, runs from 10:25 on are accepted. With no recorded collection the
        // time is 0, so the first run is never blocked.
        Date nextScheduleDate = new Date(lastCollectionTimeInMS + TimeUnit.MINUTES.toMillis(this.getCollectionFreqInMin()) - TimeUnit.SECONDS.toMillis(scheduleTimeGracePeriodInSec));
        if (nextScheduleDate.after(Date.from(Instant.now()))) {
            throw new UntimedCollectionException(this.getCollectionName() + String.format(": Untimed extraction called.. Previous extraction happened at  %s. Next extraction is scheduled after %s ", new Date(lastCollectionTimeInMS), nextScheduleDate));
        }
        try {
            collector.performCollection(this, stagingFileName, lastCollectionTimestamp, collectionOutputWriter);
        } catch (MissingDataException mde) {
            registerFirstCollectionTime();
            getMetricContext().put(LAST_COLLECTION_TIMESTAMP_IN_MILLS, collectionTimeStamp);
            throw mde;
        }
        registerFirstCollectionTime();
        getMetricContext().put(LAST_COLLECTION_TIMESTAMP_IN_MILLS, collectionTimeStamp); // record the most recent collection
    }

    protected HashMap<String, Object> getMetricContext() {
        return this.getCollector().getMetricContext(this);
    }

    protected long getLastCollectionTimeFromContext() {
        long lastCollectionTimeInMS;
        try {
            // A missing key unboxes null and throws, and a value that is not a Long fails the
            // cast. Both cases read as 0, meaning never collected.
            lastCollectionTimeInMS = (long) getMetricContext().get(LAST_COLLECTION_TIMESTAMP_IN_MILLS);
        } catch (Exception ex) {
            lastCollectionTimeInMS = 0;
        }
        return lastCollectionTimeInMS;
    }

    protected long getLastCheckTimeFromContext() {
        long lastCheckTimeInMS;
        try {
            // As for the collection time, a missing or non-Long value reads as 0.
            lastCheckTimeInMS = (long) getMetricContext().get(LAST_CHECK_TIMESTAMP_IN_MILLS);
        } catch (Exception ex) {
            lastCheckTimeInMS = 0;
        }
        return lastCheckTimeInMS;
    }

    // register the time frame when this metric is "first" collected.
    private void registerFirstCollectionTime() {
        long firstCollectionTime = System.currentTimeMillis();
        // computeIfAbsent keeps the earliest value, so repeated collections never move the first
        // collection time.
        getMetricContext().computeIfAbsent(FIRST_COLLECTION_TIMESTAMP_IN_MILLS, (key) -> firstCollectionTime);
    }

    /**
     * Function to indicate if a metric should be collected on a particular target
     *
     * @param targetModel
     * @return
     */
    public abstract boolean isSupportedTarget(T targetModel);

    /**
     * Interval between two successive collections in minutes.
     *
     * @return long
     */
    public abstract long getCollectionFreqInMin();
}
