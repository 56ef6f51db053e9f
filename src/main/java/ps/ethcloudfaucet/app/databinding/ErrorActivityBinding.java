package ps.ethcloudfaucet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ps.ethcloudfaucet.app.R;

/**
 * Written by hand in the form of a generated view binding, as MainFragmentBinding is: holds a
 * reference to every view of the error_activity layout that the app reads, and every field is
 * non-null. An instance only exists once bind has found all of them.
 */
public final class ErrorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final TextView errorMessage;

  private ErrorActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnReload,
      @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes have nothing to produce layout params from
    // and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching is done below.
    View root = inflater.inflate(R.layout.error_activity, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of error_activity. It is cast to LinearLayout.
   */
  @NonNull
  public static ErrorActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_reload;
      // The result is cast to Button on assignment, so a different view class under btn_reload
      // throws ClassCastException.
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      return new ErrorActivityBinding((LinearLayout) rootView, btnReload, errorMessage);
    }
    // After a break, id is the first missing one in check order: btn_reload, then error_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
