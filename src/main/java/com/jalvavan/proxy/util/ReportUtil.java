/*
 * Copies a fixed set of fields from an HrvReport into a new Report. It returns an unfilled Report
 * when the input is null and returns null only if copying throws.
 */
package com.jalvavan.proxy.util;

import com.jalvavan.ndk.HrvReport;
import com.jalvavan.ndk.Report;

public class ReportUtil {
	
	public static Report getReport(HrvReport hrvReport) {
		// The Report is created before the null check, so a null hrvReport still yields a non-null
		// Report with default field values.
		Report report = new Report();
		try {
			if (hrvReport != null) {
				report.ecgScore = hrvReport.ecgScore;
				report.healthScore = hrvReport.healthScore;
				report.heartRate = hrvReport.heartRate;
				report.suggest = hrvReport.suggest;
				report.takeOff = hrvReport.takeOff;
				report.arrhythmiaTimes = hrvReport.arrhythmiaTimes;
				report.fastBeatTimes = hrvReport.fastBeatTimes;
				report.slowBeatTimes = hrvReport.slowBeatTimes;
				report.beatStopTimes = hrvReport.beatStopTimes;
				report.vescTimes = hrvReport.vescTimes;
				report.pvcTimes = hrvReport.pvcTimes;
				report.fastBeatTimesPoints = hrvReport.fastBeatTimesPoints;
				report.slowBeatTimesPoints = hrvReport.slowBeatTimesPoints;
				report.beatStopTimesPoints = hrvReport.beatStopTimesPoints;
				report.vescTimesPoints = hrvReport.vescTimesPoints;
				report.pvcTimesPoints = hrvReport.pvcTimesPoints;
				// Set to a fixed value instead of being copied from hrvReport.
				report.ecgScoreToString = "";
				report.hrvScore = hrvReport.hrvScore;
				report.neurosys = hrvReport.neurosys;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Callers must handle null here, apart from the non-null result for null input.
			return null;
		}
		return report;
	}

}
