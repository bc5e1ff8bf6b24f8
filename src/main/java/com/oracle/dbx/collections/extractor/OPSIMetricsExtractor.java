/*
 * Runs three database extractors in a fixed order for one GEF invocation, giving each its own
 * helper and ostFormat setting before calling its runExtract().
 */
package com.oracle.dbx.collections.extractor;

import com.oracle.dbx.collections.CollectionConstants;
import com.oracle.dbx.collections.Logger;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import oracle.sysman.db.gefpublic.pojo.api.GEFExtractor;
import oracle.sysman.db.gefpublic.pojo.api.GEFHelper;

public class OPSIMetricsExtractor implements CollectionConstants, GEFExtractor {

    private GEFHelper gefHelper;
   private boolean ostFormat;


    /**
     * The helper and flag must be set before runExtract, since the extractor reads all its paths
     * and names from the helper.
     */
    private void runExtract(MetricExtractor metricExtractor) {
        Logger.init(getGEFHelper());
        Logger.getInstance().info(" OPSIMetricExtractor Started ");
        metricExtractor.setGEFHelper(getGEFHelper());
        metricExtractor.setOstFormat(ostFormat);
         metricExtractor.runExtract();

	}

    List<DBMetricExtractor> getOPSIMetricExtractors() {
        // Fresh instances on every call, in the order SQL warehouse, DBCP, then DB config.
        return Stream.of(new SQLWMetricsExtractor(),new DBCPMetricsExtractor(),new DBConfigMetricsExtractor()).collect(Collectors.toList());
    }


    public GEFHelper getGEFHelper() {
        return gefHelper;
    }

    @Override
    public void setGEFHelper(GEFHelper gefHelper) {
        this.gefHelper = gefHelper;
    }

    @Override
    public void runExtract() {
        // Extractors run one after another; an exception that escapes one stops the remaining
        // ones.
        getOPSIMetricExtractors().forEach(this::runExtract);
    }

    public boolean isOstFormat() {
        return ostFormat;
    }

    public void setOstFormat(boolean ostFormat) {
        this.ostFormat = ostFormat;
    }

}
