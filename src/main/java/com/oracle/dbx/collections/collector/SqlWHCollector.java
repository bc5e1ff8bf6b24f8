/*
 * Before collection, checks that the diagnostic pack is present by running a version-specific SQL
 * script. After collection, hands the result rows to the metric, which first updates a local cache
 * and then updates its state. The cache belongs to this collector instance and is reused across
 * every processCollectionData call. The set of state properties is supplied by the caller.
 */
package com.oracle.dbx.collections.collector;

import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.common.utils.CollectionUtils;
import com.oracle.dbx.collections.metrics.Sqlwh.SqlWHMetric;
import com.oracle.dbx.collections.model.DBTargetModel;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class SqlWHCollector extends DBCollector<SqlWHMetric, DBTargetModel> {

	private static final String CHECK_11_DB = "sql/opsi/DiagnosticPackQuery_11.sql";
	private static final String CHECK_12_DB = "sql/opsi/DiagnosticPackQueryAbove12.sql";

	private final Set<String> stateManagementProperties;
	/**
	 * Starts empty for each collector. The same map is passed to the metric on every processing
	 * call, so cached entries build up for the life of this collector.
	 */
	private final HashMap<String, List<String>> collectionCache;

	public SqlWHCollector(Connection connection, DBTargetModel targetModel,
			HashMap<String, HashMap<String, Object>> metricContextMap, Set<String> stateManagementProperties) {

		super(connection, targetModel, metricContextMap);
		this.stateManagementProperties = stateManagementProperties;
		collectionCache = new HashMap<>();
		// stateManagementProperties must be non-null here, because size() is called on it.
		Logger.getInstance()
				.info("Collector Initialized with Record Count:" + this.stateManagementProperties.size());
	}

	@Override
	protected boolean performAdditionalChecks(DBTargetModel targetModel, SqlWHMetric dbMetric) {

		// A major version below 12 selects the 11 script. Version 12 or later selects the above-12
		// script.
		String SourceVersion = targetModel.getDBVersion();
		boolean isCollectionPossible = false;
		Logger.getInstance().debug("Started");
		String query = null;

		try {
			// Fetching Query Based on DB Version.
			if (CollectionUtils.getMajorVersion(SourceVersion) < 12)
				query = CollectionUtils.getResourceAsString(CHECK_11_DB);
			else
				query = CollectionUtils.getResourceAsString(CHECK_12_DB);
		} catch (IOException e) {
			Logger.getInstance().error(e);
		}

		// Query is null only when reading the resource threw an IOException. The method then
		// returns false without touching the database or running the parent check.
		if (query == null) {
			Logger.getInstance().info("Unable to fetch query");
			return false;
		}

		// Executing query
		try (PreparedStatement stmt = getConnection().prepareStatement(query);
				ResultSet result = stmt.executeQuery();) {

			// Only the first row counts, and no row leaves the result false. For example, ("NONE",
			// _, 0) gives false, while ("NONE", _, 5) or ("XYZ", _, 0) gives true.
			if (result.next()) {

				// Collection is possible unless the first column is NONE and the third column is zero
				isCollectionPossible = !"NONE".equalsIgnoreCase(result.getString(1)) || result.getInt(3) != 0;
			}
		} catch (SQLException throwables) {
			// A failed query leaves isCollectionPossible false, so the metric is skipped.
			throwables.printStackTrace();
		}
		if (isCollectionPossible)
			Logger.getInstance()
					.debug("Diagnostic pack found on database: " + getTargetModel().getTargetName());
		else
			Logger.getInstance().error(
					"Diagnostic pack not found on database : " + getTargetModel().getTargetName());

		// Short-circuits, so the parent checks run only once the pack has been found.
		return isCollectionPossible && super.performAdditionalChecks(targetModel, dbMetric);
	}

	@Override
	protected void processCollectionData(SqlWHMetric collectionMetric,
			ArrayList<LinkedHashMap<String, String>> resultList) {

		// Cache update comes before the state update, and both receive the same rows and property
		// set.
		collectionMetric.updateLocalCache(resultList, collectionCache, stateManagementProperties);
		collectionMetric.updateState(resultList, stateManagementProperties);
	}

	public Set<String> getStateManagementProperties() {
		return stateManagementProperties;
	}

	/**
	 * Returns the live field rather than a copy, so callers see the metric's cache writes.
	 */
	public HashMap<String, List<String>> getCollectionCache() {
		return collectionCache;
	}
}
