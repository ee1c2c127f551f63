/*
 * Runs one fixed database query, delete or update, or one small formatting step, picked by the
 * integer passed to the constructor, so a single function object can be passed wherever a
 * one-argument callback is expected. invoke switches on kind and, for the database kinds, prepares
 * a statement on the connection it is given and steps it. It maps each row into a ChannelDataModel
 * list, a WorkSpec list, a string list, a count or a flag, and closes the statement in a finally
 * block. The private load methods hold the longer row mappings and are called only from invoke.
 * Kinds 24, 28 and the default case all use the schedule_requested_at value -1: kind 28 writes it
 * on unfinished rows, kind 24 picks state-0 rows holding it, and the default picks state-0 rows
 * without it.
 */
package unnamed;

import android.util.Log;

import androidx.datastore.core.CorruptionException;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;

import com.welvetro.access.model.epg.ChannelDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Handler type whose work is chosen by kind. The argument to invoke must match the kind. Most
 * kinds cast it to SqlDatabase, 18 to SQLiteStatement, 1 to Map.Entry and 20 to Worker. A mismatch
 * fails with ClassCastException. Kinds 0 (Event), 13 (CorruptionException), 14 to 16 and 19
 * (SQLiteStatement) are in DatabaseTaskLibraryKinds; here they reach the default case.
 */
public final class DatabaseTask implements Function1 {
    // Selects which task invoke() runs.
    public final int kind;

