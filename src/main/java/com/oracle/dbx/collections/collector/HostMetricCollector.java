/*
 * Collector for host targets that keeps the host target model and the agent home location given at
 * construction. It accepts only the host target type, and its metric check asks the metric whether
 * it supports the stored target model.
 */
package com.oracle.dbx.collections.collector;

import com.oracle.dbx.collections.metrics.HostMetric;
import com.oracle.dbx.collections.model.HostTargetModel;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Host Metric Collector.
 */
public class HostMetricCollector implements Collector<HostMetric, HostTargetModel> {

    private final HostTargetModel targetModel;
    /**
     * Manual configuration. Needs maintenance
     */
    private final Set<String> supportedTargetTypes = Collections.singleton(HOST);

    /**
     * Location of the agent home.
     */
    private final String agentHomeLocation;

    protected HostMetricCollector(HostTargetModel targetModel, String agentHomeLocation) {
        this.targetModel = targetModel;
        this.agentHomeLocation = agentHomeLocation;
    }

    @Override
    public Set<String> getSupportedTargetTypes() {
        return supportedTargetTypes;
    }

    @Override
    public HostTargetModel getTargetModel() {
        return targetModel;
    }

    @Override
    public void performCollection(HostMetric collectionMetric, String stagingFileName, Timestamp lastCollectionTimestamp,
                                  BiConsumer<String, String> collectionOutputWriter) throws Exception {

    }

    /**
     * Overrides the interface default, so this returns false without looking at the target type or
     * calling performMetricCheck.
     */
    @Override
    public boolean isSupportedCollection(HostMetric metric) throws IOException {
        return false;
    }

    @Override
    public HashMap<String, Object> getMetricContext(HostMetric metric) {
        return null;
    }

    @Override
    public boolean performMetricCheck(HostMetric hostMetric) {
        // The result is the metric's own target test alone, with no further sub-type checks on the
        // host model.
        return hostMetric.isSupportedTarget(targetModel);
    }
}
