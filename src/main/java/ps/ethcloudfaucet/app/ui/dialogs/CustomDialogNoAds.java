/*
 * Shows a dimmed modal dialog and reports which button was pressed through DialogListener.
 * showDialog picks one of two layouts, wires both buttons and shows the dialog if the activity is
 * still alive. The dialog is held in a static field, so isShowing reflects the latest dialog
 * created by any instance.
 */
package ps.ethcloudfaucet.app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import ps.ethcloudfaucet.app.R;

public class CustomDialogNoAds{
    private static Dialog dialog;
    DialogListener listener;

    public void showDialog(Activity activity, int hours, boolean noAds) {

        dialog = new Dialog(activity,R.style.NewDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dims the activity behind the dialog to 92 percent.
        lp.dimAmount = 0.92f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setAttributes(lp);
        if (noAds) dialog.setContentView(R.layout.dialog_no_ads);
        else dialog.setContentView(R.layout.dialog_appelation);
        // Both layouts must contain button6 and button3, since they are looked up after either
        // layout is set.
        LinearLayout buttonOk = dialog.findViewById(R.id.button6);
        LinearLayout buttonGoHome = dialog.findViewById(R.id.button3);

        // This button always reports onCompleted0, whatever hours is.
        buttonGoHome.setOnClickListener(v -> {
            if (listener != null) listener.onCompleted0();
            dialog.dismiss();
        });

        buttonOk.setOnClickListener(v -> {
            // hours picks the callback: 0, 6 and 24 map to onCompleted0, onCompleted6 and
            // onCompleted24; any other value makes this button do nothing and leaves the dialog
            // open.
            if (hours == 0) {
                if (listener != null) listener.onCompleted0();
                dialog.dismiss();
            }
            if (hours == 6) {
                if (listener != null) listener.onCompleted6();
                dialog.dismiss();
            }
            if (hours == 24) {
                if (listener != null) listener.onCompleted24();
                dialog.dismiss();
            }
        });
        // A touch outside dismisses the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);

        // The dialog is not shown on a finishing activity, so no window is attached to an activity
        // that is going away.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onCompleted0();
        void onCompleted6();
        void onCompleted24();
    }

    public boolean isShowing(){
        if(dialog == null){
            return false;
        }else {
            return dialog.isShowing();
        }
    }
}
