package ps.ethcloudfaucet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ps.ethcloudfaucet.app.R;

/**
 * Written by hand in the form of a generated view binding, as MainFragmentBinding is: holds a
 * reference to every view of the item_task layout that the app reads, and every field is
 * non-null. An instance only exists once bind has found all of them.
 */
public final class ItemTaskBinding implements ViewBinding {
  /**
   * Unlike most of these bindings, the root is a CardView, and getRoot returns it as one.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Despite the name, this is a TextView.
   */
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView taskBonus;

  @NonNull
  public final TextView taskDescription;

  @NonNull
  public final TextView taskTitle;

  private ItemTaskBinding(@NonNull CardView rootView, @NonNull TextView btnShare,
      @NonNull TextView taskBonus, @NonNull TextView taskDescription, @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.taskBonus = taskBonus;
    this.taskDescription = taskDescription;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so it gets that parent's layout params and is
    // attached only when attachToParent asks.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of item_task. It is cast to CardView.
   */
  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_share;
      // Each lookup casts to TextView on assignment; a view of another class throws
      // ClassCastException.
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.task_bonus;
      TextView taskBonus = ViewBindings.findChildViewById(rootView, id);
      if (taskBonus == null) {
        break missingId;
      }

      id = R.id.task_description;
      TextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      return new ItemTaskBinding((CardView) rootView, btnShare, taskBonus, taskDescription,
          taskTitle);
    }
    // id names the first view that was not found, checked in the order btn_share, task_bonus,
    // task_description, task_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
