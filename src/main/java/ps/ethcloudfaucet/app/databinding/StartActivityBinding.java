package ps.ethcloudfaucet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.SignInButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import ps.ethcloudfaucet.app.R;

/**
 * Written by hand in the form of a generated view binding, as MainFragmentBinding is: holds a
 * reference to every view of the start_activity layout that the app reads, and every field is
 * non-null. An instance only exists once bind has found all of them.
 */
public final class StartActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * DotsIndicator and SignInButton are library views; inflating this layout needs their classes at
   * runtime.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final ViewPager2 viewpager;

  private StartActivityBinding(@NonNull LinearLayout rootView, @NonNull DotsIndicator dotsIndicator,
      @NonNull SignInButton signInButton, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.signInButton = signInButton;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching is done separately below.
    View root = inflater.inflate(R.layout.start_activity, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of start_activity. It is cast to LinearLayout.
   */
  @NonNull
  public static StartActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      // Cast to SignInButton on assignment; a different view class under sign_in_button throws
      // ClassCastException.
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all three lookups, so a missing child is reported before
      // a wrong root type.
      return new StartActivityBinding((LinearLayout) rootView, dotsIndicator, signInButton,
          viewpager);
    }
    // id names the first missing view in the order dots_indicator, sign_in_button, viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
