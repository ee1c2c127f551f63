/*
 * Routes a click to one of four behaviours chosen by the integer `clickType` given at
 * construction, casting `target` to the type that case expects. Type 2 applies a caption size or
 * style to a `SubtitleView`, saves the choice in preferences and refreshes the controller. Type 3
 * deep-links into the installed app for the currently selected result. Type 6 swaps a details row
 * area for an overview panel and starts a background loader. Type 17 flips a toggle button.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.SubtitleView;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.comman.ToggleButtonBase;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.yondoo.YondooResultModel;

public final class ClickDispatcher2 implements View.OnClickListener {
	/**
	 * Must match `clickType`: a wrong type throws `ClassCastException` on click, and in cases 2, 3
	 * and 17 that cast sits outside any try block.
	 */
	public final Object target;
	/**
	 * Only 2, 3, 6 and 17 do anything; any other value makes the click a no-op.
	 */
	public final int clickType;

	public ClickDispatcher2(Object target, int clickType) {
		this.clickType = clickType;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (clickType) {
			case 2 -> {
				CaptionStyleController ref = (CaptionStyleController) target;
				SubtitleView captionView = ref.subtitleView;
				AppLogger.debug("closedCaptionStyleClickListener -> " + view);
				// The ids are tested with separate ifs rather than else-if, but a view has one id,
				// so at most one branch runs.
				if (view.getId() == R.id.btnCaptionSmall) {
					ref.applySize(captionView, "Small");
					AppPrefs.putStringPref(view.getContext(), "KEY_CLOSED_CAPTION_SIZE", "Small");
				}
				if (view.getId() == R.id.btnCaptionMedium) {
					ref.applySize(captionView, "Medium");
					AppPrefs.putStringPref(view.getContext(), "KEY_CLOSED_CAPTION_SIZE", "Medium");
				}
				if (view.getId() == R.id.btnCaptionLarge) {
					ref.applySize(captionView, "Large");
					AppPrefs.putStringPref(view.getContext(), "KEY_CLOSED_CAPTION_SIZE", "Large");
				}
				// Style choices go under their own preference key, so the saved size and style
				// persist independently.
				if (view.getId() == R.id.btnCaptioCdropShadow) {
					ref.applyStyle(captionView, "Drop Shadow");
					AppPrefs.putStringPref(view.getContext(), "KEY_CLOSED_CAPTION_STYLE", "Drop Shadow");
				}
				if (view.getId() == R.id.btnCaptionDark) {
					ref.applyStyle(captionView, "Dark");
					AppPrefs.putStringPref(view.getContext(), "KEY_CLOSED_CAPTION_STYLE", "Dark");
				}
				if (view.getId() == R.id.btnCaptioCdimmed) {
					ref.applyStyle(captionView, "Contrast");
					AppPrefs.putStringPref(view.getContext(), "KEY_CLOSED_CAPTION_STYLE", "Contrast");
				}
				if (view.getId() == R.id.btnCaptionLight) {
					ref.applyStyle(captionView, "Light");
					AppPrefs.putStringPref(view.getContext(), "KEY_CLOSED_CAPTION_STYLE", "Light");
				}
				// Runs on every click, even when the view matched none of the caption ids.
				ref.refresh();
			}
			case 3 -> {
				MasterActivity activity = ((BrowseRowPresenter) target).activity;
				// These static focus values are reset before the selection is checked, so they are
				// cleared even when nothing gets launched.
				BrowseRowPresenter.focusedIndex = 0;
				BrowseRowPresenter.initialBind = false;
				// The `instanceof` pattern already rejects null, so the null test adds nothing to
				// the outcome.
				if (YFActivity.selectedObj != null && YFActivity.selectedObj instanceof YondooResultModel model) {
					try {
						// The launching flag is set to true first and reset to false only in the
						// catch, so it stays true after a normal return, including the empty-URL
						// path.
						MyApplication.launching = true;
						String category = model.getServiceTitle();
						// Example: "Featured On: Movies" becomes "Movies"; a title without the
						// exact "Featured On: " prefix is left unchanged.
						if (category.contains("Featured On")) {
							category = category.replace("Featured On: ", "");
						}
						String packageName = model.getGooglePackage();
						// Amazon devices use the model's Amazon package name; all other devices
						// keep the Google one.
						boolean isAmazonDevice = MasterActivity.checkAmazonDevice(activity);
						if (isAmazonDevice) {
							packageName = model.getAmazonPackage();
						}
						ApplicationAppModel appModel = activity.fetchAppModelFromPackageName(packageName);
						String url = model.getVideo();
						// A non-empty URL is deep-linked; an empty one shows the unavailable
						// message. A null URL throws here and lands in the catch.
						if (url.length() > 0) {
							MyApplication.launching = true;
							activity.deepLinkingWinAppModel(appModel, url, false);
						} else if (url.length() == 0) {
							activity.showMessageToUser(R.string.yondoo_service_unavailable);
						}
					} catch (Exception e) {
						MyApplication.launching = false;
						AppLogger.error(e);
					}
				}
			}
			case 6 -> {
				Presenter.ViewHolder holder = (Presenter.ViewHolder) target;
				try {
					// Walks two parents up from the holder's view to find the container; a missing
					// parent throws, and the catch below logs it.
					View container = (View) holder.view.getParent().getParent();
					if (container != null) {
						View backdrop = ((View) container.getParent().getParent()).findViewById(R.id.backdrop_image);
						View detailsOverview = container.findViewById(R.id.details_overview);
						View detailsRows = container.findViewById(R.id.details_overview_details_rows);
						// Only acts when the overview is hidden and the rows are showing, so
						// clicks while the overview is already visible do nothing.
						if (detailsOverview != null && detailsRows != null && !detailsOverview.isShown() && detailsRows.isShown()) {
							detailsRows.setFocusable(false);
							TextView detailsOverviewText = (TextView) detailsOverview.findViewById(R.id.overview);
							ImageView detailsOverviewImage = (ImageView) detailsOverview.findViewById(R.id.details_overview_image);
							ImageView detailsOverviewBackdrop = (ImageView) detailsOverview.findViewById(R.id.details_overview_backdrop_image);
							ProgressBar detailsOverviewBackdropProgress = (ProgressBar) detailsOverview.findViewById(R.id.details_overview_backdrop_progress);
							ProgressBar detailsOverviewImageProgress = (ProgressBar) detailsOverview.findViewById(R.id.details_overview_image_progress);
							ApplicationAppModel appModel = ((AppImageViewHolder) holder).appModel;
							// The colour resources are resolved to ints and inserted into the
							// `<font>` tags; the app name is appended in bold after the
							// instructions.
							detailsOverviewText
									.setText(
											Html.fromHtml(
													"<font color="
															+ ViewHolderContext.activity.getResources().getColor(R.color.grey, ViewHolderContext.activity.getTheme())
															+ ">Simply:\n<br>1.  Sign-up for your favorite App by using the QR Code or go to the Google App Store.\n<br>2.  If you have not already downloaded the App, click the Install the App button and install the App.\n<br>3.  Go to the App screen in AcmeView, click on the App you downloaded, sign in and enjoy!\n\n<br><br>Please note you are signing up with </font> <b><font color="
															+ ViewHolderContext.activity.getResources().getColor(R.color.trans_sub_header_color, ViewHolderContext.activity.getTheme())
															+ ">"
															+ appModel.getAppName()
															+ "</font></b>"));
							// Both images are cleared and their spinners shown, so stale pictures
							// do not appear while the new ones load.
							detailsOverviewImage.setImageBitmap(null);
							detailsOverviewImageProgress.setVisibility(View.VISIBLE);
							detailsOverviewImage.setVisibility(View.GONE);
							detailsOverview.findViewById(R.id.bottom_details_overview_close).setBackgroundResource(0);
							detailsOverviewBackdrop.setImageDrawable(null);
							detailsOverviewBackdropProgress.setVisibility(View.VISIBLE);
							detailsOverviewBackdrop.setVisibility(View.GONE);
							// Only the main image, its spinner and the overview reach the
							// background task; the backdrop image and its spinner are not passed.
							new Thread(new DispatchTask(appModel, detailsOverviewImage, detailsOverviewImageProgress, detailsOverview, 6))
									.start();
							backdrop.setVisibility(View.GONE);
							// Fades the overview in from alpha 0 to 1 over 1000 ms; it is made
							// visible just below, within the same call.
							ObjectAnimator animation = ObjectAnimator.ofFloat(detailsOverview, "alpha", new float[]{0.0F, 1.0F});
							AnimatorSet animatorSet = new AnimatorSet();
							animatorSet.playTogether(animation);
							animatorSet.setDuration(1000L);
							animatorSet.start();
							detailsOverview.setVisibility(View.VISIBLE);
							// Hides the rows and moves focusability onto the overview, reversing
							// the step at the start of this branch.
							detailsRows.setVisibility(View.GONE);
							detailsOverview.setFocusable(true);
						}
					}
				} catch (Exception e) {
					AppLogger.error(e);
				}
			}
			case 17 -> {
				ToggleButtonBase toggle = (ToggleButtonBase) target;
				// Flips the flag first, so `updateCheckedState` renders the new value.
				toggle.checked = !toggle.checked;
				toggle.updateCheckedState();
			}
		}
	}

}
