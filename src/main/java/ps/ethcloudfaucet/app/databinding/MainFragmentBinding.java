/*
 * Collects typed references to the views of the main_fragment layout so callers can reach them
 * without repeated lookups. A caller gets an instance from either inflate overload, which inflates
 * R.layout.main_fragment and passes the root to bind, or by calling bind directly on a root it has
 * already inflated. bind looks up each required child id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find. Otherwise it passes every view to the
 * private constructor. Afterwards every public field is final and non-null, and getRoot returns
 * the same ConstraintLayout that is also exposed as main.
 */
package ps.ethcloudfaucet.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ps.ethcloudfaucet.app.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and set once, in the private constructor that only bind calls. Holding an instance keeps the
 * whole bound view tree reachable, so it should not outlive the views it refers to.
 */
public final class MainFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object as the public field main,
   * because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled from the id with the matching snake_case name, here
   * R.id.ad_container, found under the root by bind.
   */
  @NonNull
  public final LinearLayout adContainer;

  /**
   * The layout must declare a LottieAnimationView, or a subclass of it, for R.id.animationView.
   * The typed local in bind casts the looked-up view, so any other class fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView backgroundAd;

  @NonNull
  public final ProgressBar bitlabsPb;

  @NonNull
  public final ImageView btnCopy;

  /**
   * Typed as TextView even though the name starts with btn, so only TextView methods are available
   * on it without a cast.
   */
  @NonNull
  public final TextView btnEnterRef;

  @NonNull
  public final ImageView btnHistoryInfo;

  @NonNull
  public final ImageView btnInfoCon5;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnShare;

  /**
   * Declared as ConstraintLayout. If the view with btn_take_off changes class in the layout, this
   * field, the constructor parameter and the local in bind must change together, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnTakeOff;

  @NonNull
  public final ConstraintLayout container1;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final ConstraintLayout container3;

  @NonNull
  public final ConstraintLayout container4;

  @NonNull
  public final ConstraintLayout container5;

  @NonNull
  public final ConstraintLayout container6;

  /**
   * The Guideline fields are ConstraintLayout positioning helpers. They are bound like visible
   * views, so removing any of these ids from the layout makes bind throw even though no code here
   * reads them.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guidelineArrowH1;

  @NonNull
  public final Guideline guidelineArrowH2;

  @NonNull
  public final Guideline guidelineArrowV;

  @NonNull
  public final Guideline guidelineCon3H;

  @NonNull
  public final Guideline guidelineCon4H;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final ImageView img1Con3;

  @NonNull
  public final ImageView img1Con4;

  @NonNull
  public final ImageView img2Con3;

  @NonNull
  public final ImageView img2Con4;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgCon2;

  @NonNull
  public final ImageView imgCon5;

  @NonNull
  public final ImageView imgCon6;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so main and getRoot
   * always return the same instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar offertoroPb;

  @NonNull
  public final ImageView pb1;

  @NonNull
  public final ImageView pb2;

  @NonNull
  public final ProgressBar pollfishPb;

  /**
   * One of four ProgressBar fields; each is found by its own id, so they can be shown or hidden
   * independently.
   */
  @NonNull
  public final ProgressBar progressBarAd;

  @NonNull
  public final TextView referralsCountTv;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title1Con3;

  @NonNull
  public final TextView title1Con4;

  @NonNull
  public final TextView title2Con3;

  @NonNull
  public final TextView title2Con4;

  @NonNull
  public final TextView titleCon1;

  @NonNull
  public final TextView titleCon2;

  @NonNull
  public final TextView titleCon5;

  @NonNull
  public final TextView titleCon6;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final ConstraintLayout transactionEntity;

  @NonNull
  public final LinearLayout transactionInfo;

  @NonNull
  public final TextView transactionMessage;

  @NonNull
  public final TextView tvCon6;

  /**
   * The only EditText in the binding; every other text field is a plain TextView.
   */
  @NonNull
  public final EditText userRefEt;

  @NonNull
  public final TextView userRefId;

  @NonNull
  public final TextView valueTransaction;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   * Many parameters share a type, such as ImageView or TextView. Swapping two of them here or in
   * the call in bind would still compile but would bind the wrong views.
   */
  private MainFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull LottieAnimationView animationView, @NonNull ImageView backgroundAd,
      @NonNull ProgressBar bitlabsPb, @NonNull ImageView btnCopy, @NonNull TextView btnEnterRef,
      @NonNull ImageView btnHistoryInfo, @NonNull ImageView btnInfoCon5, @NonNull ImageView btnPlay,
      @NonNull ImageView btnShare, @NonNull ConstraintLayout btnTakeOff,
      @NonNull ConstraintLayout container1, @NonNull ConstraintLayout container2,
      @NonNull ConstraintLayout container3, @NonNull ConstraintLayout container4,
      @NonNull ConstraintLayout container5, @NonNull ConstraintLayout container6,
      @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guidelineArrowH1,
      @NonNull Guideline guidelineArrowH2, @NonNull Guideline guidelineArrowV,
      @NonNull Guideline guidelineCon3H, @NonNull Guideline guidelineCon4H,
      @NonNull ImageView iconStatus, @NonNull ImageView img1Con3, @NonNull ImageView img1Con4,
      @NonNull ImageView img2Con3, @NonNull ImageView img2Con4, @NonNull ImageView imgArrow,
      @NonNull ImageView imgCon2, @NonNull ImageView imgCon5, @NonNull ImageView imgCon6,
      @NonNull ConstraintLayout main, @NonNull ProgressBar offertoroPb, @NonNull ImageView pb1,
      @NonNull ImageView pb2, @NonNull ProgressBar pollfishPb, @NonNull ProgressBar progressBarAd,
      @NonNull TextView referralsCountTv, @NonNull TextView statusDescription, @NonNull TextView timer,
      @NonNull TextView title1Con3, @NonNull TextView title1Con4, @NonNull TextView title2Con3,
      @NonNull TextView title2Con4, @NonNull TextView titleCon1, @NonNull TextView titleCon2,
      @NonNull TextView titleCon5, @NonNull TextView titleCon6, @NonNull TextView transactionDate,
      @NonNull ConstraintLayout transactionEntity, @NonNull LinearLayout transactionInfo,
      @NonNull TextView transactionMessage, @NonNull TextView tvCon6, @NonNull EditText userRefEt,
      @NonNull TextView userRefId, @NonNull TextView valueTransaction) {
    // Each assignment only stores its argument. No view is modified, and assignment order has no
    // effect.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.animationView = animationView;
    this.backgroundAd = backgroundAd;
    this.bitlabsPb = bitlabsPb;
    this.btnCopy = btnCopy;
    this.btnEnterRef = btnEnterRef;
    this.btnHistoryInfo = btnHistoryInfo;
    this.btnInfoCon5 = btnInfoCon5;
    this.btnPlay = btnPlay;
    this.btnShare = btnShare;
    this.btnTakeOff = btnTakeOff;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container5 = container5;
    this.container6 = container6;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guidelineArrowH1 = guidelineArrowH1;
    this.guidelineArrowH2 = guidelineArrowH2;
    this.guidelineArrowV = guidelineArrowV;
    this.guidelineCon3H = guidelineCon3H;
    this.guidelineCon4H = guidelineCon4H;
    this.iconStatus = iconStatus;
    this.img1Con3 = img1Con3;
    this.img1Con4 = img1Con4;
    this.img2Con3 = img2Con3;
    this.img2Con4 = img2Con4;
    this.imgArrow = imgArrow;
    this.imgCon2 = imgCon2;
    this.imgCon5 = imgCon5;
    this.imgCon6 = imgCon6;
    this.main = main;
    this.offertoroPb = offertoroPb;
    this.pb1 = pb1;
    this.pb2 = pb2;
    this.pollfishPb = pollfishPb;
    this.progressBarAd = progressBarAd;
    this.referralsCountTv = referralsCountTv;
    this.statusDescription = statusDescription;
    this.timer = timer;
    this.title1Con3 = title1Con3;
    this.title1Con4 = title1Con4;
    this.title2Con3 = title2Con3;
    this.title2Con4 = title2Con4;
    this.titleCon1 = titleCon1;
    this.titleCon2 = titleCon2;
    this.titleCon5 = titleCon5;
    this.titleCon6 = titleCon6;
    this.transactionDate = transactionDate;
    this.transactionEntity = transactionEntity;
    this.transactionInfo = transactionInfo;
    this.transactionMessage = transactionMessage;
    this.tvCon6 = tvCon6;
    this.userRefEt = userRefEt;
    this.userRefId = userRefId;
    this.valueTransaction = valueTransaction;
  }

  /**
   * Returns the stored root without any lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the returned root has no parent and no
   * layout params from a container.
   */
  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException from parent.addView
   * after inflation has already happened.
   */
  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. When parent is non-null, it still supplies layout
    // params, and the root itself is returned rather than the parent.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    // Attaching is done here, separately, so that bind below always receives the inflated root and
    // never the parent it was added to.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. The root must be a ConstraintLayout, since it is cast for
   * both rootView and main.
   */
  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A labeled block lets every failed lookup jump past the constructor call to the shared error
    // path with id still set. Finishing the block normally is impossible because it ends in a
    // return.
    missingId: {
      // id is assigned before each lookup so that, after a break, it holds exactly the id that was
      // not found. Lookups run in this fixed order, so only the first missing id is reported even
      // if several are absent.
      id = R.id.ad_container;
      // findChildViewById is generic, and the assignment to a LinearLayout casts the result. A
      // view of another class under this id throws ClassCastException instead of breaking out.
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.background_ad;
      ImageView backgroundAd = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAd == null) {
        break missingId;
      }

      id = R.id.bitlabs_pb;
      ProgressBar bitlabsPb = ViewBindings.findChildViewById(rootView, id);
      if (bitlabsPb == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_enter_ref;
      TextView btnEnterRef = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterRef == null) {
        break missingId;
      }

      id = R.id.btn_history_info;
      ImageView btnHistoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryInfo == null) {
        break missingId;
      }

      id = R.id.btn_info_con5;
      ImageView btnInfoCon5 = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoCon5 == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_take_off;
      ConstraintLayout btnTakeOff = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeOff == null) {
        break missingId;
      }

      id = R.id.container1;
      ConstraintLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container3;
      ConstraintLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.container4;
      ConstraintLayout container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = R.id.container5;
      ConstraintLayout container5 = ViewBindings.findChildViewById(rootView, id);
      if (container5 == null) {
        break missingId;
      }

      id = R.id.container6;
      ConstraintLayout container6 = ViewBindings.findChildViewById(rootView, id);
      if (container6 == null) {
        break missingId;
      }

      // The Guideline lookups follow the same pattern. For example, if guideline2 were absent, id
      // would hold R.id.guideline2 when the break happens, and guideline3 onward would never be
      // searched.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guidelineArrowH1;
      Guideline guidelineArrowH1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineArrowH1 == null) {
        break missingId;
      }

      id = R.id.guidelineArrowH2;
      Guideline guidelineArrowH2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineArrowH2 == null) {
        break missingId;
      }

      id = R.id.guidelineArrowV;
      Guideline guidelineArrowV = ViewBindings.findChildViewById(rootView, id);
      if (guidelineArrowV == null) {
        break missingId;
      }

      id = R.id.guidelineCon3H;
      Guideline guidelineCon3H = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCon3H == null) {
        break missingId;
      }

      id = R.id.guidelineCon4H;
      Guideline guidelineCon4H = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCon4H == null) {
        break missingId;
      }

      id = R.id.icon_status;
      ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.img1_con3;
      ImageView img1Con3 = ViewBindings.findChildViewById(rootView, id);
      if (img1Con3 == null) {
        break missingId;
      }

      id = R.id.img1_con4;
      ImageView img1Con4 = ViewBindings.findChildViewById(rootView, id);
      if (img1Con4 == null) {
        break missingId;
      }

      id = R.id.img2_con3;
      ImageView img2Con3 = ViewBindings.findChildViewById(rootView, id);
      if (img2Con3 == null) {
        break missingId;
      }

      id = R.id.img2_con4;
      ImageView img2Con4 = ViewBindings.findChildViewById(rootView, id);
      if (img2Con4 == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_con2;
      ImageView imgCon2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCon2 == null) {
        break missingId;
      }

      id = R.id.img_con5;
      ImageView imgCon5 = ViewBindings.findChildViewById(rootView, id);
      if (imgCon5 == null) {
        break missingId;
      }

      id = R.id.img_con6;
      ImageView imgCon6 = ViewBindings.findChildViewById(rootView, id);
      if (imgCon6 == null) {
        break missingId;
      }

      // The root cast happens only after every preceding lookup has succeeded. A root of another
      // class therefore reports a missing earlier view if one exists, and otherwise throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Lookups resume after main, so ids from offertoro_pb onward are checked only once the root
      // cast has passed.
      id = R.id.offertoro_pb;
      ProgressBar offertoroPb = ViewBindings.findChildViewById(rootView, id);
      if (offertoroPb == null) {
        break missingId;
      }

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

      id = R.id.pollfish_pb;
      ProgressBar pollfishPb = ViewBindings.findChildViewById(rootView, id);
      if (pollfishPb == null) {
        break missingId;
      }

      id = R.id.progress_bar_ad;
      ProgressBar progressBarAd = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAd == null) {
        break missingId;
      }

      id = R.id.referrals_count_tv;
      TextView referralsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (referralsCountTv == null) {
        break missingId;
      }

      id = R.id.status_description;
      TextView statusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title1_con3;
      TextView title1Con3 = ViewBindings.findChildViewById(rootView, id);
      if (title1Con3 == null) {
        break missingId;
      }

      id = R.id.title1_con4;
      TextView title1Con4 = ViewBindings.findChildViewById(rootView, id);
      if (title1Con4 == null) {
        break missingId;
      }

      id = R.id.title2_con3;
      TextView title2Con3 = ViewBindings.findChildViewById(rootView, id);
      if (title2Con3 == null) {
        break missingId;
      }

      id = R.id.title2_con4;
      TextView title2Con4 = ViewBindings.findChildViewById(rootView, id);
      if (title2Con4 == null) {
        break missingId;
      }

      id = R.id.title_con1;
      TextView titleCon1 = ViewBindings.findChildViewById(rootView, id);
      if (titleCon1 == null) {
        break missingId;
      }

      id = R.id.title_con2;
      TextView titleCon2 = ViewBindings.findChildViewById(rootView, id);
      if (titleCon2 == null) {
        break missingId;
      }

      id = R.id.title_con5;
      TextView titleCon5 = ViewBindings.findChildViewById(rootView, id);
      if (titleCon5 == null) {
        break missingId;
      }

      id = R.id.title_con6;
      TextView titleCon6 = ViewBindings.findChildViewById(rootView, id);
      if (titleCon6 == null) {
        break missingId;
      }

      id = R.id.transaction_date;
      TextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = R.id.transaction_entity;
      ConstraintLayout transactionEntity = ViewBindings.findChildViewById(rootView, id);
      if (transactionEntity == null) {
        break missingId;
      }

      id = R.id.transaction_info;
      LinearLayout transactionInfo = ViewBindings.findChildViewById(rootView, id);
      if (transactionInfo == null) {
        break missingId;
      }

      id = R.id.transaction_message;
      TextView transactionMessage = ViewBindings.findChildViewById(rootView, id);
      if (transactionMessage == null) {
        break missingId;
      }

      id = R.id.tv_con6;
      TextView tvCon6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCon6 == null) {
        break missingId;
      }

      // The typed local makes the layout's view for user_ref_et an EditText or a subclass; a plain
      // TextView there throws ClassCastException.
      id = R.id.user_ref_et;
      EditText userRefEt = ViewBindings.findChildViewById(rootView, id);
      if (userRefEt == null) {
        break missingId;
      }

      id = R.id.user_ref_id;
      TextView userRefId = ViewBindings.findChildViewById(rootView, id);
      if (userRefId == null) {
        break missingId;
      }

      // Last lookup. Reaching the next statement means all required ids were found and every local
      // below is non-null.
      id = R.id.value_transaction;
      TextView valueTransaction = ViewBindings.findChildViewById(rootView, id);
      if (valueTransaction == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument and always succeeds, because the cast
      // into main already passed. Argument order must match the constructor's parameter order
      // exactly.
      return new MainFragmentBinding((ConstraintLayout) rootView, adContainer, animationView,
          backgroundAd, bitlabsPb, btnCopy, btnEnterRef, btnHistoryInfo, btnInfoCon5, btnPlay,
          btnShare, btnTakeOff, container1, container2, container3, container4, container5,
          container6, guideline, guideline1, guideline2, guideline3, guidelineArrowH1,
          guidelineArrowH2, guidelineArrowV, guidelineCon3H, guidelineCon4H, iconStatus, img1Con3,
          img1Con4, img2Con3, img2Con4, imgArrow, imgCon2, imgCon5, imgCon6, main, offertoroPb, pb1,
          pb2, pollfishPb, progressBarAd, referralsCountTv, statusDescription, timer, title1Con3,
          title1Con4, title2Con3, title2Con4, titleCon1, titleCon2, titleCon5, titleCon6,
          transactionDate, transactionEntity, transactionInfo, transactionMessage, tvCon6,
          userRefEt, userRefId, valueTransaction);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing transaction_date yields a message ending in
    // :id/transaction_date rather than an unreadable integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that wants to handle a layout mismatch must
    // catch that type, or RuntimeException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
