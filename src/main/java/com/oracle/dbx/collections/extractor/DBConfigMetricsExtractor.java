/*
 * Runs CONFIG-typed metric definitions against a database target. It initialises the logger,
 * creates a DBMetricCollector for the connection's target model and metric map, and keeps only the
 * definitions valid for that target type and version. Each kept metric is passed in turn to the
 * inherited single-metric extract.
 */
package com.oracle.dbx.collections.extractor;

import com.oracle.dbx.collections.CollectionConstants;
import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.collector.DBMetricCollector;
import com.oracle.dbx.collections.common.Constants;
import com.oracle.dbx.collections.metrics.DBMetric;
import com.oracle.dbx.collections.model.DBTargetModel;

import java.sql.Connection;
import java.util.List;

public class DBConfigMetricsExtractor extends DBMetricExtractor implements CollectionConstants {

	@Override
	void extractMetricForTarget(final Connection connection, DBTargetModel targetModel) {

		Logger.getInstance().info("ConfigMetricExtractor Started");
		Logger.init(getGEFHelper());
		DBMetricCollector dbMetricCollector = getCollector(connection);
		getCollectionSequence(dbMetricCollector).forEach(metric -> super.runExtract(metric));
	}

	private DBMetricCollector getCollector(Connection connection) {

		// Uses the model resolved from the connection rather than the targetModel parameter of
		// extractMetricForTarget. The cast assumes it is a DBTargetModel.
		DBTargetModel targetModel = (DBTargetModel) getTargetModel(connection);
		return new DBMetricCollector(connection, targetModel, getMetricMap(targetModel));
	}

	private List<DBMetric> getCollectionSequence(DBMetricCollector collector) {

		return getMetadataDefinedMetrics(collector, Constants.DBMetricTypes.CONFIG);
	}

}
