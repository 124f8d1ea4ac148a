/*
 * Contract for storing access logs: insert, closing open entries of a type, querying by start
 * time, and deletes.
 */
package app.accesslog;

import java.util.List;

public interface AccessLogDao {
    void deleteByUids(List<Long> uids);

    void deleteAll();

    List<AccessLog> getLogsStartedBefore(long startTime);

    void closeOpenLogs(AccessType accessType, long endTime);

    void insert(AccessLog accessLog);
}
