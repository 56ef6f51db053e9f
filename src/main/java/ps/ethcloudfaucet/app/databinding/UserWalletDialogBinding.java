package ps.ethcloudfaucet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ps.ethcloudfaucet.app.R;

/**
 * Written by hand in the form of a generated view binding, as MainFragmentBinding is: holds a
 * reference to every view of the user_wallet_dialog layout that the app reads, and every field is
 * non-null. An instance only exists once bind has found all of them.
 */
public final class UserWalletDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_cancel and btn_ok are bound as Button here but as LinearLayout in StartDialogBinding; each
   * layout must use the class its binding casts to.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextInputLayout outlinedTextField;

  /**
   * Found separately from outlinedTextField, so both must carry their own ids in the layout.
   */
  @NonNull
  public final TextInputEditText outlinedTextInputEditText;

  private UserWalletDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull TextInputLayout outlinedTextField,
      @NonNull TextInputEditText outlinedTextInputEditText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.outlinedTextField = outlinedTextField;
    this.outlinedTextInputEditText = outlinedTextInputEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWalletDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserWalletDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the add below follows attachToParent.
    View root = inflater.inflate(R.layout.user_wallet_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of user_wallet_dialog. It is cast to LinearLayout.
   */
  @NonNull
  public static UserWalletDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.outlined_text_field;
      TextInputLayout outlinedTextField = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextField == null) {
        break missingId;
      }

      id = R.id.outlined_text_input_edit_text;
      // Cast to TextInputEditText on assignment; a plain EditText under this id throws
      // ClassCastException.
      TextInputEditText outlinedTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextInputEditText == null) {
        break missingId;
      }

      // The root cast comes after all four lookups.
      return new UserWalletDialogBinding((LinearLayout) rootView, btnCancel, btnOk,
          outlinedTextField, outlinedTextInputEditText);
    }
    // id is the first missing view in the order btn_cancel, btn_ok, outlined_text_field,
    // outlined_text_input_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
