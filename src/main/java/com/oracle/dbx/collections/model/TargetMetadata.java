/*
 * Indexes target models by a key that combines name and type. For each target it also keeps a
 * lazily created map from string keys to maps of named values. Both outer maps are created on
 * first access, so a fresh instance, or one whose fields are null, works without setup. Adding a
 * second target with the same name and type replaces the first.
 */
package com.oracle.dbx.collections.model;

import com.oracle.dbx.collections.metrics.Metric;

import java.io.Serializable;
import java.util.HashMap;

public class TargetMetadata<T extends TargetModel, M extends Metric> implements Serializable {

    HashMap<String, T>                                       targetModelMap;
    HashMap<String, HashMap<String, HashMap<String, Object>>> targetMetricMetadata;

    private HashMap<String, T> getTargetModelMap() {
        if (targetModelMap == null) {
            targetModelMap = new HashMap<>();
        }
        return targetModelMap;
    }

    HashMap<String, HashMap<String, HashMap<String, Object>>> getTargetMetricMetadata() {
        if (targetMetricMetadata == null) {
            targetMetricMetadata = new HashMap<>();
        }
        return targetMetricMetadata;
    }

    public T getTargetModel(String targetName, String targetType) {
        return getTargetModelMap().get(getCombinationKey(targetName, targetType));
    }

    public boolean containsTarget(String targetName, String targetType) {
        return getTargetModelMap().containsKey(getCombinationKey(targetName, targetType));
    }
    
    public void addTargetModel(T targetModel) {
        getTargetModelMap().put(getTargetCombinationKey(targetModel), targetModel);
    }
    
    /**
     * The first call for a target creates and stores an empty map, so callers can write into the
     * returned map directly. The target does not need to have been added through addTargetModel.
     */
    public HashMap<String, HashMap<String, Object>> getMetricMap(T targetModel) {
        String targetKey = getTargetCombinationKey(targetModel);
        return getTargetMetricMetadata().computeIfAbsent(targetKey, k -> new HashMap<>());
    }

    private String getTargetCombinationKey(T targetModel) {
        return getCombinationKey(targetModel.getTargetName(), targetModel.getTargetType());
    }

    /**
     * The two parts are joined with a colon: db1 and host give db1:host. A null name or type
     * appears as the text null.
     */
    private String getCombinationKey(String value1, String value2) {
        return value1 + ":" + value2;
    }

    public int getTargetModelSize() {
        return getTargetModelMap().size();
    }
}
