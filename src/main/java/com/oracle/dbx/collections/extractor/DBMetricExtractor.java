/*
 * Base for database extractors. It probes dynamic views for version, container status, cluster
 * status, container id and UTC time, and uses the answers to build a DBTargetModel. runExtract
 * delegates to the subclass's extractMetricForTarget. getMetadataDefinedMetrics reads JSON metric
 * definitions and keeps one per metric name that fits the target's type and version. Each probe
 * logs any SQLException and falls back to a default value.
 */
package com.oracle.dbx.collections.extractor;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.oracle.dbx.collections.CollectionConstants;
import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.collector.DBCollector;
import com.oracle.dbx.collections.collector.DBMetricCollector;
import com.oracle.dbx.collections.common.Constants;
import com.oracle.dbx.collections.common.DBMetricGenerator;
import com.oracle.dbx.collections.common.definitions.DBMetricsMetadataJson;
import com.oracle.dbx.collections.common.utils.CollectionUtils;
import com.oracle.dbx.collections.metrics.DBMetric;
import com.oracle.dbx.collections.metrics.DBMetricPojo;
import com.oracle.dbx.collections.model.DBTargetModel;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

abstract class DBMetricExtractor<M extends DBMetric<DBTargetModel, C>, C extends DBCollector<M, DBTargetModel>>
		extends MetricExtractor<DBTargetModel, M, C> {

	/**
	 * Returns false without querying when the major version is below 12 or the target type is
	 * oracle_pdb. Otherwise cdb 'YES' gives true; nvl maps a null cdb to 'NO', which gives false.
	 */
	protected boolean checkIfContainerDB(Connection connection, String databaseVersion) {

		boolean isContainerDB = false;

		// Only major version 12 and above can be a container database; a target of type oracle_pdb
		// skips the query and reports false.
		if (CollectionUtils.getMajorVersion(databaseVersion) >= 12 && !CollectionConstants.ORACLE_PDB.equalsIgnoreCase(getGEFHelper().getTargetType())) {
			ResultSet result = null;
			try (PreparedStatement stmt = connection.prepareStatement("select nvl(cdb,'NO') from v$database");) {

				// The statement closes together with its result set. The finally block closes the
				// result set, and try-with-resources closes the statement.
				stmt.closeOnCompletion();
				result = stmt.executeQuery();

				if (result.next()) {
					isContainerDB = "Yes".equalsIgnoreCase(result.getString(1));
				}
			} catch (SQLException throwables) {
				Logger.getInstance().error(throwables);
			} finally {
				try {
					if (result != null) {
						result.close();
					}
				} catch (SQLException throwables) {
					Logger.getInstance().error(throwables);
				}
			}

		}

		return isContainerDB;
	}

	/**
	 * Yields "0" if the query fails or returns no row. A null version column becomes "0.0" through
	 * nvl.
	 */
	protected String getDatabaseVersion(Connection connection) {

		String dbVersion = "0";

		ResultSet result = null;
		try (PreparedStatement stmt = connection.prepareStatement("select nvl(version,'0.0') from  v$instance");) {
			stmt.closeOnCompletion();
			result = stmt.executeQuery();
			if (result.next()) {
				dbVersion = result.getString(1);
			}
		} catch (SQLException throwables) {
			Logger.getInstance().error(throwables);
		} finally {
			try {
				if (result != null) {
					result.close();
				}
			} catch (SQLException throwables) {
				Logger.getInstance().error(throwables);
			}
		}
		return dbVersion;
	}

	/**
	 * Yields an empty string on failure. createTargetModel only logs this value.
	 */
	protected String getDatabaseSysTime(Connection connection) {

		String dbUtcTime = "";

		ResultSet result = null;
		try (PreparedStatement stmt = connection.prepareStatement("select sys_extract_utc(systimestamp) from dual");) {
			stmt.closeOnCompletion();
			result = stmt.executeQuery();
			if (result.next()) {
				dbUtcTime = result.getString(1);
			}
		} catch (SQLException throwables) {
			Logger.getInstance().error(throwables);
		} finally {
			try {
				if (result != null) {
					result.close();
				}
			} catch (SQLException throwables) {
				Logger.getInstance().error(throwables);
			}
		}
		return dbUtcTime;
	}

	/**
	 * True only when the cluster_database parameter reads TRUE in any case. A missing row or a
	 * failed query gives false.
	 */
	protected boolean isClusterDB(Connection connection) {

		boolean isClusterDB = false;
		try (PreparedStatement stmt = connection.prepareStatement(
				"select nvl(value,'FALSE') from  v$parameter where name='cluster_database'");
				ResultSet result = stmt.executeQuery();) {
			stmt.closeOnCompletion();
			if (result.next()) {
				isClusterDB = "True".equalsIgnoreCase(result.getString(1));
			}
		} catch (SQLException throwables) {
			Logger.getInstance().error(throwables);
		}
		return isClusterDB;
	}

	/**
	 * Gathers all four probes in one query. Map keys are DB_PARAM enum names and match the
	 * unquoted column aliases, which the database returns in upper case. A null CON_ID becomes "0"
	 * through getInt. No row or a SQL error gives an empty map.
	 */
	private Map<String, String> getDatabaseDetails(Connection connection) {

		HashMap<String, String> db_details = new HashMap<>();
		String query = "select "
				+ "nvl(cdb,'NO') CDB,"
				+ "nvl(version,'0.0') db_version, "
				+ "sys_context('USERENV','CON_ID') container_id, "
				+ "params.val cluster_db  "
				+ "from v$database,v$instance ,\n" + "(select nvl(value,'FALSE') val from  v$parameter where name='cluster_database') params";

		try (PreparedStatement stmt = connection.prepareStatement(query);
				ResultSet result = stmt.executeQuery();) {
			stmt.closeOnCompletion();

			if (result.next()) {
				db_details.put(Constants.DB_PARAM.CDB.name(), result.getString(Constants.DB_PARAM.CDB.name()));
				db_details.put(Constants.DB_PARAM.DB_VERSION.name(),
						result.getString(Constants.DB_PARAM.DB_VERSION.name()));
				db_details.put(Constants.DB_PARAM.CONTAINER_ID.name(),
						Integer.toString(result.getInt(Constants.DB_PARAM.CONTAINER_ID.name())));
				db_details.put(Constants.DB_PARAM.CLUSTER_DB.name(),
						result.getString(Constants.DB_PARAM.CLUSTER_DB.name()));
			}
		} catch (SQLException throwables) {
			Logger.getInstance().error(throwables);
		}

		return db_details;
	}

	/**
	 * Reads the session's CON_ID. It stays 0 when there is no row, the value is null, or the query
	 * fails.
	 */
	protected int getContainerID(Connection connection) {

		int containerID = 0;
		try (PreparedStatement stmt = connection.prepareStatement(
				" select sys_context('USERENV','CON_ID') from dual");
				ResultSet result = stmt.executeQuery();) {
			stmt.closeOnCompletion();
			if (result.next()) {
				containerID = result.getInt(1);
			}
		} catch (SQLException throwables) {
			Logger.getInstance().error(throwables);
		}
		return containerID;
	}

	/**
	 * Reads the version once and reuses it for both the container check and the model. Each
	 * remaining attribute costs its own round trip. The UTC system time is logged but not stored.
	 */
	@Override
	DBTargetModel createTargetModel(final Connection connection) {

		String version = getDatabaseVersion(connection);
		DBTargetModel targetModel =
				DBTargetModel.builder()
						.setTargetGuid(getGEFHelper().getTargetGuid())
						.setTargetType(getGEFHelper().getTargetType())
						.setTargetName(getGEFHelper().getTargetName())
						.setIsContainerDB(checkIfContainerDB(connection, version))
						.setClusterDB(isClusterDB(connection))
						.setContainerId(getContainerID(connection))
						.setTargetVersion(version)
						.setEmID(getGEFHelper().getEMId())
						.build();
		Logger.getInstance().info( "New targetModel created " + targetModel);
		Logger.getInstance().info("Database Systime in UTC is " + getDatabaseSysTime(connection));
		return targetModel;
	}

	@Override
	public void runExtract(final Connection connection, DBTargetModel targetModel) {

		extractMetricForTarget(connection, targetModel);
	}

	abstract void extractMetricForTarget(final Connection connection, DBTargetModel targetModel);

	/**
	 * Drops any definition whose supported target types, mapped through typeMapping, do not
	 * include the model's target type. For each metric name it keeps the eligible definition with
	 * the highest minimum version. Result order follows HashMap values, not file order. Null
	 * definitions or a read failure give an empty list.
	 */
	protected List<DBMetric> getMetadataDefinedMetrics(DBMetricCollector collector, Constants.DBMetricTypes metricType) {

		Map<String, DBMetric> metrics = new HashMap<>();
		// Version comparisons use the float from getDBVersion on both the target and the
		// definition side.
		float targetDBVersion = CollectionUtils.getDBVersion(collector.getTargetModel().getDBVersion());
		String targetType = collector.getTargetModel().getTargetType();

		try {

			List<DBMetricsMetadataJson> metricDefinitions = DBMetricGenerator.getDBMetrics(metricType);

			if (metricDefinitions != null) {

				metricDefinitions.stream()
						.filter(k -> k.getSupportedTargetTypes()
								.stream()
								.map(CollectionConstants.typeMapping::get)
								.collect(Collectors.toSet())
								.contains(targetType))
						.forEach(k -> {

							final String metricName = k.getMetricName();
							final float minSupportedVersionNew = CollectionUtils.getDBVersion(k.getMinimumSupportedVersion());

							// Keep the definition with the highest minimum version the target still supports
							if (targetDBVersion >= minSupportedVersionNew && (!metrics.containsKey(metricName)
									|| minSupportedVersionNew > CollectionUtils.getDBVersion(
									metrics.get(metricName).getMinSupportedVersion()))) {

								// For example, with a target of 19.0 and definitions of 11.2 and
								// 12.1, both pass and 12.1 is kept whatever their order. A
								// definition with minimum 21.0 is skipped.
								metrics.put(k.getMetricName(), DBMetricPojo.builder().setCollector(collector).setMetricDefinition(k).build());
							}
						});

				Logger.getInstance().debug("Metric Definitions found " + metrics.size());
			}
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		} catch (IOException e) {}

		return new ArrayList<>(metrics.values());
	}
}
