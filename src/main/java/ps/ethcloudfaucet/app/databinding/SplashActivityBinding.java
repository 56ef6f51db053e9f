package ps.ethcloudfaucet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ps.ethcloudfaucet.app.R;

/**
 * Written by hand in the form of a generated view binding, as MainFragmentBinding is: holds a
 * reference to every view of the splash_activity layout that the app reads, and every field is
 * non-null. An instance only exists once bind has found all of them.
 */
public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * pb1, pb2 and pb3 are all ImageView and are found in that order; the first missing one is the
   * one reported.
   */
  @NonNull
  public final ImageView pb1;

  @NonNull
  public final ImageView pb2;

  @NonNull
  public final ImageView pb3;

  private SplashActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView pb1,
      @NonNull ImageView pb2, @NonNull ImageView pb3) {
    this.rootView = rootView;
    this.pb1 = pb1;
    this.pb2 = pb2;
    this.pb3 = pb3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException for a true attachToParent with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of splash_activity. It is cast to LinearLayout.
   */
  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.pb1;
      ImageView pb1 = ViewBindings.findChildViewById(rootView, id);
      if (pb1 == null) {
        break missingId;
      }

      id = R.id.pb2;
      ImageView pb2 = ViewBindings.findChildViewById(rootView, id);
      if (pb2 == null) {
        break missingId;
      }

      id = R.id.pb3;
      ImageView pb3 = ViewBindings.findChildViewById(rootView, id);
      if (pb3 == null) {
        break missingId;
      }

      // A root of another class than LinearLayout throws ClassCastException here, after all three
      // lookups.
      return new SplashActivityBinding((LinearLayout) rootView, pb1, pb2, pb3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
