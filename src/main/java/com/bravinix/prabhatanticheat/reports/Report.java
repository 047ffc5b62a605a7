/*
 * Holds one report, with every field fixed at construction. The timestamp is taken from the system
 * clock when the object is built, not passed in.
 */
package com.bravinix.prabhatanticheat.reports;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import lombok.Getter;

/**
 * One player's report of another, stamped with the time it was made.
 */
@Getter
public class Report {
    private final int id;
    private final UUID reporterUuid;
    private final String reporterName;
    private final UUID reportedUuid;
    private final String reportedName;
    private final String reason;
    private final long timestamp;
    
    public Report(int id, UUID reporterUuid, String reporterName, UUID reportedUuid, String reportedName, String reason) {
        this.id = id;
        this.reporterUuid = reporterUuid;
        this.reporterName = reporterName;
        this.reportedUuid = reportedUuid;
        this.reportedName = reportedName;
        this.reason = reason;
        this.timestamp = System.currentTimeMillis();
    }
    
    /**
     * The time the report was made, such as 2026-12-17 14:05:09.
     */
    public String getFormattedTime() {
        // The time is formatted in the JVM's default time zone on a 24-hour clock. A new
        // SimpleDateFormat is made on each call because that class is not thread-safe to share.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }
}
