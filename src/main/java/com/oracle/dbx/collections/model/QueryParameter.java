package com.oracle.dbx.collections.model;

import lombok.Getter;

/**
 * One value bound into a metric's query. The type tells DBCollector how to bind the text value.
 */
@Getter
public class QueryParameter {

    public enum PARAM_TYPES {
        Long, string, timestamp
    }

    private final String paramName;
    private final String paramValue;
    private final PARAM_TYPES paramType;

    public QueryParameter(String paramName, String paramValue, PARAM_TYPES paramType) {
        this.paramName = paramName;
        this.paramValue = paramValue;
        this.paramType = paramType;
    }
}
