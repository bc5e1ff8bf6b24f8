package com.oracle.dbx.collections.collector;

import com.oracle.dbx.collections.CollectionConstants;
import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.metrics.Metric;
import com.oracle.dbx.collections.model.TargetModel;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * The target type is checked against getSupportedTargetTypes before the metric-specific check
 * runs.
 */
public interface Collector<M extends Metric, T extends TargetModel> extends CollectionConstants {

    Set<String> getSupportedTargetTypes();

    boolean performMetricCheck(M metric);

    /**
     * Returns the target model for the collector
     *
     * @return {@link TargetModel}
     */
    T getTargetModel();

    /**
     * Performs the actual collection for the target.
     */
    void performCollection(M collectionMetric, String stagingFileName, Timestamp lastCollectionTimestamp, BiConsumer<String, String> collectionOutputWriter) throws Exception;

    /**
     * Checks whether the collector should attempt a collection
     */
    default boolean isSupportedCollection(M metric) throws IOException {
        // A null target model yields false. Because && short-circuits, performMetricCheck runs
        // only for supported target types. The Logger must already be initialised.
        T targetModel = getTargetModel();
        boolean collectionSupported = targetModel != null && getSupportedTargetTypes().contains(targetModel.getTargetType()) &&
                performMetricCheck(metric);
        if (collectionSupported) {
            Logger.getInstance().info("Metric supported for the target");
        } else {
            Logger.getInstance().info("Metric not supported for the target");
        }
        return collectionSupported;

    }

    /**
     * Prepare and return the metric context for the collection
     */
    HashMap<String, Object> getMetricContext(M metric);
}
