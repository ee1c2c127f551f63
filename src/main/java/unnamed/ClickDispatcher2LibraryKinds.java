/*
 * Handles a click according to a click type. onClick casts target to the class that type serves
 * and acts on the clicked view. The types cover alert dialog buttons, a list of guided actions, a
 * date picker mode toggle, dialog dismissal, media route volume and group membership, navigation
 * menus, a playback action, a preference, a search bar, a toolbar's expanded action view and two
 * track-selection views. Each case is independent and keeps no state of its own. All changes are
 * made in place on the target objects.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.leanback.widget.SearchBar;
import androidx.media3.ui.SubtitleView;
import androidx.media3.ui.TrackSelectionView;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.internal.NavigationMenuItemView;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.comman.ToggleButtonBase;
import com.welvetro.access.comman.TrackSelectionViews;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.yondoo.YondooResultModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Copies library click handlers merged into ClickDispatcher2 (appcompat alert buttons and toolbar, leanback guided actions and playback controls, material date picker, navigation menu and search bar, mediarouter dialogs, preference click, media3 track selection); kept out of the build.
final class ClickDispatcher2LibraryKinds {

    /**
     * Arrow cases do not fall through, so exactly one branch runs per click. A target of the wrong
     * class for its clickType throws ClassCastException, and any type that is not listed goes to
     * the default track-selection case.
     */
    static void onClick(Object target, int clickType, View view) {
        switch (clickType) {
			case 1 -> {
				// One holder serves all three buttons, and the identity of the clicked view picks
				// the button.
				DialogButtonHolder holder = (DialogButtonHolder) target;
				Message m = null;
				// The stored messages are templates. Message.obtain sends a copy, so the template
				// can be reused on the next click instead of being recycled by sendToTarget.
				if (view == holder.positiveButton && holder.positiveMessage != null) {
					m = Message.obtain(holder.positiveMessage);
				} else if (view == holder.negativeButton && holder.negativeMessage != null) {
					m = Message.obtain(holder.negativeMessage);
				} else if (view == holder.neutralButton && holder.neutralMessage != null) {
					m = Message.obtain(holder.neutralMessage);
				}
				if (m != null) {
					m.sendToTarget();
				}
				// Posted on every click, even when no button message matched or was sent.
				holder.handler.obtainMessage(1, holder.dialogId).sendToTarget();
			}
			case 4 -> {
				RecyclerClickHandler handler = (RecyclerClickHandler) target;
				RecyclerView recyclerView = handler.recyclerView;
				// Only views still attached to a window (non-null token) are handled.
				if (view != null && view.getWindowToken() != null) {
					if (recyclerView.O) {
						RecyclerViewHolder vh = (RecyclerViewHolder) recyclerView.O(view);
						GuidedActionItem item = vh.item;
						// items with flag bit 8 set are not passed to the listener
						if (item.isEnabled() && (item.flags & 8) != 8) {
							// A null listener drops the click without any effect.
							ItemActionListener listener = handler.listener;
							if (listener != null) {
								listener.onItemClick(vh.item);
							}
						}
					}
				}
			}
			case 7 -> {
				com.google.android.material.datepicker.k picker = (com.google.android.material.datepicker.k) target;
				// Only the values 2 and 1 are swapped. Any other value is left as is, and W is
				// still called.
				if (picker.w0 == 2) {
					picker.V(1);
				} else if (picker.w0 == 1) {
					picker.V(2);
				}
				picker.W(picker.b0);
			}
			// Dismisses the dialog with no further checks.
			case 8 -> ((ClosableDialog) target).dismiss();
			case 9 -> {
				androidx.mediarouter.app.e ref = (androidx.mediarouter.app.e) target;
				MediaRouteController controller = ref.S;
				// Drops any pending delayed message 2 so that at most one is queued from this
				// listener.
				if (controller.currentRoute != null) {
					controller.handler.removeMessages(2);
				}

				controller.currentRoute = ref.P;
				// The view's activated state is read before t(isMute) is called. Not activated
				// means the click mutes.
				boolean isMute = !view.isActivated();
				int volume = 0;
				if (!isMute) {
					Integer mutedVolume = (Integer) controller.routeVolumes.get(ref.P.id);
					// Unmuting restores the stored volume but never below 1: no entry or 0 gives
					// 1, a stored 7 gives 7.
					volume = mutedVolume != null ? Math.max(1, mutedVolume) : 1;
				}
				// t(isMute) runs first. Then the slider and the route get the same value: 0 when
				// muting, the restored volume when unmuting.
				ref.t(isMute);
				ref.R.setProgress(volume);
				ref.P.applyProgress(volume);
				// Message 2 is sent 500 ms after the click. A quicker click cancels it through the
				// removeMessages call above.
				controller.handler.sendEmptyMessageDelayed(2, 500L);
			}
			case 10 -> {
				MediaRouteHolder mrh = (MediaRouteHolder) target;
				ItemBase route = mrh.route;
				// A null route goes to throwIllegalArgument, and no view is changed.
				if (route != null) {
					RouteManager.checkCallingThread();
					GlobalRouter router = RouteManager.getGlobalRouter();
					GroupRouteInfo groupRoute = router.selectionState.getGroupRoute();
					if (groupRoute == null) {
						Log.w("AxMediaRouter", "Ignoring attempt to transfer for a selected non-group route");
					} else {
						// Only members marked transferable in the group's member states are passed
						// on. Others are logged and skipped.
						List routes = Collections.singletonList(route);
						// Descriptor ids are collected, while the member-state lookup uses the
						// route id.
						ArrayList transferableIds = new ArrayList<>();
						for (ItemBase member : (List<ItemBase>) routes) {
							MemberRouteState state = (MemberRouteState) groupRoute.memberStates.get(member.id);
							if (state != null && state.transferable) {
								transferableIds.add(member.descriptorId);
								continue;
							}
							Log.w("AxMediaRouter",
									"Ignoring attempt to update the group with a non-transferable route: " + member);
						}
						if (transferableIds.isEmpty()) {
							Log.w("AxMediaRouter",
									"Ignoring attempt to update the group with non-transferable routes");
						} else if (groupRoute.isDynamicGroup()) {
							RouteController selectedController = router.selectedController;
							if (!(selectedController instanceof DynamicGroupController)) {
								StateChecks.throwIllegalState("There is no currently selected dynamic group route.");
								// Reached only if throwIllegalState returns, and it stops the cast
								// below from running.
								return;
							}
							((DynamicGroupController) selectedController).updateMemberRoutes(transferableIds);
						} else if (groupRoute.isConnectedButUnavailable()) {
							router.updateSelectedRoute();
							Log.w("AxMediaRouter",
									"Ignoring attempt to update routes for a non-available connected route: " + groupRoute);
						} else {
							Log.w("AxMediaRouter",
									"Ignoring attempt to update routes for an unsupported group route:" + groupRoute);
						}
					}
					// The progress view is hidden and the content shown whatever the transfer
					// outcome.
					mrh.progressView.setVisibility(View.INVISIBLE);
					mrh.contentView.setVisibility(View.VISIBLE);
				} else {
					ArgumentChecks.throwIllegalArgument("route must not be null");
				}
			}
			case 11 -> {
				androidx.mediarouter.app.g ref = (androidx.mediarouter.app.g) target;
				// Computed before any change: a route not yet selected is added, a selected one is
				// removed.
				boolean isSelected = ref.u(ref.P);
				boolean isAdded = !isSelected;
				boolean isGroup = ref.P.isGroup();
				MediaRouteChooser chooser = ref.c0;
				if (!isSelected) {
					ItemBase route = ref.P;
					if (route == null) {
						ArgumentChecks.throwIllegalArgument("route must not be null");
						return;
					}
					RouteManager.checkCallingThread();
					GlobalRouter router = RouteManager.getGlobalRouter();
					GroupRouteInfo groupRoute = router.selectionState.getGroupRoute();
					// The checks run in order: no group, a route that cannot be grouped, a route
					// already in the group. Only after these does the kind of group decide whether
					// the add is applied.
					if (groupRoute == null) {
						Log.w("AxMediaRouter",
								"Ignoring attempt to add a member route to a selected non-group route");
					} else if (!groupRoute.isGroupable(route)) {
						Log.w("AxMediaRouter", "Ignoring attempt to add a non-groupable member route: " + route);
					} else if (Collections.unmodifiableList(groupRoute.members).contains(route)) {
						Log.w("AxMediaRouter", "Ignoring attempt to add an existing member route: " + route);
					} else if (groupRoute.isDynamicGroup()) {
						RouteController selectedController = router.selectedController;
						if (!(selectedController instanceof DynamicGroupController)) {
							StateChecks.throwIllegalState("There is no currently selected dynamic group route.");
							return;
						}
						((DynamicGroupController) selectedController).addMember(route.descriptorId);
					} else if (groupRoute.isConnectedButUnavailable()) {
						router.updateSelectedRoute();
						Log.w("AxMediaRouter",
								"Ignoring attempt to add a route to a non-available connected route: " + groupRoute);
					} else {
						Log.w("AxMediaRouter",
								"Ignoring attempt to add a route to an unsupported group route:" + groupRoute);
					}
				} else {
					ItemBase route = ref.P;
					if (route == null) {
						ArgumentChecks.throwIllegalArgument("route must not be null");
						return;
					}
					RouteManager.checkCallingThread();
					GlobalRouter router = RouteManager.getGlobalRouter();
					GroupRouteInfo groupRoute = router.selectionState.getGroupRoute();
					if (groupRoute == null) {
						Log.w("AxMediaRouter",
								"Ignoring attempt to remove a member route from a selected non-group route");
					} else {
						MemberRouteState state = (MemberRouteState) groupRoute.memberStates.get(route.id);
						// Removal needs an unselectable state, membership in the group, and at
						// least two members. The last member is never removed.
						if (state != null && state.unselectable) {
							if (!Collections.unmodifiableList(groupRoute.members).contains(route)) {
								Log.w("AxMediaRouter",
										"Ignoring attempt to remove a non-in-group member route: " + route);
							} else if (Collections.unmodifiableList(groupRoute.members).size() <= 1) {
								Log.w("AxMediaRouter", "Ignoring attempt to remove the last member route.");
							} else if (groupRoute.isDynamicGroup()) {
								RouteController selectedController = router.selectedController;
								if (!(selectedController instanceof DynamicGroupController)) {
									StateChecks.throwIllegalState("There is no currently selected dynamic group route.");
									return;
								}
								((DynamicGroupController) selectedController).removeMember(route.descriptorId);
							} else if (groupRoute.isConnectedButUnavailable()) {
								router.updateSelectedRoute();
								Log.w("AxMediaRouter",
										"Ignoring attempt to update routes for a non-available connected route: "
										+ groupRoute);
							} else {
								Log.w("AxMediaRouter",
										"Ignoring attempt to remove a route from an unsupported group route:" + groupRoute);
							}
						} else {
							Log.w("AxMediaRouter",
									"Ignoring attempt to remove a non-unselectable member route: " + route);
						}
					}
				}

				// For a group route, member rows whose selection differs from the new state are
				// updated as well.
				ref.v(isAdded, !isGroup);
				if (isGroup) {
					List<ItemBase> selectedGroupMembers = Collections.unmodifiableList(chooser.controller.selectedGroup.members);
					Iterator memberIterator = Collections.unmodifiableList(ref.P.members).iterator();

					while (memberIterator.hasNext()) {
						ItemBase member = (ItemBase) memberIterator.next();
						// Only members whose selection differs from the new state are toggled, so
						// rows already in that state are left alone.
						if (selectedGroupMembers.contains(member) != isAdded) {
							androidx.mediarouter.app.e holder = (androidx.mediarouter.app.e) chooser.controller.routeViews.get(member.id);
							// Only holders of type g have a selection to toggle. Other holders are
							// skipped.
							if (holder instanceof androidx.mediarouter.app.g gHolder) {
								gHolder.v(isAdded, true);
							}
						}
					}
				}

				MediaRouteController controller = chooser.controller;
				ItemBase clickedRoute = ref.P;
				List selectedMembers = Collections.unmodifiableList(controller.selectedGroup.members);
				// Predicts the member count after the click. With 2 selected members, adding a
				// single route gives 3 and removing one gives 1. An empty list starts from 1.
				int memberCount = Math.max(1, selectedMembers.size());
				if (clickedRoute.isGroup()) {
					for (Iterator iterator = Collections.unmodifiableList(clickedRoute.members).iterator(); iterator.hasNext();) {
						ItemBase member = (ItemBase) iterator.next();
						if (selectedMembers.contains(member) != isAdded) {
							// For a group, each member that changes state adds or subtracts one.
							// For example, with 2 selected and a clicked group of 3 members, 1 of
							// them already selected, adding gives 2 + 2 = 4.
							memberCount += isAdded ? 1 : -1;
						}
					}
				} else {
					memberCount += isAdded ? 1 : -1;
				}
				// Group volume counts as shown only when the flag is on and more than one member
				// is selected. The prediction uses the same rule, with at least 2.
				boolean wasGroupVolumeShown = controller.showGroupVolume && Collections.unmodifiableList(controller.selectedGroup.members).size() > 1;
				boolean groupVolumeShown = controller.showGroupVolume && memberCount >= 2;
				// The first row's height changes only when group volume visibility flips, for
				// example when the count goes from 1 to 2 or from 2 to 1.
				if (wasGroupVolumeShown != groupVolumeShown) {
					androidx.recyclerview.widget.o firstHolder = controller.recyclerView.I(0);
					if (firstHolder instanceof androidx.mediarouter.app.f) {
						androidx.mediarouter.app.f groupHolder = (androidx.mediarouter.app.f) firstHolder;
						// The height is U while group volume is shown and 0 when it is hidden.
						chooser.updateViewHeight(groupHolder.a, groupVolumeShown ? groupHolder.U : 0);
					}
				}
			}
			case 12 -> {
				NavigationItemView item = (NavigationItemView) view;
				MenuItemData itemData = item.getItemData();
				NavigationPresenterHolder holder = (NavigationPresenterHolder) target;
				boolean result = holder.presenter.menu.performItemAction(itemData, holder.menuView, 0);
				// A null item skips the checked update, although the action call above has already
				// run with it.
				if (itemData != null) {
					// A checkable item is marked checked when the action was not handled, or when
					// the item is now checked.
					if (itemData.isCheckable() && (!result || itemData.isChecked())) {
						holder.setCheckedItem(itemData);
					}
				}
			}
			case 13 -> {
				NavigationMenuItemView itemView = (NavigationMenuItemView) view;
				DrawerMenuPresenter presenter = (DrawerMenuPresenter) target;
				if (presenter.state != null) {
					// updating is true only while the action runs, and is cleared afterwards.
					presenter.state.updating = true;
				}

				MenuItemData item = itemView.getItemData();
				boolean updateSuspended = presenter.menu.performItemAction(item, presenter, 0);
				// Stays true only for a checkable item whose action returned true. Only then is
				// the menu view refreshed.
				if (item != null && item.isCheckable() && updateSuspended) {
					// state is used here without a null check, so a checkable item whose action
					// returned true needs state to be set.
					presenter.state.selectItem(item);
				} else {
					updateSuspended = false;
				}

				if (presenter.state != null) {
					presenter.state.updating = false;
				}

				if (updateSuspended) {
					presenter.updateMenuView(false);
				}
			}
			case 14 -> {
				BannerAdHolder holder = (BannerAdHolder) target;
				if (holder.playPauseAction == null) {
					// Created once on first click and reused after that.
					holder.playPauseAction = new PlayPauseAction(holder.view.getContext());
				}

				if (holder.clickListener != null) {
					// The holder is passed both as the view holder and as the row, together with
					// its payload. With no listener, the click only creates the action.
					holder.clickListener.onItemClicked(holder, holder.playPauseAction, holder, holder.payload);
				}
			}
			case 15 -> ((Preference) target).A(view);
			case 16 -> {
				SearchBar searchBar = (SearchBar) target;
				// Exactly one of the two calls runs per click, chosen by Q.
				if (searchBar.Q) {
					searchBar.b();
				} else {
					searchBar.a();
				}
			}
			case 18 -> {
				Toolbar toolbar = (Toolbar) target;
				androidx.appcompat.widget.k expandedActionViewMenuPresenter = toolbar.j0;
				MenuItemData expandedActionView = null;
				if (expandedActionViewMenuPresenter != null) {
					expandedActionView = expandedActionViewMenuPresenter.b;
				}

				// Nothing happens when no presenter is set or no action view is expanded.
				if (expandedActionView != null) {
					expandedActionView.collapseActionView();
				}
			}
			case 19 -> {
				TrackSelectionView trackSelectionView = (TrackSelectionView) target;
				HashMap<MediaTrackGroup, TrackOverride> overrides = trackSelectionView.B;
				// The c and d views both clear every override. They differ only in the value of G.
				if (view == trackSelectionView.c) {
					trackSelectionView.G = true;
					overrides.clear();
				} else if (view == trackSelectionView.d) {
					trackSelectionView.G = false;
					overrides.clear();
				} else {
					trackSelectionView.G = false;
					Object tag = view.getTag();
					// Throws NullPointerException at this point if the view has no tag.
					tag.getClass();
					TrackTagHolder trackViewTag = (TrackTagHolder) tag;
					TrackGroupInfo trackGroupInfo = trackViewTag.groupInfo;
					MediaTrackGroup trackGroup = trackGroupInfo.trackGroup;
					// trackIndex is the track's position within its group, while overrides are
					// keyed by the group object.
					int trackIndex = trackViewTag.trackIndex;
					TrackOverride override = overrides.get(trackGroup);
					if (override == null) {
						// When this group has no override yet, overrides for other groups are
						// dropped unless D is set, then the clicked track becomes the group's only
						// track.
						if (!trackSelectionView.D && !overrides.isEmpty()) {
							overrides.clear();
						}

						overrides.put(trackGroup, new TrackOverride(trackGroup, KeyProviderInfo.of(Integer.valueOf(trackIndex))));
					} else {
						ArrayList<Integer> overrideList = new ArrayList(override.trackIndices);
						boolean isCurrentlySelected = ((CheckedTextView) view).isChecked();
						boolean groupHasOnlyOneSelectedTrack = trackSelectionView.C && trackGroupInfo.multiSelectSupported;
						// Also true when D is set and f has more than one entry.
						boolean singleSelectionMode = groupHasOnlyOneSelectedTrack || trackSelectionView.D && trackSelectionView.f.size() > 1;
						// Unchecking removes the track, and an empty list removes the group's
						// entry entirely. Checking either appends the track or replaces the list
						// with it alone.
						if (isCurrentlySelected && singleSelectionMode) {
							overrideList.remove(Integer.valueOf(trackIndex));
							if (overrideList.isEmpty()) {
								overrides.remove(trackGroup);
							} else {
								overrides.put(trackGroup, new TrackOverride(trackGroup, overrideList));
							}
						} else if (!isCurrentlySelected) {
							// If the group already has [0], clicking track 2 gives [0, 2] in
							// multi-select mode. Otherwise the override becomes [2] alone.
							if (groupHasOnlyOneSelectedTrack) {
								overrideList.add(trackIndex);
								overrides.put(trackGroup, new TrackOverride(trackGroup, overrideList));
							} else {
								overrides.put(trackGroup, new TrackOverride(trackGroup, KeyProviderInfo.of(Integer.valueOf(trackIndex))));
							}
						}
					}
				}

				// Callback fields are set from the getters after b runs, so they reflect the
				// updated overrides.
				trackSelectionView.b();
				TrackSelectionDialog.Callback callback = trackSelectionView.H;
				if (callback != null) {
					boolean isDisabled = trackSelectionView.getIsDisabled();
					Map<MediaTrackGroup, TrackOverride> currentOverrides = trackSelectionView.getOverrides();
					callback.isDisabled = isDisabled;
					callback.overrides = currentOverrides;
				}
			}
			default -> {
				TrackSelectionViews trackView = (TrackSelectionViews) target;
				CheckedTextView defaultView = trackView.defaultView;
				CheckedTextView disableView = trackView.disableView;
				if (view == disableView) {
					trackView.isDisabled = true;
					trackView.override = null;
				} else if (view == defaultView) {
					trackView.isDisabled = false;
					trackView.override = null;
				} else {
					trackView.isDisabled = false;
					// The tag holds the group index first and the track index second, as boxed
					// Integers. Unboxing throws if either is null.
					SparseTag trackTag = (SparseTag) view.getTag();
					int groupIndex = (Integer) trackTag.first;
					int trackIndex = (Integer) trackTag.second;
					TrackSelectionState override = trackView.override;
					// Counts as the current selection only for the same group and only when
					// multi-select is enabled. Otherwise the click starts a new one-track
					// selection.
					boolean isCurrentlySelected = override != null && override.groupIndex == groupIndex && trackView.multiSelectEnabled;
					if (isCurrentlySelected) {
						int trackCount = override.count;
						int[] trackIndices = override.trackIndices;
						boolean isChecked = ((CheckedTextView) view).isChecked();
						if (isChecked) {
							// Unchecking the only selected track switches to disabled rather than
							// leaving an empty selection.
							if (trackCount == 1) {
								trackView.override = null;
								trackView.isDisabled = true;
							} else {
								// Assumes trackIndex appears exactly once in trackIndices. For
								// example, {0, 2, 5} without 2 becomes {0, 5}.
								int[] updatedIndices = new int[trackIndices.length - 1];
								int trackIndexOffset = 0;

								for (int index : trackIndices) {
									if (index != trackIndex) {
										updatedIndices[trackIndexOffset++] = index;
									}
								}

								trackView.override = new TrackSelectionState(updatedIndices, groupIndex);
							}
						} else {
							// Checking a track appends it at the end. For example, {0, 5} plus 3
							// becomes {0, 5, 3}.
							int[] updatedIndices = Arrays.copyOf(trackIndices, trackIndices.length + 1);
							updatedIndices[updatedIndices.length - 1] = trackIndex;
							trackView.override = new TrackSelectionState(updatedIndices, groupIndex);
						}
					} else {
						// A new one-track selection replaces any override that belonged to another
						// group.
						trackView.override = new TrackSelectionState(new int[]{trackIndex}, groupIndex);
					}

					CheckedTextView clickedView = (CheckedTextView) view;
				}

				// Both checkboxes are refreshed from the final state on every path through the
				// default case.
				disableView.setChecked(trackView.isDisabled);
				// Default is checked only when tracks are enabled and no override is set.
				defaultView.setChecked(!trackView.isDisabled && trackView.override == null);

				throw null;
			}
        }
    }

}
