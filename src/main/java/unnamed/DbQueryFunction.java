/*
 * Runs one of six fixed SQL operations on a SQLiteConnection passed to invoke, picked by queryType
 * and filled in with channelId. Cases 0 to 3 read at most the first matching row into a
 * ChannelDataModel or StreamDataModel and return null when nothing matches. Case 4 deletes a
 * channel's stream rows, and any other type reads work-scheduling rows into a list of WorkSpec
 * objects. Every branch follows the same order: prepare, bind channelId as the only parameter,
 * resolve column indices by name, step, and close in a finally block.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;

import kotlin.jvm.functions.Function1;

import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.StreamDataModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Instances are immutable pairs of a selector and a number. The number is a channel key in cases 0
 * to 4, but in the default branch it is bound as a row budget.
 */
public final class DbQueryFunction implements Function1 {
    /**
     * 0 reads the channel row, 1 to 3 read a live stream (HLS only, any format, MPEG only), and 4
     * deletes streams. Any other value runs the workspec query.
     */
    public final int queryType;
    /**
     * Bound into the single ? placeholder of whichever statement the branch prepares.
     */
    public final int channelId;

    /**
     * The first argument becomes channelId and the second queryType, the reverse of the field
     * order. So new DbQueryFunction(42, 1) looks up the HLS live stream of channel 42.
     */
    public DbQueryFunction(int i, int i2) {
        this.queryType = i2;
        this.channelId = i;
    }

