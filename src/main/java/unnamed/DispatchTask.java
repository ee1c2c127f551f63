/*
 * Wraps one of several UI or network actions in a Runnable so it can run later. run switches on
 * caseId and casts the four untyped arguments to the types that case needs. Case 0 requests
 * styling data and case 1 handles a login reply. Cases 5 and 6 forward to provisioning and to app
 * QR loading, and cases 11 and 12 fill a tutorial screen. Callers must pass arguments of exactly
 * the types the chosen case casts to, or run fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import com.welvetro.access.activities.AllDeviceActivity;
import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.InitialScreenActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.fragment.AllDeviceFragment;
import com.welvetro.access.fragment.LoginCallback;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.login.LoginModel;
import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleProgramguide;
import com.welvetro.access.model.tutorials.Item;
import com.welvetro.access.model.tutorials.UserGuide;

import java.util.HashMap;
import java.util.List;

/**
 * Runs one of several deferred actions; {@code caseId} selects which one
 * and the four arguments carry its inputs.
 */
public final class DispatchTask implements Runnable {
    /**
     * Only 0, 1, 5, 6, 11 and 12 are handled; any other value makes run do nothing.
     */
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    @Override
    public final void run() {
        switch(this.caseId) {
            case 0: {
                ProvisioningModel model = (ProvisioningModel)this.firstArg;
                Context context = (Context)this.secondArg;
                Handler handler = (Handler)this.fourthArg;
                StyleCallback callback = (StyleCallback)this.thirdArg;
                // The service is created from the model's control value on every run; nothing is
                // cached between tasks.
                MiddlewareClient client = (MiddlewareClient) ApiClient.createInterceptedService(model.getControl()).create(MiddlewareClient.class);
                HashMap<String, String> params = new HashMap<>();
                params.put("device_id", MasterActivity.getDeviceID());
                params.put("app_version", "251");
                params.put("device_type", MasterActivity.getDeviceType());
                params.put("retry", "0");
                // user_id is added only when the stored login preference equals 1; otherwise the
                // request goes out without it.
                if (AppPrefs.getLoginPref(context) == 1) {
                    params.put("user_id", AppPrefs.getLoginUserDatum(context).getUserId());
                }
                // The style call is passed to ApiClient.callWhenOnline with an ApiResponseCallback
                // tagged 4 that carries the handler and the StyleCallback.
                ApiClient.callWhenOnline(null,
                        client.fetchStyle(AppPrefs.getLoginToken(context), model.getRegionId(), AppPrefs.getInitId(context), params),
                        new ApiResponseCallback(context, handler, callback, 4));
                break;
            }
            case 1: {
                LoginCallback loginCallback = (LoginCallback)this.firstArg;
                LoginModel model = (LoginModel)this.secondArg;
                String userName = (String)this.fourthArg;
                String password = (String)this.thirdArg;
                AllDeviceFragment.DeviceListFragment deviceList = loginCallback.fragment;
                // The device list opens when the status code is 705 or when the error description
                // is DUAL_LOGIN_ATTEMPT; any other reply only shows the model's extra data.
                // Because of short-circuiting, getErrorDescription is not called when the code is
                // 705.
                if (model.getStatusCode() != 705 && !model.getErrorDescription().equals("DUAL_LOGIN_ATTEMPT")) {
                    deviceList.activity.showMessageToUser(model.getExtraData());
                } else {
                    MasterActivity.createLoginLog(deviceList.activity);
                    // The user name and password are passed to AllDeviceActivity as intent extras.
                    deviceList.startActivity((new Intent(deviceList.activity, AllDeviceActivity.class)).putExtra("userName", userName).putExtra("password", password));
                }
                break;
            }
            case 5:
                ((InitialScreenActivity)this.firstArg).runProvisioning((retrofit2.Call)this.secondArg, (Handler)this.fourthArg, (String)this.thirdArg);
                break;
            case 6: {
                ApplicationAppModel model = (ApplicationAppModel)this.firstArg;
                ImageView imageView = (ImageView)this.secondArg;
                ProgressBar progressBar = (ProgressBar)this.fourthArg;
                View view = (View)this.thirdArg;
                AppQrLoader.INSTANCE.loadQRFromAPI(model.getAppId(), imageView, model, progressBar, view);
                break;
            }
            case 11: {
                TextWatcherHolder holder = (TextWatcherHolder)this.firstArg;
                UserGuide guide = (UserGuide)this.secondArg;
                ItemAdapter2 adapter = (ItemAdapter2)this.fourthArg;
                ArrayObjectAdapter actions = (ArrayObjectAdapter)this.thirdArg;
                TutorialsRowsFragment fragment = (TutorialsRowsFragment)holder.secondary;
                // Reveals the detail area before showing the guide's first item. The guide must
                // therefore hold at least one item, or get(0) throws.
                fragment.detailView.btnWatchNow.setVisibility(View.VISIBLE);
                fragment.detailView.videoCardView.setVisibility(View.VISIBLE);
                fragment.detailView.content_image_shadow.setVisibility(View.VISIBLE);
                fragment.detailView.notifyItem((Item)guide.getItems().get(0));
                // The adapter's pendingData is replaced with a callback tagged 2 around this
                // holder before the row is added.
                adapter.pendingData = new TaskCallback(holder, 2);
                AppLogger.log("Filling Tutorial -> " + fragment.rowsAdapter.size());
                HeaderItem header = new RowHeader("How-To-Videos", 0L);
                // Appends the actions as a new row headed How-To-Videos with id 0, after any rows
                // already present. The log line above records the row count before this append.
                fragment.rowsAdapter.add(new ListRow(header, actions));
                break;
            }
            case 12: {
                RendererHolder holder = (RendererHolder)this.firstArg;
                UserGuide guide = (UserGuide)this.secondArg;
                ItemAdapter2 adapter = (ItemAdapter2)this.fourthArg;
                ArrayObjectAdapter actions = (ArrayObjectAdapter)this.thirdArg;
                TutorialFragment host = (TutorialFragment)holder.owner;
                host.actionButton.setVisibility(View.VISIBLE);
                host.videoCard.setVisibility(View.VISIBLE);
                host.backgroundImage.setVisibility(View.VISIBLE);
                // Unlike case 11, this also selects the first row and its first item before
                // showing the guide's first item.
                host.getRowsSupportFragment().setSelectedPosition(0, true, new ListRowPresenter.SelectItemViewHolderTask(0));
                host.showItem((Item)guide.getItems().get(0));
                // Follows the same pattern as case 11 but is tagged 3.
                adapter.pendingData = new TaskCallback(holder, 3);
                HeaderItem header = new RowHeader("How-To-Videos", 0L);
                host.rowAdapter.add(new ListRow(header, actions));
                break;
            }
        }
    }

    // The third and fourth parameters land in fourthArg and thirdArg respectively.
    public DispatchTask(Object firstArg, Object secondArg, Object fourthArg, Object thirdArg, int caseId) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
    }
}
