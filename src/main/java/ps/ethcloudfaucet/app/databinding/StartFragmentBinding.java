package ps.ethcloudfaucet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ps.ethcloudfaucet.app.R;

/**
 * Written by hand in the form of a generated view binding, as MainFragmentBinding is: holds a
 * reference to every view of the start_fragment layout that the app reads, and every field is
 * non-null. An instance only exists once bind has found all of them.
 */
public final class StartFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionStartPage;

  /**
   * This is the same object as rootView and the value getRoot returns. It is exposed under the
   * layout's id for the top view.
   */
  @NonNull
  public final LinearLayout startFragment;

  @NonNull
  public final ImageView startImg;

  private StartFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionStartPage, @NonNull LinearLayout startFragment,
      @NonNull ImageView startImg) {
    this.rootView = rootView;
    this.descriptionStartPage = descriptionStartPage;
    this.startFragment = startFragment;
    this.startImg = startImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.start_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of start_fragment. It is cast to LinearLayout.
   */
  @NonNull
  public static StartFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.description_start_page;
      // A view under description_start_page that is not a TextView throws ClassCastException at
      // this assignment.
      TextView descriptionStartPage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionStartPage == null) {
        break missingId;
      }

      // No lookup here: the top view is taken from rootView itself, so this cast throws
      // ClassCastException for a non-LinearLayout root even when start_img is missing.
      LinearLayout startFragment = (LinearLayout) rootView;

      id = R.id.start_img;
      ImageView startImg = ViewBindings.findChildViewById(rootView, id);
      if (startImg == null) {
        break missingId;
      }

      // The same object is passed twice, as rootView and startFragment.
      return new StartFragmentBinding((LinearLayout) rootView, descriptionStartPage, startFragment,
          startImg);
    }
    // Only description_start_page or start_img can be reported missing; the top view is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
