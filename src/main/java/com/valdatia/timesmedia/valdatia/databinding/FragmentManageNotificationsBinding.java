/*
 * Binds the fragment_manage_notifications layout: a ConstraintLayout root holding a description
 * TextView, two guidelines, seven SwitchCompat toggles and seven title TextViews. The titles match
 * the switches by name suffix: All, Breaking, Business, CurrentAffairs, Lifestyle, Opinion and
 * Sport. inflate creates the views from the resource and passes the root to bind. bind checks all
 * seventeen child IDs one at a time and only then calls the private constructor with eighteen
 * views. Every public field is therefore non-null and fixed once the binding exists, and getRoot
 * returns the same view that bind received.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

public final class FragmentManageNotificationsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout only after all seventeen child lookups have
   * passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView notificationsDesc;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * One of seven switches; the binding sets no listener on it and links it to none of the other
   * six switches.
   */
  @NonNull
  public final SwitchCompat switchAll;

  @NonNull
  public final SwitchCompat switchBreaking;

  @NonNull
  public final SwitchCompat switchBusiness;

  @NonNull
  public final SwitchCompat switchCurrentAffairs;

  @NonNull
  public final SwitchCompat switchLifestyle;

  @NonNull
  public final SwitchCompat switchOpinion;

  @NonNull
  public final SwitchCompat switchSport;

  /**
   * Each title field matches the switch with the same suffix by name only; the binding stores them
   * as separate fields and ties nothing between them.
   */
  @NonNull
  public final TextView titleNotifsAll;

  @NonNull
  public final TextView titleNotifsBreaking;

  @NonNull
  public final TextView titleNotifsBusiness;

  @NonNull
  public final TextView titleNotifsCurrentAffairs;

  @NonNull
  public final TextView titleNotifsLifestyle;

  @NonNull
  public final TextView titleNotifsOpinion;

  @NonNull
  public final TextView titleNotifsSport;

  /**
   * Eighteen positional parameters, seven of them SwitchCompat and eight TextView. Swapping two of
   * the same type still compiles but points a field at the wrong view, so this order must stay in
   * step with the call at the end of bind.
   */
  private FragmentManageNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull TextView notificationsDesc,
      @NonNull Guideline rightGuideline, @NonNull SwitchCompat switchAll,
      @NonNull SwitchCompat switchBreaking, @NonNull SwitchCompat switchBusiness,
      @NonNull SwitchCompat switchCurrentAffairs, @NonNull SwitchCompat switchLifestyle,
      @NonNull SwitchCompat switchOpinion, @NonNull SwitchCompat switchSport,
      @NonNull TextView titleNotifsAll, @NonNull TextView titleNotifsBreaking,
      @NonNull TextView titleNotifsBusiness, @NonNull TextView titleNotifsCurrentAffairs,
      @NonNull TextView titleNotifsLifestyle, @NonNull TextView titleNotifsOpinion,
      @NonNull TextView titleNotifsSport) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.notificationsDesc = notificationsDesc;
    this.rightGuideline = rightGuideline;
    this.switchAll = switchAll;
    this.switchBreaking = switchBreaking;
    this.switchBusiness = switchBusiness;
    this.switchCurrentAffairs = switchCurrentAffairs;
    this.switchLifestyle = switchLifestyle;
    this.switchOpinion = switchOpinion;
    this.switchSport = switchSport;
    this.titleNotifsAll = titleNotifsAll;
    this.titleNotifsBreaking = titleNotifsBreaking;
    this.titleNotifsBusiness = titleNotifsBusiness;
    this.titleNotifsCurrentAffairs = titleNotifsCurrentAffairs;
    this.titleNotifsLifestyle = titleNotifsLifestyle;
    this.titleNotifsOpinion = titleNotifsOpinion;
    this.titleNotifsSport = titleNotifsSport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; when attachToParent is true it must be
    // non-null, because addView on a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_manage_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageNotificationsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name: guidelines and description first, then
      // switches, then titles. This order decides which view the exception names when several are
      // absent.
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.notifications_desc;
      TextView notificationsDesc = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDesc == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The seven switch lookups come next; for example, a layout lacking both switch_sport and
      // title_notifs_all reports switch_sport, because its break happens first.
      id = R.id.switch_all;
      SwitchCompat switchAll = ViewBindings.findChildViewById(rootView, id);
      if (switchAll == null) {
        break missingId;
      }

      id = R.id.switch_breaking;
      SwitchCompat switchBreaking = ViewBindings.findChildViewById(rootView, id);
      if (switchBreaking == null) {
        break missingId;
      }

      id = R.id.switch_business;
      SwitchCompat switchBusiness = ViewBindings.findChildViewById(rootView, id);
      if (switchBusiness == null) {
        break missingId;
      }

      id = R.id.switch_current_affairs;
      SwitchCompat switchCurrentAffairs = ViewBindings.findChildViewById(rootView, id);
      if (switchCurrentAffairs == null) {
        break missingId;
      }

      id = R.id.switch_lifestyle;
      SwitchCompat switchLifestyle = ViewBindings.findChildViewById(rootView, id);
      if (switchLifestyle == null) {
        break missingId;
      }

      id = R.id.switch_opinion;
      SwitchCompat switchOpinion = ViewBindings.findChildViewById(rootView, id);
      if (switchOpinion == null) {
        break missingId;
      }

      id = R.id.switch_sport;
      SwitchCompat switchSport = ViewBindings.findChildViewById(rootView, id);
      if (switchSport == null) {
        break missingId;
      }

      // The title lookups follow all the switches, so a missing title is reported only when every
      // switch was found.
      id = R.id.title_notifs_all;
      TextView titleNotifsAll = ViewBindings.findChildViewById(rootView, id);
      if (titleNotifsAll == null) {
        break missingId;
      }

      id = R.id.title_notifs_breaking;
      TextView titleNotifsBreaking = ViewBindings.findChildViewById(rootView, id);
      if (titleNotifsBreaking == null) {
        break missingId;
      }

      id = R.id.title_notifs_business;
      TextView titleNotifsBusiness = ViewBindings.findChildViewById(rootView, id);
      if (titleNotifsBusiness == null) {
        break missingId;
      }

      id = R.id.title_notifs_current_affairs;
      TextView titleNotifsCurrentAffairs = ViewBindings.findChildViewById(rootView, id);
      if (titleNotifsCurrentAffairs == null) {
        break missingId;
      }

      id = R.id.title_notifs_lifestyle;
      TextView titleNotifsLifestyle = ViewBindings.findChildViewById(rootView, id);
      if (titleNotifsLifestyle == null) {
        break missingId;
      }

      id = R.id.title_notifs_opinion;
      TextView titleNotifsOpinion = ViewBindings.findChildViewById(rootView, id);
      if (titleNotifsOpinion == null) {
        break missingId;
      }

      id = R.id.title_notifs_sport;
      TextView titleNotifsSport = ViewBindings.findChildViewById(rootView, id);
      if (titleNotifsSport == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the arguments follow the
      // constructor's order exactly, which also matches the field declarations.
      return new FragmentManageNotificationsBinding((ConstraintLayout) rootView, leftGuideline,
          notificationsDesc, rightGuideline, switchAll, switchBreaking, switchBusiness,
          switchCurrentAffairs, switchLifestyle, switchOpinion, switchSport, titleNotifsAll,
          titleNotifsBreaking, titleNotifsBusiness, titleNotifsCurrentAffairs, titleNotifsLifestyle,
          titleNotifsOpinion, titleNotifsSport);
    }
    // getResourceName turns the numeric id left by the failed lookup into a package:id/name
    // string, so the message carries a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
