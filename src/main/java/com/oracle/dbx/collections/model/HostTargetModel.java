/*
 * Describes a host target by adding an operating-system type to the common target fields. The
 * constructor is private, so the nested builder's build() is the only way to create one.
 */
package com.oracle.dbx.collections.model;

import lombok.Getter;

@Getter
public class HostTargetModel extends TargetModel {
    private final String osType;

    private HostTargetModel(String targetName, String targetType, String targetGuid, String osType, String emid) {
        super(targetName, targetType, targetGuid, emid);
        this.osType = osType;
    }

    public static HostTargetModelBuilder builder() {
        return new HostTargetModelBuilder();
    }

    public static class HostTargetModelBuilder extends TargetModelBuilder<HostTargetModelBuilder, HostTargetModel> {
        private String osType;

        /**
         * This setter has no set prefix, unlike the inherited ones. It returns the builder for
         * chaining, and osType stays null if it is never called.
         */
        public HostTargetModelBuilder osType(String osType) {
            this.osType = osType;
            return this;
        }

        @Override
        public HostTargetModel build() {
            return new HostTargetModel(targetName, targetType, targetGuid, osType, emID);
        }
    }
}
