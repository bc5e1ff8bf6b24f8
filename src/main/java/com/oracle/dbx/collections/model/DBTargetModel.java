/*
 * Describes a database target by adding container, cluster, version and container-id details to
 * the common target fields. Instances come from the nested builder. Callers chain the inherited
 * setters for the common fields and the database-specific setters in any order, then build()
 * passes everything to the protected constructor. toString gives a one-line summary.
 */
package com.oracle.dbx.collections.model;

import lombok.Getter;

@Getter
public class DBTargetModel extends TargetModel {
    /**
     * The placeholders are filled in this order: name, version, type, container flag, cluster
     * flag. The GUID, EMID and container id are not shown.
     */
    private static final String targetStringFormat = "TargetName %s, targetVersion %s, targetType %s, isContainerDB %s, isCluster %s";
    private final boolean containerDB;
    private final boolean clusterDB;
    private final String  DBVersion;
    private final int containerId;

    protected DBTargetModel(String targetName, String targetType, String targetGuid, boolean containerDB, boolean clusterDB, String DBVersion, int containerId, String emid) {
        super(targetName, targetType, targetGuid, emid);
        this.containerDB = containerDB;
        this.clusterDB = clusterDB;
        this.DBVersion = DBVersion;
        this.containerId = containerId;
    }

    public static DBTargetModelBuilder builder() {
        return new DBTargetModelBuilder();
    }

    @Override
    public String toString() {
        // For example, name db1, version 19.0, type T, container true and cluster false yield
        // "TargetName db1, targetVersion 19.0, targetType T, isContainerDB true, isClusterDB
        // false".
        return String.format(targetStringFormat, this.getTargetName(), this.getDBVersion(), this.getTargetType(), this.isContainerDB(), this.isClusterDB());
    }

    /**
     * If the setters are never called, both flags default to false, containerId to 0, and the
     * version to null.
     */
    public static class DBTargetModelBuilder extends TargetModelBuilder<DBTargetModelBuilder, DBTargetModel> {
        private boolean containerDB = false;
        private boolean clusterDB = false;
        private String targetVersion;
        private int containerId = 0;

        public DBTargetModelBuilder setIsContainerDB(boolean isContainerDB) {
            this.containerDB = isContainerDB;
            return this;
        }

        public DBTargetModelBuilder setClusterDB(boolean clusterDB) {
            this.clusterDB = clusterDB;
            return this;
        }

        public DBTargetModelBuilder setTargetVersion(String targetVersion) {
            this.targetVersion = targetVersion;
            return this;
        }

        public DBTargetModelBuilder setContainerId(int containerId) {
            this.containerId = containerId;
            return this;
        }

        @Override
        public DBTargetModel build() {
            // The builder's targetVersion becomes the model's DBVersion. The inherited emID is
            // passed last, so it lands in the base class's EMID.
            return new DBTargetModel(targetName, targetType, targetGuid, containerDB, clusterDB, targetVersion, containerId, emID);
        }
    }
}
