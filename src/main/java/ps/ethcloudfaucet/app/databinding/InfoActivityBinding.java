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
 * reference to every view of the info_activity layout that the app reads, and every field is
 * non-null. An instance only exists once bind has found all of them.
 */
public final class InfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView textInfo;

  private InfoActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached and given no parent, so the caller adds getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split out below so the inflater never attaches; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.info_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; null here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of info_activity. It is cast to LinearLayout.
   */
  @NonNull
  public static InfoActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_next;
      // A view under btn_next that is not a Button throws ClassCastException at this assignment.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeeded.
      return new InfoActivityBinding((LinearLayout) rootView, btnNext, textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
