/*
 * Parses a subscription answer with Gson into CheckSubscriptionModel, checks the fields read
 * through their snake_case names, then writes the model to a Parcel and reads it back through
 * CREATOR to check the nested list survives.
 */
package com.welvetro.access.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;
import com.welvetro.access.model.subscription.CheckSubscriptionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The models' JSON names (joined to Gson's @SerializedName) read a backend answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonModelTest {

    @Test
    public void subscriptionAnswerParsesThroughSerializedNamesAndSurvivesAParcel() {
        String json = "{\"status_code\":200,\"response_object\":[{\"package_name\":\"Basic\","
                + "\"start_date\":\"2026-01-01\",\"end_date\":\"2026-12-31\",\"isActive\":1}]}";
        CheckSubscriptionModel model = new Gson().fromJson(json, CheckSubscriptionModel.class);
        assertEquals(Integer.valueOf(200), model.getStatusCode());
        assertEquals("Basic", model.getResponseObject().get(0).getPackageName());
        assertEquals("2026-12-31", model.getResponseObject().get(0).getEndDate());

        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinding is needed before reading; without it createFromParcel would start after the
        // written data.
        parcel.setDataPosition(0);
        CheckSubscriptionModel copy = CheckSubscriptionModel.CREATOR.createFromParcel(parcel);
        assertEquals("Basic", copy.getResponseObject().get(0).getPackageName());
        // isActive arrives as the number 1 in the JSON and must still be 1 as an int after the
        // round trip.
        assertEquals(1, copy.getResponseObject().get(0).getIsActive());
    }
}
