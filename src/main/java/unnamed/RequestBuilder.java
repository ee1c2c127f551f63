/*
 * Builds the free-landing request address from the control host stored in this box's provisioning
 * model.
 */
package unnamed;

import com.welvetro.access.activities.MasterActivity;

/**
 * Builds the full address of a request that goes through MiddlewareClient.getDeviceDetails, on the
 * control host the box was provisioned with.
 */
public final class RequestBuilder {

    private RequestBuilder() {
    }

    /** The free-landing rows (one row of free movies per service) for this box. */
    public static String buildDeviceUrl(MasterActivity activity) {
        String control = AppPrefs.getProvisioningModel(activity).getControl();
        // A slash is added only when it is missing, so a control of "base" and one of "base/" both
        // give "base/free/landing".
        return (control.endsWith("/") ? control : control + "/") + "free/landing";
    }
}
