/*
 * Base for monitored targets, holding an immutable name, type, GUID and EMID plus the instant the
 * object was constructed. Each subclass supplies a builder that extends the generic
 * TargetModelBuilder. Its self-typed parameter lets the shared setters return the subclass
 * builder, so common and specific setters chain freely before build().
 */
package com.oracle.dbx.collections.model;

import lombok.Getter;

import java.io.Serializable;
import java.time.Instant;

@Getter
public abstract class TargetModel implements Serializable {
    static final long serialVersionUID = 100L;

    private final String targetName;
    private final String targetType;
    private final String targetGuid;
    private final Instant creationTime;
    private final String EMID;

    protected TargetModel(String targetName, String targetType, String targetGuid, String emid) {
        this.targetName = targetName;
        this.targetType = targetType;
        this.targetGuid = targetGuid;
        this.EMID = emid;
        // This records when the model is constructed, not when the builder was filled, so each
        // build() call gets a new timestamp.
        this.creationTime = Instant.now();
    }

    public static abstract class TargetModelBuilder<B extends TargetModelBuilder<B, M>, M extends TargetModel> {
        protected String targetName;
        protected String targetType;
        protected String targetGuid;
        protected String emID;

        public B setTargetName(String targetName) {
            this.targetName = targetName;
            // This unchecked cast is correct only while each subclass builder names itself as B,
            // as DBTargetModelBuilder and HostTargetModelBuilder do.
            return (B) this;
        }

        public B setTargetType(String targetType) {
            this.targetType = targetType;
            return (B) this;
        }

        public B setTargetGuid(String targetGuid) {
            this.targetGuid = targetGuid;
            return (B) this;
        }

        public B setEmID(String emID) {
            this.emID = emID;
            return (B) this;
        }

        public abstract M build();
    }
}