    /**
     * The return type depends on queryType, so callers must cast it. It is a ChannelDataModel or
     * StreamDataModel, null, or an ArrayList of WorkSpec.
     */
    @Override
    public final Object invoke(Object object) {
        // The argument must be a SQLiteConnection in every branch; anything else fails the
        // cast. Every queryType other than 0 to 4 falls through to the workspec query.
        switch (this.queryType) {
            case 0:
                // Looks up one channelmaster row by id; if several rows share the id, only the
                // first one stepped is mapped.
                SQLiteConnection dbConnection = (SQLiteConnection) object;
                String sql = "Select * FROM channelmaster where channel_id=?";
                // prepare runs before the try, so if it throws there is no statement yet and
                // nothing to close.
                SQLiteStatement _stmt = dbConnection.prepare(sql);
                try {
                    // bindLong uses 1-based parameter indices; the single ? receives channelId
                    // widened to long.
                    _stmt.bindLong(1, this.channelId);
                    // getColumnIndexOrThrow fails if the result set lacks the named column, and
                    // all indices are resolved before the first step. A missing column therefore
                    // breaks every call of this branch, even when no row would match.
                    int _columnIndexOfChannelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel_number");
                    int _columnIndexOfChannelName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel_name");
                    int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel_id");
                    int _columnIndexOfEpgMapId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "epg_map_id");
                    int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_url");
                    int _columnIndexOfPlaybackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playback_url");
                    int _columnIndexOfSubscribed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscribed");
                    int _columnIndexOfPinProtected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin_protected");
                    int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
                    int _columnIndexOfCatchupMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "catchup_mode");
                    int _columnIndexOfDrmPlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "drm_platform");
                    ChannelDataModel _result;
                    int _columnIndexOfEncryptionUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encryption_url");
                    // step() returns false on an empty result, which is the only path to a null
                    // return.
                    if (_stmt.step()) {
                        _result = new ChannelDataModel();
                        // Integer columns are read as long and narrowed to int, so values outside
                        // the int range keep only their low 32 bits. A SQL NULL becomes a null
                        // Integer rather than 0.
                        _result.setChannel_number((!_stmt.isNull(_columnIndexOfChannelNumber) ? Integer.valueOf((int) _stmt.getLong(_columnIndexOfChannelNumber)) : null));
                        // Text columns keep SQL NULL as Java null, so callers must null-check
                        // every string field of the model.
                        _result.setChannel_name((!_stmt.isNull(_columnIndexOfChannelName) ? _stmt.getText(_columnIndexOfChannelName) : null));
                        _result.setChannel_id((!_stmt.isNull(_columnIndexOfChannelId) ? Integer.valueOf((int) _stmt.getLong(_columnIndexOfChannelId)) : null));
                        _result.setEpg_map_id((!_stmt.isNull(_columnIndexOfEpgMapId) ? _stmt.getText(_columnIndexOfEpgMapId) : null));
                        _result.setIcon_url((!_stmt.isNull(_columnIndexOfIconUrl) ? _stmt.getText(_columnIndexOfIconUrl) : null));
                        _result.setPlayback_url((!_stmt.isNull(_columnIndexOfPlaybackUrl) ? _stmt.getText(_columnIndexOfPlaybackUrl) : null));
                        _result.setSubscribed((!_stmt.isNull(_columnIndexOfSubscribed) ? _stmt.getText(_columnIndexOfSubscribed) : null));
                        _result.setPinProtected((!_stmt.isNull(_columnIndexOfPinProtected) ? _stmt.getText(_columnIndexOfPinProtected) : null));
                        _result.setFavorite((!_stmt.isNull(_columnIndexOfFavorite) ? _stmt.getText(_columnIndexOfFavorite) : null));
                        _result.setCatchup_mode((!_stmt.isNull(_columnIndexOfCatchupMode) ? _stmt.getText(_columnIndexOfCatchupMode) : null));
                        _result.setDrm_platform((!_stmt.isNull(_columnIndexOfDrmPlatform) ? _stmt.getText(_columnIndexOfDrmPlatform) : null));
                        _result.setEncryption_url((!_stmt.isNull(_columnIndexOfEncryptionUrl) ? _stmt.getText(_columnIndexOfEncryptionUrl) : null));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally also runs after the return, so the statement is released
                    // whether the branch returns or throws.
                    _stmt.close();
                }
            case 1:
                SQLiteConnection dbConnection2 = (SQLiteConnection) object;
                // upper() makes both filters case-insensitive, so stored values like 'hls' or
                // 'Live' match too.
                String sql2 = "SELECT * FROM streammaster  where channel_id=? AND upper(stream_format) = 'HLS' AND upper(stream_mode)='LIVE'";
                SQLiteStatement _stmt2 = dbConnection2.prepare(sql2);
                try {
                    _stmt2.bindLong(1, this.channelId);
                    // Cases 1, 2 and 3 read the same streammaster columns and map them the same
                    // way; only their WHERE clauses differ.
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "_id");
                    int _columnIndexOfChannelId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "channel_id");
                    int _columnIndexOfStreamSourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "stream_source_id");
                    int _columnIndexOfStreamFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "stream_format");
                    int _columnIndexOfStreamMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "stream_mode");
                    int _columnIndexOfEncryptionUrl2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "encryption_url");
                    int _columnIndexOfDrmPlatform2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "drm_platform");
                    int _columnIndexOfStreamUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "stream_url");
                    int _columnIndexOfEncryption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "encryption");
                    StreamDataModel _result2;
                    // There is no ORDER BY, so when a channel has several matching live streams
                    // the returned one is whichever row SQLite yields first.
                    if (_stmt2.step()) {
                        // channel_id, _id and stream_source_id are read without a null check,
                        // unlike the text columns, and narrowed from long to int. The channel id
                        // goes to the constructor and the other two go through setters.
                        StreamDataModel _result3 = new StreamDataModel((int) _stmt2.getLong(_columnIndexOfChannelId2));
                        _result3.set_id((int) _stmt2.getLong(_columnIndexOfId));
                        _result3.setStream_source_id((int) _stmt2.getLong(_columnIndexOfStreamSourceId));
                        _result3.setStream_format((!_stmt2.isNull(_columnIndexOfStreamFormat) ? _stmt2.getText(_columnIndexOfStreamFormat) : null));
                        _result3.setStream_mode((!_stmt2.isNull(_columnIndexOfStreamMode) ? _stmt2.getText(_columnIndexOfStreamMode) : null));
                        _result3.setEncryption_url((!_stmt2.isNull(_columnIndexOfEncryptionUrl2) ? _stmt2.getText(_columnIndexOfEncryptionUrl2) : null));
                        _result3.setDrm_platform((!_stmt2.isNull(_columnIndexOfDrmPlatform2) ? _stmt2.getText(_columnIndexOfDrmPlatform2) : null));
                        _result3.setStream_url((!_stmt2.isNull(_columnIndexOfStreamUrl) ? _stmt2.getText(_columnIndexOfStreamUrl) : null));
                        _result3.setEncryption((!_stmt2.isNull(_columnIndexOfEncryption) ? _stmt2.getText(_columnIndexOfEncryption) : null));
                        _result2 = _result3;
                    } else {
                        _result2 = null;
                    }
                    return _result2;
                } finally {
                    _stmt2.close();
                }
            case 2:
                SQLiteConnection dbConnection3 = (SQLiteConnection) object;
                // Drops the format filter, so a live stream of any format qualifies, HLS, MPEG or
                // another.
                String sql3 = "SELECT * FROM streammaster  where channel_id=? AND upper(stream_mode)='LIVE'";
                SQLiteStatement _stmt3 = dbConnection3.prepare(sql3);
                try {
                    _stmt3.bindLong(1, this.channelId);
                    int _columnIndexOfId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "_id");
                    int _columnIndexOfChannelId3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "channel_id");
                    int _columnIndexOfStreamSourceId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "stream_source_id");
                    int _columnIndexOfStreamFormat2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "stream_format");
                    int _columnIndexOfStreamMode2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "stream_mode");
                    int _columnIndexOfEncryptionUrl3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "encryption_url");
                    int _columnIndexOfDrmPlatform3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "drm_platform");
                    int _columnIndexOfStreamUrl2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "stream_url");
                    int _columnIndexOfEncryption2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "encryption");
                    StreamDataModel _result4;
                    if (_stmt3.step()) {
                        StreamDataModel _result5 = new StreamDataModel((int) _stmt3.getLong(_columnIndexOfChannelId3));
                        _result5.set_id((int) _stmt3.getLong(_columnIndexOfId2));
                        _result5.setStream_source_id((int) _stmt3.getLong(_columnIndexOfStreamSourceId2));
                        _result5.setStream_format((!_stmt3.isNull(_columnIndexOfStreamFormat2) ? _stmt3.getText(_columnIndexOfStreamFormat2) : null));
                        _result5.setStream_mode((!_stmt3.isNull(_columnIndexOfStreamMode2) ? _stmt3.getText(_columnIndexOfStreamMode2) : null));
                        _result5.setEncryption_url((!_stmt3.isNull(_columnIndexOfEncryptionUrl3) ? _stmt3.getText(_columnIndexOfEncryptionUrl3) : null));
                        _result5.setDrm_platform((!_stmt3.isNull(_columnIndexOfDrmPlatform3) ? _stmt3.getText(_columnIndexOfDrmPlatform3) : null));
                        _result5.setStream_url((!_stmt3.isNull(_columnIndexOfStreamUrl2) ? _stmt3.getText(_columnIndexOfStreamUrl2) : null));
                        _result5.setEncryption((!_stmt3.isNull(_columnIndexOfEncryption2) ? _stmt3.getText(_columnIndexOfEncryption2) : null));
                        _result4 = _result5;
                    } else {
                        _result4 = null;
                    }
                    return _result4;
                } finally {
                    _stmt3.close();
                }
            case 3:
                SQLiteConnection dbConnection4 = (SQLiteConnection) object;
                // Same filter as case 1 but for the MPEG format, also matched case-insensitively.
                String sql4 = "SELECT * FROM streammaster  where channel_id=? AND upper(stream_format) = 'MPEG' AND upper(stream_mode)='LIVE'";
                SQLiteStatement _stmt4 = dbConnection4.prepare(sql4);
                try {
                    _stmt4.bindLong(1, this.channelId);
                    int _columnIndexOfId3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "_id");
                    int _columnIndexOfChannelId4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "channel_id");
                    int _columnIndexOfStreamSourceId3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "stream_source_id");
                    int _columnIndexOfStreamFormat3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "stream_format");
                    int _columnIndexOfStreamMode3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "stream_mode");
                    int _columnIndexOfEncryptionUrl4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "encryption_url");
                    int _columnIndexOfDrmPlatform4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "drm_platform");
                    int _columnIndexOfStreamUrl3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "stream_url");
                    int _columnIndexOfEncryption3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "encryption");
                    StreamDataModel _result6;
                    if (_stmt4.step()) {
                        StreamDataModel _result7 = new StreamDataModel((int) _stmt4.getLong(_columnIndexOfChannelId4));
                        _result7.set_id((int) _stmt4.getLong(_columnIndexOfId3));
                        _result7.setStream_source_id((int) _stmt4.getLong(_columnIndexOfStreamSourceId3));
                        _result7.setStream_format((!_stmt4.isNull(_columnIndexOfStreamFormat3) ? _stmt4.getText(_columnIndexOfStreamFormat3) : null));
                        _result7.setStream_mode((!_stmt4.isNull(_columnIndexOfStreamMode3) ? _stmt4.getText(_columnIndexOfStreamMode3) : null));
                        _result7.setEncryption_url((!_stmt4.isNull(_columnIndexOfEncryptionUrl4) ? _stmt4.getText(_columnIndexOfEncryptionUrl4) : null));
                        _result7.setDrm_platform((!_stmt4.isNull(_columnIndexOfDrmPlatform4) ? _stmt4.getText(_columnIndexOfDrmPlatform4) : null));
                        _result7.setStream_url((!_stmt4.isNull(_columnIndexOfStreamUrl3) ? _stmt4.getText(_columnIndexOfStreamUrl3) : null));
                        _result7.setEncryption((!_stmt4.isNull(_columnIndexOfEncryption3) ? _stmt4.getText(_columnIndexOfEncryption3) : null));
                        _result6 = _result7;
                    } else {
                        _result6 = null;
                    }
                    return _result6;
                } finally {
                    _stmt4.close();
                }
            case 4:
                SQLiteConnection dbConnection5 = (SQLiteConnection) object;
                // Removes every streammaster row of the channel; zero matching rows is not an
                // error.
                String sql5 = "DELETE FROM streammaster where channel_id=? ";
                SQLiteStatement _stmt5 = dbConnection5.prepare(sql5);
                try {
                    _stmt5.bindLong(1, (long) this.channelId);
                    // One step executes the DELETE. No row is read and no deleted count is
                    // reported, so the branch returns null whenever it does not throw.
                    _stmt5.step();
                    return null;
                } finally {
                    _stmt5.close();
                }
            default:
                // In this branch the value is not a channel id; it is bound as the upper bound
                // used to compute the LIMIT.
                int i2 = this.channelId;
                SQLiteConnection _connection = (SQLiteConnection) object;
                // Selects rows with state 0 and schedule_requested_at of -1, oldest
                // last_enqueue_time first. The LIMIT is the bound value minus the count of rows
                // that have a schedule request, an empty content_uri_triggers blob and a state
                // other than 2, 3 or 5. MAX(..., 0) keeps it from going negative: a bound of 20
                // with 5 such rows gives LIMIT 15, while 25 such rows give LIMIT 0 and an empty
                // list.
                String _sql = "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))";
                SQLiteStatement _stmt6 = _connection.prepare(_sql);
                try {
                    _stmt6.bindLong(1, (long) i2);
                    int _columnIndexOfId4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "id");
                    int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "state");
                    int _columnIndexOfWorkerClassName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "worker_class_name");
                    int _columnIndexOfInputMergerClassName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "input_merger_class_name");
                    int _columnIndexOfInput = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "input");
                    int _columnIndexOfOutput = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "output");
                    int _columnIndexOfInitialDelay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "initial_delay");
                    int _columnIndexOfIntervalDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "interval_duration");
                    int _columnIndexOfFlexDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "flex_duration");
                    int _columnIndexOfRunAttemptCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "run_attempt_count");
                    int _columnIndexOfBackoffPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "backoff_policy");
                    int _columnIndexOfBackoffDelayDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "backoff_delay_duration");
                    int _columnIndexOfLastEnqueueTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "last_enqueue_time");
                    int _columnIndexOfMinimumRetentionDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "minimum_retention_duration");
                    int _columnIndexOfScheduleRequestedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "schedule_requested_at");
                    int _columnIndexOfRunInForeground = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "run_in_foreground");
                    int _columnIndexOfOutOfQuotaPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "out_of_quota_policy");
                    int _columnIndexOfPeriodCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "period_count");
                    int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "generation");
                    int _columnIndexOfNextScheduleTimeOverride = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "next_schedule_time_override");
                    int _columnIndexOfNextScheduleTimeOverrideGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "next_schedule_time_override_generation");
                    int _columnIndexOfStopReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "stop_reason");
                    int _columnIndexOfTraceTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "trace_tag");
                    int _columnIndexOfBackoffOnSystemInterruptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "backoff_on_system_interruptions");
                    int _columnIndexOfRequiredNetworkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "required_network_type");
                    int _columnIndexOfRequiredNetworkRequest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "required_network_request");
                    int _columnIndexOfRequiresCharging = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "requires_charging");
                    int _columnIndexOfRequiresDeviceIdle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "requires_device_idle");
                    int _columnIndexOfRequiresBatteryNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "requires_battery_not_low");
                    int _columnIndexOfRequiresStorageNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "requires_storage_not_low");
                    int _columnIndexOfTriggerContentUpdateDelay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "trigger_content_update_delay");
                    int _columnIndexOfTriggerMaxContentDelay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "trigger_max_content_delay");
                    int _columnIndexOfContentUriTriggers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "content_uri_triggers");
                    // Collects every stepped row; an empty result yields an empty list, never
                    // null.
                    ArrayList result = new ArrayList<>();
                    while (_stmt6.step()) {
                        String id = _stmt6.getText(_columnIndexOfId4);
                        // Integer codes for state, backoff policy, out-of-quota policy and network
                        // type are mapped to enums through WorkTypeConverters. The stored numbers
                        // must therefore be codes that class accepts.
                        WorkInfo.State state = WorkTypeConverters.intToState((int) _stmt6.getLong(_columnIndexOfState));
                        String workerClassName = _stmt6.getText(_columnIndexOfWorkerClassName);
                        String inputMergerClassName = _stmt6.getText(_columnIndexOfInputMergerClassName);
                        // input and output are stored as serialized blobs and rebuilt with
                        // Data.fromByteArray.
                        Data input = Data.fromByteArray(_stmt6.getBlob(_columnIndexOfInput));
                        Data output = Data.fromByteArray(_stmt6.getBlob(_columnIndexOfOutput));
                        long initialDelay = _stmt6.getLong(_columnIndexOfInitialDelay);
                        long intervalDuration = _stmt6.getLong(_columnIndexOfIntervalDuration);
                        long flexDuration = _stmt6.getLong(_columnIndexOfFlexDuration);
                        int runAttemptCount = (int) _stmt6.getLong(_columnIndexOfRunAttemptCount);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) _stmt6.getLong(_columnIndexOfBackoffPolicy));
                        long backoffDelayDuration = _stmt6.getLong(_columnIndexOfBackoffDelayDuration);
                        long lastEnqueueTime = _stmt6.getLong(_columnIndexOfLastEnqueueTime);
                        long minimumRetentionDuration = _stmt6.getLong(_columnIndexOfMinimumRetentionDuration);
                        long scheduleRequestedAt = _stmt6.getLong(_columnIndexOfScheduleRequestedAt);
                        // Boolean flags are stored as integers, and any non-zero value reads as
                        // true, so 1 and 2 both give true and only 0 gives false.
                        boolean runInForeground = ((int) _stmt6.getLong(_columnIndexOfRunInForeground)) != 0;
                        OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) _stmt6.getLong(_columnIndexOfOutOfQuotaPolicy));
                        int periodCount = (int) _stmt6.getLong(_columnIndexOfPeriodCount);
                        int generation = (int) _stmt6.getLong(_columnIndexOfGeneration);
                        long nextScheduleTimeOverride = _stmt6.getLong(_columnIndexOfNextScheduleTimeOverride);
                        int nextScheduleTimeOverrideGeneration = (int) _stmt6.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration);
                        int stopReason = (int) _stmt6.getLong(_columnIndexOfStopReason);
                        String traceTag = _stmt6.isNull(_columnIndexOfTraceTag) ? null : _stmt6.getText(_columnIndexOfTraceTag);
                        Boolean valueOf = null;
                        Integer num = _stmt6.isNull(_columnIndexOfBackoffOnSystemInterruptions) ? null : (int) _stmt6.getLong(_columnIndexOfBackoffOnSystemInterruptions);
                        if (num != null) {
                            valueOf = Boolean.valueOf(num.intValue() != 0);
                        }
                        Boolean backoffOnSystemInterruptions = valueOf;
                        NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) _stmt6.getLong(_columnIndexOfRequiredNetworkType));
                        boolean requiresCharging = ((int) _stmt6.getLong(_columnIndexOfRequiresCharging)) != 0;
                        boolean requiresDeviceIdle = ((int) _stmt6.getLong(_columnIndexOfRequiresDeviceIdle)) != 0;
                        boolean requiresBatteryNotLow = ((int) _stmt6.getLong(_columnIndexOfRequiresBatteryNotLow)) != 0;
                        boolean requiresStorageNotLow = ((int) _stmt6.getLong(_columnIndexOfRequiresStorageNotLow)) != 0;
                        long triggerContentUpdateDelay = _stmt6.getLong(_columnIndexOfTriggerContentUpdateDelay);
                        long triggerMaxContentDelay = _stmt6.getLong(_columnIndexOfTriggerMaxContentDelay);
                        // content_uri_triggers is a blob decoded into a set of triggers; it is the
                        // same column whose length the LIMIT subquery tests.
                        Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(_stmt6.getBlob(_columnIndexOfContentUriTriggers));
                        // The eight constraint columns are gathered into one Constraints value,
                        // which WorkSpec takes instead of the separate fields.
                        Constraints constraints = new Constraints(requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                        // Arguments are positional and many are long or int. Swapping neighbours
                        // such as initialDelay and intervalDuration would compile yet store wrong
                        // values.
                        WorkSpec workSpec = new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason);
                        result.add(workSpec);
                    }
                    return result;
                } finally {
                    _stmt6.close();
                }
        }
    }
}
