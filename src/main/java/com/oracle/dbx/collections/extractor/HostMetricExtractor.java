/*
 * Host-target extractor. Its target model is a default-built HostTargetModel, and its no-argument
 * runExtract initialises the logger, obtains a collector and runs each metric in the collection
 * sequence through the inherited single-metric extract. The connection-based runExtract has an
 * empty body.
 */
package com.oracle.dbx.collections.extractor;

import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.collector.HostMetricCollector;
import com.oracle.dbx.collections.metrics.HostMetric;
import com.oracle.dbx.collections.model.HostTargetModel;

import java.sql.Connection;
import java.util.ArrayList;

public class HostMetricExtractor extends MetricExtractor<HostTargetModel, HostMetric<HostMetricCollector>,
																HostMetricCollector> {

	/**
	 * Ignores the connection; every call returns a freshly built model with no fields set.
	 */
	@Override
	HostTargetModel createTargetModel(final Connection connection) {

		return HostTargetModel.builder().build();
	}

	@Override
	public void runExtract() {

		Logger.init(getGEFHelper());
		HostMetricCollector hostMetricCollector = getCollector();
		getCollectionSequence(hostMetricCollector).forEach(metric -> super.runExtract(metric));
	}

	@Override
	public void runExtract(final Connection connection, HostTargetModel targetModel) {

	}

	/**
	 * Returns a new empty list, so the loop in runExtract runs no metrics.
	 */
	private ArrayList<HostMetric> getCollectionSequence(HostMetricCollector collector) {

		ArrayList<HostMetric> metricList = new ArrayList<>();
		return metricList;
	}

	private HostMetricCollector getCollector() {

		return null;
	}
}
