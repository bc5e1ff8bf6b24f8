package com.oracle.dbx.collections.metrics;

import com.oracle.dbx.collections.collector.HostMetricCollector;
import com.oracle.dbx.collections.model.HostTargetModel;

/**
 * Base class for all the metrics which needs to run on Host Target type.
 *
 * @param <C> Corresponding Collector for this Metric
 */
public abstract class HostMetric<C extends HostMetricCollector> extends Metric<HostTargetModel, C> {

    /**
     * To be Just constructed through the derived clients
     *
     * @param collector
     */
    protected HostMetric(C collector) {
        // Only passes the collector up. Host metrics keep no further state at this level.
        super(collector);
    }

    /**
     * Location of the Script to run on Host
     *
     * @return
     */
    public abstract String getScriptLocation();

    /**
     * Is the metric Script a shared between Agent and here.
     *
     * @return
     */
    public abstract boolean isAgentInheritedScript();

}