    /**
     * Returns every channelmaster row whose subscribed text equals 'true', ordered by channel_name
     * ascending, as a list of ChannelDataModel; invoke calls it for kind 8. The row mapping is
     * copied in kinds 4, 5 and 7 and in the two other channel loaders, so a column added to the
     * model must be added to each copy.
     */
    private final Object loadSubscribedByName(Object object) throws Exception {
        // The filter compares against the literal text 'true', so a row storing 'TRUE', '1' or
        // NULL is not returned. In ascending order SQLite puts NULL names first. After that the
        // column's collation decides, and by default that compares bytes, so 'Zeta' sorts before
        // 'alpha'.
        SQLiteStatement cursor = ((SQLiteConnection) object).prepare("SELECT * FROM channelmaster  where subscribed='true' order by channel_name asc");
        try {
            // All twelve indexes are resolved before the first step, and getColumnIndexOrThrow
            // throws if a name is absent from the result. A renamed column therefore fails the
            // whole call before any row is read, and the indexes are reused unchanged for every
            // row.
            int columnNumber = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "channel_number");
            int columnChannelName = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "channel_name");
            int columnChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "channel_id");
            int columnEpgMapId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "epg_map_id");
            int columnIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "icon_url");
            int columnPlaybackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "playback_url");
            int columnSubscribed = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "subscribed");
            int columnPinProtected = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "pin_protected");
            int columnFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "favorite");
            int columnCatchup = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "catchup_mode");
            int columnDrm = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "drm_platform");
            int columnEncryption = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "encryption_url");
            // Stays empty when no row matches, so callers get an empty list, never null, from this
            // path.
            List rows = new ArrayList();
            // step moves to the next row and returns false once the rows run out, so the body runs
            // once per matching row.
            while (cursor.step()) {
                // A fresh model per row; reusing one instance would make every list entry the same
                // object holding the last row's values.
                ChannelDataModel channel = new ChannelDataModel();
                // Integer columns are read as long and narrowed to int, which keeps the low 32
                // bits: 4294967297 becomes 1. A NULL cell gives a null Integer rather than 0,
                // because isNull is checked first.
                channel.setChannel_number(cursor.isNull(columnNumber) ? null : Integer.valueOf((int) cursor.getLong(columnNumber)));
                channel.setChannel_name(cursor.isNull(columnChannelName) ? null : cursor.getText(columnChannelName));
                channel.setChannel_id(cursor.isNull(columnChannelId) ? null : Integer.valueOf((int) cursor.getLong(columnChannelId)));
                channel.setEpg_map_id(cursor.isNull(columnEpgMapId) ? null : cursor.getText(columnEpgMapId));
                channel.setIcon_url(cursor.isNull(columnIconUrl) ? null : cursor.getText(columnIconUrl));
                channel.setPlayback_url(cursor.isNull(columnPlaybackUrl) ? null : cursor.getText(columnPlaybackUrl));
                // The flag columns are copied as text unchanged, so the model receives 'true',
                // 'false' or whatever else the row holds, not a boolean.
                channel.setSubscribed(cursor.isNull(columnSubscribed) ? null : cursor.getText(columnSubscribed));
                channel.setPinProtected(cursor.isNull(columnPinProtected) ? null : cursor.getText(columnPinProtected));
                channel.setFavorite(cursor.isNull(columnFavorite) ? null : cursor.getText(columnFavorite));
                channel.setCatchup_mode(cursor.isNull(columnCatchup) ? null : cursor.getText(columnCatchup));
                channel.setDrm_platform(cursor.isNull(columnDrm) ? null : cursor.getText(columnDrm));
                channel.setEncryption_url(cursor.isNull(columnEncryption) ? null : cursor.getText(columnEncryption));
                rows.add(channel);
            }
            // Returned as Object because the loader is reached through invoke, whose result type
            // is Object; callers cast it back to a list.
            return rows;
        } finally {
            // Closing in finally releases the statement whether the loop finishes, a column lookup
            // throws or a setter throws.
            cursor.close();
        }
    }

    /**
     * Same mapping as loadSubscribedByName, but it selects rows whose favorite text is 'true',
     * with no subscribed filter, ordered by channel_number ascending; invoke calls it for kind 9.
     * A favourite channel that is not subscribed is still returned.
     */
    private final Object loadFavoritesByNumber(Object object) throws Exception {
        // If channel_number holds integers the order is numeric, so 2 comes before 10, and rows
        // with a NULL number come first.
        SQLiteStatement cursor = ((SQLiteConnection) object).prepare("SELECT * FROM channelmaster  where favorite='true' order by channel_number asc");
        try {
            int columnNumber = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "channel_number");
            int columnChannelName = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "channel_name");
            int columnChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "channel_id");
            int columnEpgMapId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "epg_map_id");
            int columnIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "icon_url");
            int columnPlaybackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "playback_url");
            int columnSubscribed = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "subscribed");
            int columnPinProtected = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "pin_protected");
            int columnFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "favorite");
            int columnCatchup = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "catchup_mode");
            int columnDrm = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "drm_platform");
            int columnEncryption = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "encryption_url");
            List rows = new ArrayList();
            // Each row is mapped exactly as in loadSubscribedByName; the two methods differ only
            // in the SQL text.
            while (cursor.step()) {
                ChannelDataModel channel = new ChannelDataModel();
                channel.setChannel_number(cursor.isNull(columnNumber) ? null : Integer.valueOf((int) cursor.getLong(columnNumber)));
                channel.setChannel_name(cursor.isNull(columnChannelName) ? null : cursor.getText(columnChannelName));
                channel.setChannel_id(cursor.isNull(columnChannelId) ? null : Integer.valueOf((int) cursor.getLong(columnChannelId)));
                channel.setEpg_map_id(cursor.isNull(columnEpgMapId) ? null : cursor.getText(columnEpgMapId));
                channel.setIcon_url(cursor.isNull(columnIconUrl) ? null : cursor.getText(columnIconUrl));
                channel.setPlayback_url(cursor.isNull(columnPlaybackUrl) ? null : cursor.getText(columnPlaybackUrl));
                channel.setSubscribed(cursor.isNull(columnSubscribed) ? null : cursor.getText(columnSubscribed));
                channel.setPinProtected(cursor.isNull(columnPinProtected) ? null : cursor.getText(columnPinProtected));
                channel.setFavorite(cursor.isNull(columnFavorite) ? null : cursor.getText(columnFavorite));
                channel.setCatchup_mode(cursor.isNull(columnCatchup) ? null : cursor.getText(columnCatchup));
                channel.setDrm_platform(cursor.isNull(columnDrm) ? null : cursor.getText(columnDrm));
                channel.setEncryption_url(cursor.isNull(columnEncryption) ? null : cursor.getText(columnEncryption));
                rows.add(channel);
            }
            // An empty list means no row has favorite set to 'true'.
            return rows;
        } finally {
            cursor.close();
        }
    }

    /**
     * Kind 10: the subscribed channels of loadSubscribedByName, sorted by name descending.
     */
    private final Object loadSubscribedByNameDesc(Object object) throws Exception {
        // With desc, SQLite puts NULL names last, the mirror of the ascending query. Rows whose
        // names tie come in no order fixed by the SQL, in either direction.
        SQLiteStatement cursor = ((SQLiteConnection) object).prepare("SELECT * FROM channelmaster  where subscribed='true' order by channel_name desc");
        try {
            int columnNumber = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "channel_number");
            int columnChannelName = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "channel_name");
            int columnChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "channel_id");
            int columnEpgMapId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "epg_map_id");
            int columnIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "icon_url");
            int columnPlaybackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "playback_url");
            int columnSubscribed = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "subscribed");
            int columnPinProtected = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "pin_protected");
            int columnFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "favorite");
            int columnCatchup = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "catchup_mode");
            int columnDrm = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "drm_platform");
            int columnEncryption = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "encryption_url");
            List rows = new ArrayList();
            while (cursor.step()) {
                ChannelDataModel channel = new ChannelDataModel();
                channel.setChannel_number(cursor.isNull(columnNumber) ? null : Integer.valueOf((int) cursor.getLong(columnNumber)));
                channel.setChannel_name(cursor.isNull(columnChannelName) ? null : cursor.getText(columnChannelName));
                channel.setChannel_id(cursor.isNull(columnChannelId) ? null : Integer.valueOf((int) cursor.getLong(columnChannelId)));
                channel.setEpg_map_id(cursor.isNull(columnEpgMapId) ? null : cursor.getText(columnEpgMapId));
                channel.setIcon_url(cursor.isNull(columnIconUrl) ? null : cursor.getText(columnIconUrl));
                channel.setPlayback_url(cursor.isNull(columnPlaybackUrl) ? null : cursor.getText(columnPlaybackUrl));
                channel.setSubscribed(cursor.isNull(columnSubscribed) ? null : cursor.getText(columnSubscribed));
                channel.setPinProtected(cursor.isNull(columnPinProtected) ? null : cursor.getText(columnPinProtected));
                channel.setFavorite(cursor.isNull(columnFavorite) ? null : cursor.getText(columnFavorite));
                channel.setCatchup_mode(cursor.isNull(columnCatchup) ? null : cursor.getText(columnCatchup));
                channel.setDrm_platform(cursor.isNull(columnDrm) ? null : cursor.getText(columnDrm));
                channel.setEncryption_url(cursor.isNull(columnEncryption) ? null : cursor.getText(columnEncryption));
                rows.add(channel);
            }
            return rows;
        } finally {
            cursor.close();
        }
    }

    /**
     * Kind 22: reads every workspec row whose state code is 1 into one WorkSpec per row and
     * returns them as a list. Unlike the other two WorkSpec loaders and the default case, it reads
     * period count, generation, schedule override and stop reason inline as constructor arguments
     * instead of into locals.
     */
    private final Object loadEnqueuedWorkSpecs(Object object) throws Exception {
        // The state filter is the integer code that WorkTypeConverters stores for a
        // WorkInfo.State, and intToState below maps it back, so every returned spec carries the
        // state for code 1.
        SQLiteStatement cursor = ((SQLiteConnection) object).prepare("SELECT * FROM workspec WHERE state=1");
        try {
            // Thirty-three column names are looked up once. The query uses SELECT *, so each
            // lookup throws if the table lacks that column, before any row is read.
            int columnId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "id");
            int columnState = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "state");
            int columnWorkerClass = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "worker_class_name");
            int columnMerger = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "input_merger_class_name");
            int columnInput = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "input");
            int columnOutput = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "output");
            int columnInitialDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "initial_delay");
            int columnIntervalDuration = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "interval_duration");
            int columnFlex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "flex_duration");
            int columnRunAttempt = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "run_attempt_count");
            int columnBackoffPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "backoff_policy");
            int columnBackoffDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "backoff_delay_duration");
            int columnLastEnqueue = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "last_enqueue_time");
            int columnRetention = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "minimum_retention_duration");
            int columnScheduleAt = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "schedule_requested_at");
            int columnForeground = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "run_in_foreground");
            int columnQuota = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "out_of_quota_policy");
            int columnPeriodCount = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "period_count");
            int columnGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "generation");
            int columnNextSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "next_schedule_time_override");
            int columnNextScheduleGen = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "next_schedule_time_override_generation");
            int columnStopReason = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "stop_reason");
            int columnTraceTag = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "trace_tag");
            int columnBackoffInterruption = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "backoff_on_system_interruptions");
            int columnNetworkType = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "required_network_type");
            int columnNetworkRequest = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "required_network_request");
            int columnCharging = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "requires_charging");
            int columnDeviceIdle = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "requires_device_idle");
            int columnBatteryNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "requires_battery_not_low");
            int columnStorageNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "requires_storage_not_low");
            int columnContentUpdateDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "trigger_content_update_delay");
            int columnContentMaxDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "trigger_max_content_delay");
            int columnContentUriTriggers = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "content_uri_triggers");
            List rows = new ArrayList();
            while (cursor.step()) {
                // The id, class names and blobs are read without an isNull check, unlike the
                // channel loaders, so these columns are expected to be filled in every workspec
                // row.
                String id = cursor.getText(columnId);
                WorkInfo.State state = WorkTypeConverters.intToState((int) cursor.getLong(columnState));
                String workerClassName = cursor.getText(columnWorkerClass);
                String inputMergerClassName = cursor.getText(columnMerger);
                // input and output are stored as serialized blobs and rebuilt with
                // Data.fromByteArray, the library's own decoder for Data.
                Data input = Data.fromByteArray(cursor.getBlob(columnInput));
                Data output = Data.fromByteArray(cursor.getBlob(columnOutput));
                long initialDelay = cursor.getLong(columnInitialDelay);
                long intervalDuration = cursor.getLong(columnIntervalDuration);
                long flexDuration = cursor.getLong(columnFlex);
                // Narrowed from long like the other int fields; a stored 3 stays 3.
                int runAttemptCount = (int) cursor.getLong(columnRunAttempt);
                BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) cursor.getLong(columnBackoffPolicy));
                long backoffDelayDuration = cursor.getLong(columnBackoffDelay);
                long lastEnqueueTime = cursor.getLong(columnLastEnqueue);
                long minimumRetentionDuration = cursor.getLong(columnRetention);
                long scheduleRequestedAt = cursor.getLong(columnScheduleAt);
                // Booleans are stored as integers, and any non-zero value such as 1 or 2 reads as
                // true. The narrowing to int happens before the test, so a stored 4294967296
                // becomes 0 and reads as false.
                boolean runInForeground = ((int) cursor.getLong(columnForeground)) != 0;
                OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) cursor.getLong(columnQuota));
                // Constraints receives, in order, the network type, four flags (charging, device
                // idle, battery not low, storage not low), the two content-trigger delays and the
                // decoded set of content URI triggers. Swapping two of the boolean arguments still
                // compiles but mixes up the constraints.
                Constraints constraints = new Constraints(
                        WorkTypeConverters.intToNetworkType((int) cursor.getLong(columnNetworkType)),
                        ((int) cursor.getLong(columnCharging)) != 0,
                        ((int) cursor.getLong(columnDeviceIdle)) != 0,
                        ((int) cursor.getLong(columnBatteryNotLow)) != 0,
                        ((int) cursor.getLong(columnStorageNotLow)) != 0,
                        cursor.getLong(columnContentUpdateDelay),
                        cursor.getLong(columnContentMaxDelay),
                        WorkTypeConverters.byteArrayToSetOfTriggers(cursor.getBlob(columnContentUriTriggers)));
                // WorkSpec takes positional arguments in the order it declares them. The last five
                // are read straight from the cursor, and Java evaluates arguments left to right,
                // so every read here happens on the current row before step moves on.
                rows.add(new WorkSpec(
                        id,
                        state,
                        workerClassName,
                        inputMergerClassName,
                        input,
                        output,
                        initialDelay,
                        intervalDuration,
                        flexDuration,
                        constraints,
                        runAttemptCount,
                        backoffPolicy,
                        backoffDelayDuration,
                        lastEnqueueTime,
                        minimumRetentionDuration,
                        scheduleRequestedAt,
                        runInForeground,
                        outOfQuotaPolicy,
                        (int) cursor.getLong(columnPeriodCount),
                        (int) cursor.getLong(columnGeneration),
                        cursor.getLong(columnNextSchedule),
                        (int) cursor.getLong(columnNextScheduleGen),
                        (int) cursor.getLong(columnStopReason)));
            }
            // An empty list when no row has state code 1.
            return rows;
        } finally {
            cursor.close();
        }
    }

    /**
     * Kind 24: state-0 rows whose schedule_requested_at is -1 and whose content_uri_triggers blob
     * is not empty, oldest enqueue time first, mapped to WorkSpec objects. The -1 marker is the
     * value kind 28 writes, so once kind 28 has run, any such spec that is still at state 0 and
     * has triggers shows up here.
     */
    private final Object loadContentTriggerWorkSpecs(Object object) throws Exception {
        // LENGTH of a blob is its byte count. A NULL blob gives NULL, which does not pass the <> 0
        // test, and a zero-length blob gives 0, which fails it too, so only trigger blobs of at
        // least one byte are returned.
        SQLiteStatement cursor = ((SQLiteConnection) object).prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time");
        try {
            int columnId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "id");
            int columnState = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "state");
            int columnWorkerClass = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "worker_class_name");
            int columnMerger = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "input_merger_class_name");
            int columnInput = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "input");
            int columnOutput = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "output");
            int columnInitialDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "initial_delay");
            int columnIntervalDuration = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "interval_duration");
            int columnFlex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "flex_duration");
            int columnRunAttempt = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "run_attempt_count");
            int columnBackoffPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "backoff_policy");
            int columnBackoffDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "backoff_delay_duration");
            int columnLastEnqueue = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "last_enqueue_time");
            int columnRetention = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "minimum_retention_duration");
            int columnScheduleAt = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "schedule_requested_at");
            int columnForeground = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "run_in_foreground");
            int columnQuota = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "out_of_quota_policy");
            int columnPeriodCount = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "period_count");
            int columnGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "generation");
            int columnNextSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "next_schedule_time_override");
            int columnNextScheduleGen = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "next_schedule_time_override_generation");
            int columnStopReason = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "stop_reason");
            int columnTraceTag = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "trace_tag");
            int columnBackoffInterruption = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "backoff_on_system_interruptions");
            int columnNetworkType = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "required_network_type");
            int columnNetworkRequest = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "required_network_request");
            int columnCharging = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "requires_charging");
            int columnDeviceIdle = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "requires_device_idle");
            int columnBatteryNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "requires_battery_not_low");
            int columnStorageNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "requires_storage_not_low");
            int columnContentUpdateDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "trigger_content_update_delay");
            int columnContentMaxDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "trigger_max_content_delay");
            int columnContentUriTriggers = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "content_uri_triggers");
            List rows = new ArrayList();
            while (cursor.step()) {
                String id = cursor.getText(columnId);
                WorkInfo.State state = WorkTypeConverters.intToState((int) cursor.getLong(columnState));
                String workerClassName = cursor.getText(columnWorkerClass);
                String inputMergerClassName = cursor.getText(columnMerger);
                Data input = Data.fromByteArray(cursor.getBlob(columnInput));
                Data output = Data.fromByteArray(cursor.getBlob(columnOutput));
                long initialDelay = cursor.getLong(columnInitialDelay);
                long intervalDuration = cursor.getLong(columnIntervalDuration);
                long flexDuration = cursor.getLong(columnFlex);
                int runAttemptCount = (int) cursor.getLong(columnRunAttempt);
                BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) cursor.getLong(columnBackoffPolicy));
                long backoffDelayDuration = cursor.getLong(columnBackoffDelay);
                long lastEnqueueTime = cursor.getLong(columnLastEnqueue);
                long minimumRetentionDuration = cursor.getLong(columnRetention);
                long scheduleRequestedAt = cursor.getLong(columnScheduleAt);
                boolean runInForeground = ((int) cursor.getLong(columnForeground)) != 0;
                OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) cursor.getLong(columnQuota));
                // These five values go into locals before the WorkSpec is built, so the
                // constructor call below only passes values.
                int periodCount = (int) cursor.getLong(columnPeriodCount);
                int generation = (int) cursor.getLong(columnGeneration);
                long nextScheduleTimeOverride = cursor.getLong(columnNextSchedule);
                int nextScheduleTimeOverrideGeneration = (int) cursor.getLong(columnNextScheduleGen);
                int stopReason = (int) cursor.getLong(columnStopReason);
                // trace_tag and backoff_on_system_interruptions are nullable columns, so each is
                // checked with isNull before reading. The second is boxed as Integer so that NULL
                // stays null instead of becoming 0.
                String traceTag = cursor.isNull(columnTraceTag) ? null : cursor.getText(columnTraceTag);
                Number backoffOnSystemInterruptions = cursor.isNull(columnBackoffInterruption)
                        ? null
                        : Integer.valueOf((int) cursor.getLong(columnBackoffInterruption));
                // Built as in loadEnqueuedWorkSpecs. byteArrayToSetOfTriggers decodes the same
                // blob that the WHERE clause required to be non-empty.
                Constraints constraints = new Constraints(
                        WorkTypeConverters.intToNetworkType((int) cursor.getLong(columnNetworkType)),
                        ((int) cursor.getLong(columnCharging)) != 0,
                        ((int) cursor.getLong(columnDeviceIdle)) != 0,
                        ((int) cursor.getLong(columnBatteryNotLow)) != 0,
                        ((int) cursor.getLong(columnStorageNotLow)) != 0,
                        cursor.getLong(columnContentUpdateDelay),
                        cursor.getLong(columnContentMaxDelay),
                        WorkTypeConverters.byteArrayToSetOfTriggers(cursor.getBlob(columnContentUriTriggers)));
                // Rows are appended in the order step returns them, so the list keeps the
                // last_enqueue_time ordering of the SQL.
                rows.add(new WorkSpec(
                        id,
                        state,
                        workerClassName,
                        inputMergerClassName,
                        input,
                        output,
                        initialDelay,
                        intervalDuration,
                        flexDuration,
                        constraints,
                        runAttemptCount,
                        backoffPolicy,
                        backoffDelayDuration,
                        lastEnqueueTime,
                        minimumRetentionDuration,
                        scheduleRequestedAt,
                        runInForeground,
                        outOfQuotaPolicy,
                        periodCount,
                        generation,
                        nextScheduleTimeOverride,
                        nextScheduleTimeOverrideGeneration,
                        stopReason));
            }
            // Empty when no state-0 spec has both the -1 marker and trigger bytes.
            return rows;
        } finally {
            cursor.close();
        }
    }

    /**
     * Kind 27: up to 200 state-0 workspec rows, oldest last_enqueue_time first, mapped the same
     * way as in loadContentTriggerWorkSpecs. Rows with equal enqueue times come in no fixed order,
     * so when times tie at the cut-off, which of them make the 200 is not determined by the SQL.
     */
    private final Object loadRecentWorkSpecs(Object object) throws Exception {
        // The limit is a bound parameter rather than part of the SQL text.
        SQLiteStatement cursor = ((SQLiteConnection) object).prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?");
        try {
            // Parameters are numbered from 1, and the value must be bound before the first step.
            // With 250 matching rows, only the 200 earliest by enqueue time come back.
            cursor.bindLong(1, 200L);
            // The column lookups read the names of the result columns, which binding does not
            // change, so doing them after the bind is harmless.
            int columnId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "id");
            int columnState = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "state");
            int columnWorkerClass = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "worker_class_name");
            int columnMerger = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "input_merger_class_name");
            int columnInput = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "input");
            int columnOutput = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "output");
            int columnInitialDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "initial_delay");
            int columnIntervalDuration = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "interval_duration");
            int columnFlex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "flex_duration");
            int columnRunAttempt = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "run_attempt_count");
            int columnBackoffPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "backoff_policy");
            int columnBackoffDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "backoff_delay_duration");
            int columnLastEnqueue = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "last_enqueue_time");
            int columnRetention = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "minimum_retention_duration");
            int columnScheduleAt = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "schedule_requested_at");
            int columnForeground = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "run_in_foreground");
            int columnQuota = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "out_of_quota_policy");
            int columnPeriodCount = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "period_count");
            int columnGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "generation");
            int columnNextSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "next_schedule_time_override");
            int columnNextScheduleGen = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "next_schedule_time_override_generation");
            int columnStopReason = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "stop_reason");
            int columnTraceTag = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "trace_tag");
            int columnBackoffInterruption = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "backoff_on_system_interruptions");
            int columnNetworkType = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "required_network_type");
            int columnNetworkRequest = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "required_network_request");
            int columnCharging = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "requires_charging");
            int columnDeviceIdle = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "requires_device_idle");
            int columnBatteryNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "requires_battery_not_low");
            int columnStorageNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "requires_storage_not_low");
            int columnContentUpdateDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "trigger_content_update_delay");
            int columnContentMaxDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "trigger_max_content_delay");
            int columnContentUriTriggers = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "content_uri_triggers");
            List rows = new ArrayList();
            while (cursor.step()) {
                String id = cursor.getText(columnId);
                WorkInfo.State state = WorkTypeConverters.intToState((int) cursor.getLong(columnState));
                String workerClassName = cursor.getText(columnWorkerClass);
                String inputMergerClassName = cursor.getText(columnMerger);
                Data input = Data.fromByteArray(cursor.getBlob(columnInput));
                Data output = Data.fromByteArray(cursor.getBlob(columnOutput));
                long initialDelay = cursor.getLong(columnInitialDelay);
                long intervalDuration = cursor.getLong(columnIntervalDuration);
                long flexDuration = cursor.getLong(columnFlex);
                int runAttemptCount = (int) cursor.getLong(columnRunAttempt);
                BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) cursor.getLong(columnBackoffPolicy));
                long backoffDelayDuration = cursor.getLong(columnBackoffDelay);
                long lastEnqueueTime = cursor.getLong(columnLastEnqueue);
                long minimumRetentionDuration = cursor.getLong(columnRetention);
                // Copied as stored; this query does not filter on schedule_requested_at, so rows
                // with -1 and rows with real times both appear.
                long scheduleRequestedAt = cursor.getLong(columnScheduleAt);
                boolean runInForeground = ((int) cursor.getLong(columnForeground)) != 0;
                OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) cursor.getLong(columnQuota));
                int periodCount = (int) cursor.getLong(columnPeriodCount);
                int generation = (int) cursor.getLong(columnGeneration);
                long nextScheduleTimeOverride = cursor.getLong(columnNextSchedule);
                int nextScheduleTimeOverrideGeneration = (int) cursor.getLong(columnNextScheduleGen);
                int stopReason = (int) cursor.getLong(columnStopReason);
                String traceTag = cursor.isNull(columnTraceTag) ? null : cursor.getText(columnTraceTag);
                Number backoffOnSystemInterruptions = cursor.isNull(columnBackoffInterruption)
                        ? null
                        : Integer.valueOf((int) cursor.getLong(columnBackoffInterruption));
                // The Constraints are rebuilt for each row from that row's columns, so no
                // constraint state is carried from one iteration to the next.
                Constraints constraints = new Constraints(
                        WorkTypeConverters.intToNetworkType((int) cursor.getLong(columnNetworkType)),
                        ((int) cursor.getLong(columnCharging)) != 0,
                        ((int) cursor.getLong(columnDeviceIdle)) != 0,
                        ((int) cursor.getLong(columnBatteryNotLow)) != 0,
                        ((int) cursor.getLong(columnStorageNotLow)) != 0,
                        cursor.getLong(columnContentUpdateDelay),
                        cursor.getLong(columnContentMaxDelay),
                        WorkTypeConverters.byteArrayToSetOfTriggers(cursor.getBlob(columnContentUriTriggers)));
                rows.add(new WorkSpec(
                        id,
                        state,
                        workerClassName,
                        inputMergerClassName,
                        input,
                        output,
                        initialDelay,
                        intervalDuration,
                        flexDuration,
                        constraints,
                        runAttemptCount,
                        backoffPolicy,
                        backoffDelayDuration,
                        lastEnqueueTime,
                        minimumRetentionDuration,
                        scheduleRequestedAt,
                        runInForeground,
                        outOfQuotaPolicy,
                        periodCount,
                        generation,
                        nextScheduleTimeOverride,
                        nextScheduleTimeOverrideGeneration,
                        stopReason));
            }
            // At most 200 entries, and empty when no state-0 row exists.
            return rows;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs the task for kind on the argument. Each case casts the argument before it prepares
     * anything, so a wrong argument type fails before any statement is open and nothing is left to
     * close.
     */
    @Override
    public final Object invoke(Object object) {
        // Catches every Throwable, including errors and the checked exceptions the loaders
        // declare, and rethrows the same object, so callers see the original exception type rather
        // than a wrapper.
        try {
            // Kinds with no case below, negative numbers included, fall through to the default
            // query.
            switch (this.kind) {
                case 1:
                    // The key is cast to String below, so an entry with a non-String key fails
                    // with ClassCastException; the value may be of any type.
                    Object next = ((Map.Entry) object).getKey();
                    Object value = ((Map.Entry) object).getValue();
                    // FragmentUtils.newBuilder2 supplies the builder from the key and the
                    // separator text; the value's text is appended after its contents.
                    StringBuilder stringBuilder = FragmentUtils.newBuilder2((String) next, " : ");
                    // Object arrays are expanded element by element: {"a", "b"} appends [a, b]. An
                    // int[] is not an Object[], so it takes the other branch and appends its
                    // identity string. A null value appends the text null.
                    if (value instanceof Object[]) {
                        next = Arrays.toString((Object[]) value);
                    } else {
                        next = value;
                    }
                    // The local next is reused here for the value text, not the key.
                    stringBuilder.append(next);
                    return stringBuilder.toString();
                case 2:
                    // Kind 2: removes every channelmaster row. It returns null because Function1
                    // must return something.
                    SQLiteStatement cursor = ((SQLiteConnection) object).prepare("DELETE FROM channelmaster");
                    try {
                        // A write takes effect only when the statement is stepped; preparing it
                        // alone changes nothing.
                        cursor.step();
                        return null;
                    } finally {
                        cursor.close();
                    }
                case 3:
                    // Kind 3: only the channel numbers of subscribed rows, in ascending order,
                    // read from column 0 of the result. A NULL number is added as a null entry, so
                    // the list size still equals the row count.
                    SQLiteStatement cursor2 = ((SQLiteConnection) object).prepare("SELECT channel_number FROM channelmaster where subscribed='true' order by channel_number asc");
                    try {
                        List list = new ArrayList();
                        while (cursor2.step()) {
                            list.add(cursor2.isNull(0) ? null : Integer.valueOf((int) cursor2.getLong(0)));
                        }
                        return list;
                    } finally {
                        cursor2.close();
                    }
                case 4:
                    // Kind 4: the full model for subscribed channels in channel_number order. Kind
                    // 5 below runs SQL that differs only in spacing and returns the same rows.
                    SQLiteStatement cursor3 = ((SQLiteConnection) object).prepare("SELECT * FROM channelmaster  where subscribed='true' order by channel_number asc");
                    try {
                        // Resolved once before stepping, as in the private channel loaders; a
                        // missing column throws here and the finally below still closes the
                        // statement.
                        int columnNumber = SQLiteStatementUtil.getColumnIndexOrThrow(cursor3, "channel_number");
                        int columnChannelName = SQLiteStatementUtil.getColumnIndexOrThrow(cursor3, "channel_name");
                        int columnChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor3, "channel_id");
                        int columnEpgMapId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor3, "epg_map_id");
                        int columnIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(cursor3, "icon_url");
                        int columnPlaybackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(cursor3, "playback_url");
                        int columnSubscribed = SQLiteStatementUtil.getColumnIndexOrThrow(cursor3, "subscribed");
                        int columnPinProtected = SQLiteStatementUtil.getColumnIndexOrThrow(cursor3, "pin_protected");
                        int columnFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(cursor3, "favorite");
                        int columnCatchup = SQLiteStatementUtil.getColumnIndexOrThrow(cursor3, "catchup_mode");
                        int columnDrm = SQLiteStatementUtil.getColumnIndexOrThrow(cursor3, "drm_platform");
                        int columnEncryption = SQLiteStatementUtil.getColumnIndexOrThrow(cursor3, "encryption_url");
                        List rows = new ArrayList();
                        while (cursor3.step()) {
                            ChannelDataModel channel = new ChannelDataModel();
                            // A channel_number of 7 becomes Integer 7; NULL stays null.
                            channel.setChannel_number(cursor3.isNull(columnNumber) ? null : Integer.valueOf((int) cursor3.getLong(columnNumber)));
                            channel.setChannel_name(cursor3.isNull(columnChannelName) ? null : cursor3.getText(columnChannelName));
                            channel.setChannel_id(cursor3.isNull(columnChannelId) ? null : Integer.valueOf((int) cursor3.getLong(columnChannelId)));
                            channel.setEpg_map_id(cursor3.isNull(columnEpgMapId) ? null : cursor3.getText(columnEpgMapId));
                            channel.setIcon_url(cursor3.isNull(columnIconUrl) ? null : cursor3.getText(columnIconUrl));
                            channel.setPlayback_url(cursor3.isNull(columnPlaybackUrl) ? null : cursor3.getText(columnPlaybackUrl));
                            channel.setSubscribed(cursor3.isNull(columnSubscribed) ? null : cursor3.getText(columnSubscribed));
                            channel.setPinProtected(cursor3.isNull(columnPinProtected) ? null : cursor3.getText(columnPinProtected));
                            channel.setFavorite(cursor3.isNull(columnFavorite) ? null : cursor3.getText(columnFavorite));
                            channel.setCatchup_mode(cursor3.isNull(columnCatchup) ? null : cursor3.getText(columnCatchup));
                            channel.setDrm_platform(cursor3.isNull(columnDrm) ? null : cursor3.getText(columnDrm));
                            channel.setEncryption_url(cursor3.isNull(columnEncryption) ? null : cursor3.getText(columnEncryption));
                            rows.add(channel);
                        }
                        return rows;
                    } finally {
                        cursor3.close();
                    }
                case 5:
                    // Kind 5: same filter, order and mapping as kind 4.
                    SQLiteStatement cursor4 = ((SQLiteConnection) object).prepare("SELECT * FROM channelmaster where subscribed='true' order by channel_number asc");
                    try {
                        int columnNumber = SQLiteStatementUtil.getColumnIndexOrThrow(cursor4, "channel_number");
                        int columnChannelName = SQLiteStatementUtil.getColumnIndexOrThrow(cursor4, "channel_name");
                        int columnChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor4, "channel_id");
                        int columnEpgMapId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor4, "epg_map_id");
                        int columnIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(cursor4, "icon_url");
                        int columnPlaybackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(cursor4, "playback_url");
                        int columnSubscribed = SQLiteStatementUtil.getColumnIndexOrThrow(cursor4, "subscribed");
                        int columnPinProtected = SQLiteStatementUtil.getColumnIndexOrThrow(cursor4, "pin_protected");
                        int columnFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(cursor4, "favorite");
                        int columnCatchup = SQLiteStatementUtil.getColumnIndexOrThrow(cursor4, "catchup_mode");
                        int columnDrm = SQLiteStatementUtil.getColumnIndexOrThrow(cursor4, "drm_platform");
                        int columnEncryption = SQLiteStatementUtil.getColumnIndexOrThrow(cursor4, "encryption_url");
                        List rows = new ArrayList();
                        while (cursor4.step()) {
                            ChannelDataModel channel = new ChannelDataModel();
                            channel.setChannel_number(cursor4.isNull(columnNumber) ? null : Integer.valueOf((int) cursor4.getLong(columnNumber)));
                            channel.setChannel_name(cursor4.isNull(columnChannelName) ? null : cursor4.getText(columnChannelName));
                            channel.setChannel_id(cursor4.isNull(columnChannelId) ? null : Integer.valueOf((int) cursor4.getLong(columnChannelId)));
                            channel.setEpg_map_id(cursor4.isNull(columnEpgMapId) ? null : cursor4.getText(columnEpgMapId));
                            channel.setIcon_url(cursor4.isNull(columnIconUrl) ? null : cursor4.getText(columnIconUrl));
                            channel.setPlayback_url(cursor4.isNull(columnPlaybackUrl) ? null : cursor4.getText(columnPlaybackUrl));
                            channel.setSubscribed(cursor4.isNull(columnSubscribed) ? null : cursor4.getText(columnSubscribed));
                            channel.setPinProtected(cursor4.isNull(columnPinProtected) ? null : cursor4.getText(columnPinProtected));
                            channel.setFavorite(cursor4.isNull(columnFavorite) ? null : cursor4.getText(columnFavorite));
                            channel.setCatchup_mode(cursor4.isNull(columnCatchup) ? null : cursor4.getText(columnCatchup));
                            channel.setDrm_platform(cursor4.isNull(columnDrm) ? null : cursor4.getText(columnDrm));
                            channel.setEncryption_url(cursor4.isNull(columnEncryption) ? null : cursor4.getText(columnEncryption));
                            rows.add(channel);
                        }
                        return rows;
                    } finally {
                        cursor4.close();
                    }
                case 6:
                    // Kind 6: the number of subscribed channels. COUNT(*) without GROUP BY yields
                    // exactly one row, so an empty table still steps once and gives 0. The ORDER
                    // BY has no effect on a single aggregate row.
                    SQLiteStatement cursor5 = ((SQLiteConnection) object).prepare("SELECT count(*) FROM channelmaster where subscribed='true' order by channel_number asc");
                    try {
                        // The 0 fallback covers a step that returns false. The int is boxed to
                        // Integer on return.
                        int result = cursor5.step() ? (int) cursor5.getLong(0) : 0;
                        return result;
                    } finally {
                        cursor5.close();
                    }
                case 7:
                    // Kind 7: every channel, whatever its subscribed and favorite flags, in
                    // channel_number order.
                    SQLiteStatement cursor6 = ((SQLiteConnection) object).prepare("SELECT * FROM channelmaster order by channel_number asc");
                    try {
                        int columnNumber = SQLiteStatementUtil.getColumnIndexOrThrow(cursor6, "channel_number");
                        int columnChannelName = SQLiteStatementUtil.getColumnIndexOrThrow(cursor6, "channel_name");
                        int columnChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor6, "channel_id");
                        int columnEpgMapId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor6, "epg_map_id");
                        int columnIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(cursor6, "icon_url");
                        int columnPlaybackUrl = SQLiteStatementUtil.getColumnIndexOrThrow(cursor6, "playback_url");
                        int columnSubscribed = SQLiteStatementUtil.getColumnIndexOrThrow(cursor6, "subscribed");
                        int columnPinProtected = SQLiteStatementUtil.getColumnIndexOrThrow(cursor6, "pin_protected");
                        int columnFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(cursor6, "favorite");
                        int columnCatchup = SQLiteStatementUtil.getColumnIndexOrThrow(cursor6, "catchup_mode");
                        int columnDrm = SQLiteStatementUtil.getColumnIndexOrThrow(cursor6, "drm_platform");
                        int columnEncryption = SQLiteStatementUtil.getColumnIndexOrThrow(cursor6, "encryption_url");
                        List rows = new ArrayList();
                        while (cursor6.step()) {
                            ChannelDataModel channel = new ChannelDataModel();
                            channel.setChannel_number(cursor6.isNull(columnNumber) ? null : Integer.valueOf((int) cursor6.getLong(columnNumber)));
                            channel.setChannel_name(cursor6.isNull(columnChannelName) ? null : cursor6.getText(columnChannelName));
                            channel.setChannel_id(cursor6.isNull(columnChannelId) ? null : Integer.valueOf((int) cursor6.getLong(columnChannelId)));
                            channel.setEpg_map_id(cursor6.isNull(columnEpgMapId) ? null : cursor6.getText(columnEpgMapId));
                            channel.setIcon_url(cursor6.isNull(columnIconUrl) ? null : cursor6.getText(columnIconUrl));
                            channel.setPlayback_url(cursor6.isNull(columnPlaybackUrl) ? null : cursor6.getText(columnPlaybackUrl));
                            channel.setSubscribed(cursor6.isNull(columnSubscribed) ? null : cursor6.getText(columnSubscribed));
                            channel.setPinProtected(cursor6.isNull(columnPinProtected) ? null : cursor6.getText(columnPinProtected));
                            channel.setFavorite(cursor6.isNull(columnFavorite) ? null : cursor6.getText(columnFavorite));
                            channel.setCatchup_mode(cursor6.isNull(columnCatchup) ? null : cursor6.getText(columnCatchup));
                            channel.setDrm_platform(cursor6.isNull(columnDrm) ? null : cursor6.getText(columnDrm));
                            channel.setEncryption_url(cursor6.isNull(columnEncryption) ? null : cursor6.getText(columnEncryption));
                            rows.add(channel);
                        }
                        return rows;
                    } finally {
                        cursor6.close();
                    }
                // Kinds 8 to 10 delegate to the private loaders. The checked exceptions those
                // loaders declare reach the catch at the end of invoke.
                case 8:
                    return loadSubscribedByName(object);
                case 9:
                    return loadFavoritesByNumber(object);
                case 10:
                    return loadSubscribedByNameDesc(object);
                case 11:
                    // Kind 11: clears eventmaster and returns null, like kind 2.
                    SQLiteStatement cursor7 = ((SQLiteConnection) object).prepare("DELETE FROM eventmaster");
                    try {
                        cursor7.step();
                        return null;
                    } finally {
                        cursor7.close();
                    }
                case 12:
                    // Kind 12: clears streammaster and returns null.
                    SQLiteStatement cursor8 = ((SQLiteConnection) object).prepare("DELETE FROM streammaster");
                    try {
                        cursor8.step();
                        return null;
                    } finally {
                        cursor8.close();
                    }
                case 17:
                    // Kind 17: each work_spec_id in SystemIdInfo, listed once. DISTINCT drops
                    // duplicates, so two rows with the same id give one entry. The SQL does not
                    // fix the order.
                    SQLiteStatement cursor9 = ((SQLiteConnection) object).prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    try {
                        List list2 = new ArrayList();
                        while (cursor9.step()) {
                            // Read without an isNull check, so a NULL id would be added as
                            // whatever getText returns for it.
                            list2.add(cursor9.getText(0));
                        }
                        return list2;
                    } finally {
                        cursor9.close();
                    }
                case 18:
                    // Kind 18 steps a statement that belongs to the caller and reports whether a
                    // row is now available. It does not close the statement, so the caller must
                    // close it, and the caller reads the row only after a true result.
                    return Boolean.valueOf(((SQLiteStatement) object).step());
                case 20:
                    // Kind 20: the simple name of the worker's runtime class, so a subclass named
                    // FooWorker gives FooWorker. An anonymous subclass gives an empty string, as
                    // Class.getSimpleName does.
                    return ((ListenableWorker) object).getClass().getSimpleName();
                case 21:
                    // Kind 21: clears WorkProgress and returns Unit.INSTANCE, where the
                    // channelmaster, eventmaster and streammaster deletes return null.
                    SQLiteStatement cursor11 = ((SQLiteConnection) object).prepare("DELETE FROM WorkProgress");
                    try {
                        cursor11.step();
                        return Unit.INSTANCE;
                    } finally {
                        cursor11.close();
                    }
                case 22:
                    return loadEnqueuedWorkSpecs(object);
                case 23:
                    // Kind 23: the ids of every workspec whose state code is not 2, 3 or 5. In
                    // WorkTypeConverters' numbering those codes are succeeded, failed and
                    // cancelled, so the list holds the unfinished work.
                    SQLiteStatement cursor12 = ((SQLiteConnection) object).prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)");
                    try {
                        List list4 = new ArrayList();
                        while (cursor12.step()) {
                            list4.add(cursor12.getText(0));
                        }
                        return list4;
                    } finally {
                        cursor12.close();
                    }
                case 24:
                    return loadContentTriggerWorkSpecs(object);
                case 25:
                    // Kind 25: counts unfinished specs that have a non-empty content trigger blob.
                    // A NULL blob is excluded because LENGTH(NULL) <> 0 is not true.
                    SQLiteStatement cursor13 = ((SQLiteConnection) object).prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
                    try {
                        // The aggregate returns one row, so the 0 branch only covers a step that
                        // returns false.
                        int result2 = cursor13.step() ? (int) cursor13.getLong(0) : 0;
                        return result2;
                    } finally {
                        cursor13.close();
                    }
                case 26:
                    // Kind 26: whether any unfinished spec exists. COUNT(*) > 0 gives 1 or 0 in a
                    // single row, and LIMIT 1 leaves that row as it is. With 3 matching rows the
                    // result is 1, so true is returned.
                    SQLiteStatement cursor14 = ((SQLiteConnection) object).prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");
                    try {
                        // The comparison result is stored as an integer, which the != 0 test turns
                        // back into a boolean.
                        boolean result3 = cursor14.step() ? ((int) cursor14.getLong(0)) != 0 : false;
                        return Boolean.valueOf(result3);
                    } finally {
                        cursor14.close();
                    }
                case 27:
                    return loadRecentWorkSpecs(object);
                case 28:
                    // Kind 28: sets schedule_requested_at to -1 on every unfinished spec. That is
                    // the value kind 24 selects and the default case excludes.
                    SQLiteStatement cursor15 = ((SQLiteConnection) object).prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");
                    try {
                        cursor15.step();
                        // getTotalChangedRows reads how many rows the last write on this
                        // connection changed, so it must follow this step with no other write in
                        // between. With 4 unfinished specs the result is 4, even if some already
                        // held -1, since SQLite counts every row the UPDATE matched.
                        int changedRowCount = SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) object);
                        // The count is boxed to Integer on return.
                        return changedRowCount;
                    } finally {
                        cursor15.close();
                    }
                default:
                    // Default: state-0 specs whose schedule_requested_at is not -1, mapped to
                    // WorkSpec the same way as kind 27. Because this also handles any kind without
                    // its own case, the argument for those kinds must be a SQLiteConnection.
                    SQLiteStatement cursor16 = ((SQLiteConnection) object).prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");
                    try {
                        // Looked up once before the loop; the finally below closes the statement
                        // even when a lookup throws.
                        int columnId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "id");
                        int columnState = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "state");
                        int columnWorkerClass = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "worker_class_name");
                        int columnMerger = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "input_merger_class_name");
                        int columnInput = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "input");
                        int columnOutput = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "output");
                        int columnInitialDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "initial_delay");
                        int columnIntervalDuration = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "interval_duration");
                        int columnFlex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "flex_duration");
                        int columnRunAttempt = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "run_attempt_count");
                        int columnBackoffPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "backoff_policy");
                        int columnBackoffDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "backoff_delay_duration");
                        int columnLastEnqueue = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "last_enqueue_time");
                        int columnRetention = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "minimum_retention_duration");
                        int columnScheduleAt = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "schedule_requested_at");
                        int columnForeground = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "run_in_foreground");
                        int columnQuota = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "out_of_quota_policy");
                        int columnPeriodCount = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "period_count");
                        int columnGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "generation");
                        int columnNextSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "next_schedule_time_override");
                        int columnNextScheduleGen = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "next_schedule_time_override_generation");
                        int columnStopReason = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "stop_reason");
                        int columnTraceTag = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "trace_tag");
                        int columnBackoffInterruption = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "backoff_on_system_interruptions");
                        int columnNetworkType = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "required_network_type");
                        int columnNetworkRequest = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "required_network_request");
                        int columnCharging = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "requires_charging");
                        int columnDeviceIdle = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "requires_device_idle");
                        int columnBatteryNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "requires_battery_not_low");
                        int columnStorageNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "requires_storage_not_low");
                        int columnContentUpdateDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "trigger_content_update_delay");
                        int columnContentMaxDelay = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "trigger_max_content_delay");
                        int columnContentUriTriggers = SQLiteStatementUtil.getColumnIndexOrThrow(cursor16, "content_uri_triggers");
                        // Collects one WorkSpec per matching row and stays empty when none match.
                        List result4 = new ArrayList();
                        while (cursor16.step()) {
                            String id = cursor16.getText(columnId);
                            WorkInfo.State state = WorkTypeConverters.intToState((int) cursor16.getLong(columnState));
                            String workerClassName = cursor16.getText(columnWorkerClass);
                            String inputMergerClassName = cursor16.getText(columnMerger);
                            Data input = Data.fromByteArray(cursor16.getBlob(columnInput));
                            Data output = Data.fromByteArray(cursor16.getBlob(columnOutput));
                            long initialDelay = cursor16.getLong(columnInitialDelay);
                            long intervalDuration = cursor16.getLong(columnIntervalDuration);
                            long flexDuration = cursor16.getLong(columnFlex);
                            int runAttemptCount = (int) cursor16.getLong(columnRunAttempt);
                            BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) cursor16.getLong(columnBackoffPolicy));
                            long backoffDelayDuration = cursor16.getLong(columnBackoffDelay);
                            long lastEnqueueTime = cursor16.getLong(columnLastEnqueue);
                            long minimumRetentionDuration = cursor16.getLong(columnRetention);
                            // Never -1 here, because the WHERE clause excludes that marker.
                            long scheduleRequestedAt = cursor16.getLong(columnScheduleAt);
                            boolean runInForeground = ((int) cursor16.getLong(columnForeground)) != 0;
                            OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) cursor16.getLong(columnQuota));
                            int periodCount = (int) cursor16.getLong(columnPeriodCount);
                            int generation = (int) cursor16.getLong(columnGeneration);
                            long nextScheduleTimeOverride = cursor16.getLong(columnNextSchedule);
                            int nextScheduleTimeOverrideGeneration = (int) cursor16.getLong(columnNextScheduleGen);
                            int stopReason = (int) cursor16.getLong(columnStopReason);
                            String traceTag = cursor16.isNull(columnTraceTag) ? null : cursor16.getText(columnTraceTag);
                            Number backoffOnSystemInterruptions = cursor16.isNull(columnBackoffInterruption)
                                    ? null
                                    : Integer.valueOf((int) cursor16.getLong(columnBackoffInterruption));
                            // Built from the current row only, with the same argument order as the
                            // loaders above.
                            Constraints constraints = new Constraints(
                                    WorkTypeConverters.intToNetworkType((int) cursor16.getLong(columnNetworkType)),
                                    ((int) cursor16.getLong(columnCharging)) != 0,
                                    ((int) cursor16.getLong(columnDeviceIdle)) != 0,
                                    ((int) cursor16.getLong(columnBatteryNotLow)) != 0,
                                    ((int) cursor16.getLong(columnStorageNotLow)) != 0,
                                    cursor16.getLong(columnContentUpdateDelay),
                                    cursor16.getLong(columnContentMaxDelay),
                                    WorkTypeConverters.byteArrayToSetOfTriggers(cursor16.getBlob(columnContentUriTriggers)));
                            // Appended in the order step returns rows; the SQL has no ORDER BY, so
                            // that order is not fixed.
                            result4.add(new WorkSpec(
                                    id,
                                    state,
                                    workerClassName,
                                    inputMergerClassName,
                                    input,
                                    output,
                                    initialDelay,
                                    intervalDuration,
                                    flexDuration,
                                    constraints,
                                    runAttemptCount,
                                    backoffPolicy,
                                    backoffDelayDuration,
                                    lastEnqueueTime,
                                    minimumRetentionDuration,
                                    scheduleRequestedAt,
                                    runInForeground,
                                    outOfQuotaPolicy,
                                    periodCount,
                                    generation,
                                    nextScheduleTimeOverride,
                                    nextScheduleTimeOverrideGeneration,
                                    stopReason));
                        }
                        // Returned as a raw List, like every other list result of invoke.
                        return result4;
                    } finally {
                        cursor16.close();
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only lets the compiler see that this
            // path ends, so invoke compiles without a return after the switch.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Any int is accepted with no range check, so an unknown kind only shows up at invoke, where
     * it runs the default query.
     */
    public DatabaseTask(int kind) {
        this.kind = kind;
    }

    // Rethrows checked exceptions from the loaders without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the same
        // object is thrown. At the call in invoke, T is inferred as RuntimeException, which is why
        // invoke needs no throws clause.
        throw (T) thrown;
    }
}
