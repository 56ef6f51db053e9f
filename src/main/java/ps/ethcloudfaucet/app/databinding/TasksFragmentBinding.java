package ps.ethcloudfaucet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ps.ethcloudfaucet.app.R;

/**
 * Written by hand in the form of a generated view binding, as MainFragmentBinding is: holds a
 * reference to every view of the tasks_fragment layout that the app reads, and every field is
 * non-null. An instance only exists once bind has found all of them.
 */
public final class TasksFragmentBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final RecyclerView tasksRv;

  private TasksFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull RecyclerView tasksRv) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.tasksRv = tasksRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; attachment is handled below.
    View root = inflater.inflate(R.layout.tasks_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of tasks_fragment. It is cast to ConstraintLayout.
   */
  @NonNull
  public static TasksFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.tasks_rv;
      // Cast to RecyclerView on assignment; another view class under tasks_rv throws
      // ClassCastException.
      RecyclerView tasksRv = ViewBindings.findChildViewById(rootView, id);
      if (tasksRv == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a missing child is reported before a wrong root
      // type.
      return new TasksFragmentBinding((ConstraintLayout) rootView, adContainer, tasksRv);
    }
    // id names the first missing view: ad_container is checked before tasks_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
