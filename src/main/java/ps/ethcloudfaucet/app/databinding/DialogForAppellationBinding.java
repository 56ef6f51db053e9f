package ps.ethcloudfaucet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ps.ethcloudfaucet.app.R;

/**
 * Written by hand in the form of a generated view binding, as MainFragmentBinding is: holds a
 * reference to every view of the dialog_for_appellation layout that the app reads, and every field is
 * non-null. An instance only exists once bind has found all of them.
 */
public final class DialogForAppellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the name, this is a LinearLayout; it is looked up and cast as one.
   */
  @NonNull
  public final LinearLayout button6;

  @NonNull
  public final EditText userAppellation;

  private DialogForAppellationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout button6,
      @NonNull EditText userAppellation) {
    this.rootView = rootView;
    this.button6 = button6;
    this.userAppellation = userAppellation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForAppellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForAppellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when it is not attached here.
    View root = inflater.inflate(R.layout.dialog_for_appellation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of dialog_for_appellation. It is cast to LinearLayout.
   */
  @NonNull
  public static DialogForAppellationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.button6;
      LinearLayout button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.user_appellation;
      // A view of another class under user_appellation fails here with ClassCastException, since
      // the result is cast to EditText on assignment.
      EditText userAppellation = ViewBindings.findChildViewById(rootView, id);
      if (userAppellation == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children were found.
      return new DialogForAppellationBinding((LinearLayout) rootView, button6, userAppellation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
