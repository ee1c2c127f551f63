/*
 * Represents one programme in a channel's schedule, read by Gson from JSON with start and end as
 * text timestamps, then converted into a stored form by toEventMaster. That method parses id into
 * EventId, turns programstart and programend into epoch milliseconds and a minute duration, and
 * flattens credits into a JSON array string and categories into a comma-joined string.
 * getEventCredits and getEventCategory later rebuild lists from those two strings, so they reflect
 * the data only after toEventMaster or the string setters have run.
 */
package com.welvetro.access.model.epg;

import com.welvetro.access.activities.MasterActivity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.CrashReporter;
import com.google.gson.annotations.SerializedName;

public class ChannelEvent implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("shortname")
    private String shortname;
    @SerializedName("scheduled")
    private Boolean scheduled;
    @SerializedName("programstart")
    private String programstart;
    @SerializedName("programend")
    private String programend;
    @SerializedName("duration")
    private Integer duration;
    @SerializedName("poster")
    private String poster;
    @SerializedName("event_rating")
    private String eventRating;
    /**
     * Keeps "" when the JSON has no year key, since Gson builds this class through its no-argument
     * constructor.
     */
    @SerializedName("year")
    private String year = "";

    /**
     * Epoch milliseconds written by toEventMaster or the setters; zero until then, and separate
     * from getStart and getEnd, which parse the strings on every call.
     */
    private long eventStart;
    private long eventEnd;

    public int channelIndex = 0;
    public int programIndex = 0;
    public int channelId;
    public int channelNumber;
    /**
     * Category list from the JSON; getEventCategory overwrites it with the list split from
     * eventCategoryString.
     */
    @SerializedName("event_category")
    private List<String> eventCategory = null;
    /**
     * Categories joined by bare commas, as built by toEventMaster.
     */
    private String eventCategoryString;
    @SerializedName("event_credits")
    private List<ChannelEventCredit> eventCredits = null;
    /**
     * JSON array text of the credits, built by toEventMaster and parsed back by getEventCredits.
     */
    private String eventCredits_string;
    /**
     * Pattern for programstart and programend, read in the device's default time zone; toUtcMillis
     * uses a different pattern in UTC.
     */
    public static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
    private int EventId;

    /**
     * Parses a programstart or programend string with DATE_FORMAT in the default time zone; text
     * that does not match is logged and replaced by the current time, so a bad timestamp yields an
     * event that starts or ends now instead of an exception.
     */
    private long convertTime(String time) {

        try {
            // A new formatter on each call, so no SimpleDateFormat state is shared between calls
            // or threads.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);

            Date myDate = simpleDateFormat.parse(time);
            return myDate.getTime();
        } catch (ParseException e) {
            AppLogger.log(e);
            return Calendar.getInstance().getTime().getTime();
        }
    }

    /**
     * Null-tolerant view of eventCategory: a fresh empty list when the field is null, and that
     * list is not stored back.
     */
    private List<String> eventCategory() {
        return eventCategory == null ? new ArrayList<>() : eventCategory;
    }

    private List<ChannelEventCredit> eventCredit() {
        return eventCredits == null ? new ArrayList<>() : eventCredits;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" as UTC wall time into epoch milliseconds; unlike convertTime, a
     * mismatch is thrown to the caller.
     */
    public static long toUtcMillis(String dateAndTimeGmtIso8601) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = dateFormat.parse(dateAndTimeGmtIso8601);
        return date.getTime();
    }

    public int getChannelId() {
        return channelId;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public String getDescription() {
        return MasterActivity.checkStringIsNull(description);
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * Parses programend on every call rather than reading the stored eventEnd.
     */
    public long getEnd() {
        return convertTime(getProgramend());
    }

    /**
     * Rebuilds the list from eventCategoryString by splitting on commas and trimming the spaces
     * around them, and stores it in eventCategory: "Drama , News" gives [Drama, News].
     * Arrays.asList returns a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException. If eventCategoryString is null, the isEmpty call throws, the
     * field keeps its old value and an empty list is returned.
     */
    public List<String> getEventCategory() {
        try {
            eventCategory = eventCategoryString.isEmpty() ? new ArrayList<String>()
                    : Arrays.asList(eventCategoryString.split("\\s*,\\s*"));
            return eventCategory == null ? new ArrayList<>() : eventCategory;
        } catch (Exception e) {

            return new ArrayList<>();
        }
    }

    public String getEventCategoryString() {
        return eventCategoryString;
    }

    /**
     * Rebuilds credits from eventCredits_string, reading only each object's name array:
     * [{"name":["A","B"]}] yields one credit with names A and B. Any failure (null or malformed
     * text, a missing name key) ends parsing, and the credits built before it are still returned.
     */
    public List<ChannelEventCredit> getEventCredits() {
        ArrayList<ChannelEventCredit> creditList = new ArrayList<>();
        try {
            JSONArray creditArray = new JSONArray(eventCredits_string);
            for (int k = 0; k < creditArray.length(); k++) {
                JSONObject creditObject = creditArray.getJSONObject(k);
                ChannelEventCredit channelEventCredit = new ChannelEventCredit();
                JSONArray nameArray = creditObject.getJSONArray("name");
                ArrayList<String> list = new ArrayList<>();
                for (int j = 0; j < nameArray.length(); j++) {
                    list.add(nameArray.getString(j));
                }
                channelEventCredit.setName(list);
                creditList.add(channelEventCredit);
            }
        } catch (Exception ignored) {

        }
        return creditList;
    }

    public String getEventCredits_string() {
        return eventCredits_string;
    }

    public long getEventEnd() {
        return eventEnd;
    }

    /**
     * Numeric form of id set by toEventMaster; it keeps its previous value, 0 at first, when id is
     * empty or not a number.
     */
    public int getEventId() {
        return EventId;
    }

    public String getEventRating() {
        return MasterActivity.checkStringIsNull(eventRating);
    }

    public long getEventStart() {
        return eventStart;
    }

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public String getPoster() {
        return MasterActivity.checkStringIsNull(poster);
    }

    public String getProgramend() {
        return MasterActivity.checkStringIsNull(programend);
    }

    public String getProgramstart() {
        return MasterActivity.checkStringIsNull(programstart);
    }

    public Boolean getScheduled() {
        return scheduled;
    }

    public String getShortname() {
        return MasterActivity.checkStringIsNull(shortname);
    }

    /**
     * Parses programstart on every call; see convertTime for how bad input is handled.
     */
    public long getStart() {
        return convertTime(getProgramstart());
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public String getYear() {
        return MasterActivity.checkStringIsNull(year);
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEventCategory(List<String> eventCategory) {
        this.eventCategory = eventCategory;
    }

    public void setEventCategoryString(String eventCategoryString) {
        this.eventCategoryString = eventCategoryString;
    }

    public void setEventCredits(List<ChannelEventCredit> eventCredits) {
        this.eventCredits = eventCredits;
    }

    public void setEventCredits_string(String eventCredits_string) {
        this.eventCredits_string = eventCredits_string;
    }

    public void setEventEnd(long eventEnd) {
        this.eventEnd = eventEnd;
    }

    public void setEventId(int eventId) {
        EventId = eventId;
    }

    public void setEventRating(String eventRating) {
        this.eventRating = eventRating;
    }

    public void setEventStart(long eventStart) {
        this.eventStart = eventStart;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setProgramend(String programend) {
        this.programend = programend;
    }

    public void setProgramstart(String programstart) {
        this.programstart = programstart;
    }

    public void setScheduled(Boolean scheduled) {
        this.scheduled = scheduled;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Fills the derived fields from the parsed JSON ones; call it after parsing and before reading
     * EventId, eventStart, eventEnd, duration or the credit and category strings. Each step
     * handles its own failure, so one bad field does not stop the rest.
     */
    public void toEventMaster() {
        try {
            // Only a non-empty id is parsed; a non-numeric one is logged and EventId is left
            // unchanged.
            if (getId().length() > 0) {
                setEventId(Integer.parseInt(getId()));
            }
        } catch (NumberFormatException e) {
            AppLogger.log(e);
        }

        setEventStart(getStart());
        setEventEnd(getEnd());
        // Whole minutes, truncated toward zero: 5,400,000 ms between start and end gives 90, and
        // 5,399,999 ms gives 89; an end before the start gives a negative duration.
        setDuration((int) ((getEventEnd() - getEventStart()) / 60000));

        //store credits as a json array string
        JSONArray creditArray = new JSONArray();
        // If eventCredits is null or a toJSON call throws, the exception is logged and the stored
        // string holds only the credits added so far, down to "[]".
        try {
            for (ChannelEventCredit credit : eventCredits) {
                creditArray.put(credit.toJSON());
            }
        } catch (Exception e) {
            AppLogger.log(e);
        }
        setEventCredits_string(creditArray.toString());

        // Joins categories with bare commas: [Drama, News] gives "Drama,News" and a null list
        // gives "". A category that itself contains a comma comes back as two when
        // getEventCategory splits the string.
        try {
            Iterable<String> s = eventCategory();
            StringBuilder sb = new StringBuilder();
            Iterator<String> itr = s.iterator();
            if (itr.hasNext()) {
                while (true) {
                    sb.append(itr.next());
                    if (!itr.hasNext())
                        break;
                    sb.append(",");
                }
            }
            setEventCategoryString(sb.toString());
        } catch (Exception e) {
            // On failure the string is reset to empty, so getEventCategory then returns an empty
            // list.
            CrashReporter.report(e);
            setEventCategoryString("");
        }

    }

    @Override
    public String toString() {
        // Uses the default locale and time zone; an eventStart or eventEnd of 0 prints as the
        // epoch in that zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
        return "ChannelEvent{" +
                "channelId='" + channelId + '\'' +
                "channelNumber='" + channelNumber + '\'' +
                "programIndex='" + programIndex + '\'' +
                ",channelIndex='" + channelIndex + '\'' +
                ",id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", shortname='" + shortname + '\'' +
                ", scheduled=" + scheduled +
                ", programstart='" + programstart + '\'' +
                ", programend='" + programend + '\'' +
                ", duration=" + duration +
                ", poster='" + poster + '\'' +
                ", eventCategory=" + eventCategory +
                ", eventCategoryS=" + eventCategoryString +
                ", eventRating='" + eventRating + '\'' +
                ", eventCredits=" + eventCredits +
                ", eventCreditsS=" + eventCredits_string +
                ", year='" + year + '\'' +
                ", start=" + eventStart + "(" + simpleDateFormat.format(eventStart) + ")" +
                ", end=" + eventEnd + "(" + simpleDateFormat.format(eventEnd) + ")" +
                '}';
    }
}
