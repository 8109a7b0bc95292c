/*
 * Binds the views of the activity_main layout: a ViewPager2, a bottom navigation bar with four
 * tabs, each having a container, dot, icon and label, a floating action area with a label, and an
 * included mini player. bind looks up twenty-two child ids in a fixed order and throws on the
 * first one missing; twenty of them become fields of their own, while bottomNav and fabCreation
 * are only checked for presence. The included mini player's root view is passed to
 * LayoutMiniPlayerBinding.bind, and the nested binding is stored in place of the raw view. Both
 * inflate overloads end in bind.
 */
package com.obvetro.quanwanglingsheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obvetro.quanwanglingsheng.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomNavContainer;

  @NonNull
  public final LinearLayout fabContainer;

  /**
   * A nested binding for the included layout, so callers reach its child views through this object
   * rather than through a plain View.
   */
  @NonNull
  public final LayoutMiniPlayerBinding miniPlayer;

  @NonNull
  public final LinearLayout navFavorites;

  /**
   * Typed as plain View, so only the base View API is available here; the same holds for the other
   * three dot fields.
   */
  @NonNull
  public final View navFavoritesDot;

  @NonNull
  public final ImageView navFavoritesIcon;

  @NonNull
  public final TextView navFavoritesText;

  @NonNull
  public final LinearLayout navHome;

  @NonNull
  public final View navHomeDot;

  @NonNull
  public final ImageView navHomeIcon;

  @NonNull
  public final TextView navHomeText;

  @NonNull
  public final LinearLayout navLocal;

  @NonNull
  public final View navLocalDot;

  @NonNull
  public final ImageView navLocalIcon;

  @NonNull
  public final TextView navLocalText;

  @NonNull
  public final LinearLayout navMine;

  @NonNull
  public final View navMineDot;

  @NonNull
  public final ImageView navMineIcon;

  @NonNull
  public final TextView navMineText;

  @NonNull
  public final TextView tvFabLabel;

  /**
   * The ViewPager2 that the four navigation tabs sit beside in this layout.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the nested mini-player binding, not its root view, so bind must have wrapped the
   * included view before calling this.
   */
  public ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomNavContainer, @NonNull LinearLayout fabContainer,
      @NonNull LayoutMiniPlayerBinding miniPlayer, @NonNull LinearLayout navFavorites,
      @NonNull View navFavoritesDot, @NonNull ImageView navFavoritesIcon,
      @NonNull TextView navFavoritesText, @NonNull LinearLayout navHome, @NonNull View navHomeDot,
      @NonNull ImageView navHomeIcon, @NonNull TextView navHomeText, @NonNull LinearLayout navLocal,
      @NonNull View navLocalDot, @NonNull ImageView navLocalIcon, @NonNull TextView navLocalText,
      @NonNull LinearLayout navMine, @NonNull View navMineDot, @NonNull ImageView navMineIcon,
      @NonNull TextView navMineText, @NonNull TextView tvFabLabel, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavContainer = bottomNavContainer;
    this.fabContainer = fabContainer;
    this.miniPlayer = miniPlayer;
    this.navFavorites = navFavorites;
    this.navFavoritesDot = navFavoritesDot;
    this.navFavoritesIcon = navFavoritesIcon;
    this.navFavoritesText = navFavoritesText;
    this.navHome = navHome;
    this.navHomeDot = navHomeDot;
    this.navHomeIcon = navHomeIcon;
    this.navHomeText = navHomeText;
    this.navLocal = navLocal;
    this.navLocalDot = navLocalDot;
    this.navLocalIcon = navLocalIcon;
    this.navLocalText = navLocalText;
    this.navMine = navMine;
    this.navMineDot = navMineDot;
    this.navMineIcon = navMineIcon;
    this.navMineText = navMineText;
    this.tvFabLabel = tvFabLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; passing true for attachToParent with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before the lookup, so a break leaves id on the first missing view;
    // for example, if navHome and viewPager are both absent, the message names navHome because it
    // is searched earlier.
    missingId: {
      // bottomNav must exist, or bind fails, yet it is not passed to the constructor, so callers
      // reach it only through the other views or the root.
      id = R.id.bottomNav;
      LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.bottomNavContainer;
      FrameLayout bottomNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavContainer == null) {
        break missingId;
      }

      id = R.id.fabContainer;
      LinearLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      // Like bottomNav, fabCreation is checked for presence but not kept as a field.
      id = R.id.fabCreation;
      ImageView fabCreation = ViewBindings.findChildViewById(rootView, id);
      if (fabCreation == null) {
        break missingId;
      }

      id = R.id.miniPlayer;
      // The include is looked up as a plain View first, so a missing include is reported by this
      // class's own error path before any nested binding is attempted.
      View miniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayer == null) {
        break missingId;
      }
      // The included root is wrapped here, before the remaining lookups, so the nested binding
      // already exists by the time the constructor is called.
      LayoutMiniPlayerBinding binding_miniPlayer = LayoutMiniPlayerBinding.bind(miniPlayer);

      id = R.id.navFavorites;
      LinearLayout navFavorites = ViewBindings.findChildViewById(rootView, id);
      if (navFavorites == null) {
        break missingId;
      }

      id = R.id.navFavoritesDot;
      View navFavoritesDot = ViewBindings.findChildViewById(rootView, id);
      if (navFavoritesDot == null) {
        break missingId;
      }

      id = R.id.navFavoritesIcon;
      ImageView navFavoritesIcon = ViewBindings.findChildViewById(rootView, id);
      if (navFavoritesIcon == null) {
        break missingId;
      }

      id = R.id.navFavoritesText;
      TextView navFavoritesText = ViewBindings.findChildViewById(rootView, id);
      if (navFavoritesText == null) {
        break missingId;
      }

      id = R.id.navHome;
      LinearLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.navHomeDot;
      View navHomeDot = ViewBindings.findChildViewById(rootView, id);
      if (navHomeDot == null) {
        break missingId;
      }

      id = R.id.navHomeIcon;
      ImageView navHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (navHomeIcon == null) {
        break missingId;
      }

      id = R.id.navHomeText;
      TextView navHomeText = ViewBindings.findChildViewById(rootView, id);
      if (navHomeText == null) {
        break missingId;
      }

      id = R.id.navLocal;
      LinearLayout navLocal = ViewBindings.findChildViewById(rootView, id);
      if (navLocal == null) {
        break missingId;
      }

      id = R.id.navLocalDot;
      View navLocalDot = ViewBindings.findChildViewById(rootView, id);
      if (navLocalDot == null) {
        break missingId;
      }

      id = R.id.navLocalIcon;
      ImageView navLocalIcon = ViewBindings.findChildViewById(rootView, id);
      if (navLocalIcon == null) {
        break missingId;
      }

      id = R.id.navLocalText;
      TextView navLocalText = ViewBindings.findChildViewById(rootView, id);
      if (navLocalText == null) {
        break missingId;
      }

      id = R.id.navMine;
      LinearLayout navMine = ViewBindings.findChildViewById(rootView, id);
      if (navMine == null) {
        break missingId;
      }

      id = R.id.navMineDot;
      View navMineDot = ViewBindings.findChildViewById(rootView, id);
      if (navMineDot == null) {
        break missingId;
      }

      id = R.id.navMineIcon;
      ImageView navMineIcon = ViewBindings.findChildViewById(rootView, id);
      if (navMineIcon == null) {
        break missingId;
      }

      id = R.id.navMineText;
      TextView navMineText = ViewBindings.findChildViewById(rootView, id);
      if (navMineText == null) {
        break missingId;
      }

      id = R.id.tvFabLabel;
      TextView tvFabLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFabLabel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavContainer, fabContainer,
          binding_miniPlayer, navFavorites, navFavoritesDot, navFavoritesIcon, navFavoritesText,
          navHome, navHomeDot, navHomeIcon, navHomeText, navLocal, navLocalDot, navLocalIcon,
          navLocalText, navMine, navMineDot, navMineIcon, navMineText, tvFabLabel, viewPager);
    }
    // Reached only by a break; the numeric id is turned into its resource name so that the thrown
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
