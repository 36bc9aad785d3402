/*
 * Builds a dialog window from subclass hooks and animates its opening and closing. In onCreate,
 * getBody wins over the layout resource. A header or footer wraps the content in a vertical
 * column, and after the setup hooks the window is sized to a share of the screen width. onStart
 * plays the enter animator on the decor view. dismiss plays the exit animator and closes only when
 * it ends, or closes at once when there is no animator or the dialog isn't showing. The
 * constructor keeps the context in mContext and, when it is an Activity, sets it as owner.
 */
package app.dialog.popup.sheet.compress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Dialog base of the app's dialogs. Subclasses name their hooks in several ways (getLayoutId or
 * getLayoutRes, setupViews, initView or initViews, the animator pairs); each pair defaults to the
 * other, so whichever one a subclass overrides is used. The content is set, then the setup hooks run
 * once the views exist, then dim, width and gravity are applied.
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, since Android refuses window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only a subclass overriding getTitle sets a title; the default null skips setTitle.
        CharSequence title = getTitle();
        if (title != null) {
            setTitle(title);
        }
        View body = getBody();
        // Without a getBody override, the layout resource is inflated, so a subclass must override
        // one of them or inflate receives id 0.
        View content = body != null ? body : LayoutInflater.from(getContext()).inflate(getLayoutRes(), null);
        View header = getHeaderView();
        View footer = getFooterView();
        // Header and footer, when present, go above and below the content in a new vertical
        // column; otherwise the content is set as is.
        if (header != null || footer != null) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            if (header != null) column.addView(header);
            column.addView(content);
            if (footer != null) column.addView(footer);
            content = column;
        }
        setContentView(content);
        // The setup hooks run in this order after setContentView, so findViewById already finds
        // the views; each defaults to doing nothing.
        setupViews();
        initView();
        initViews();
        Window window = getWindow();
        if (window != null) {
            // The transparent background leaves only the layout visible, and FLAG_DIM_BEHIND with
            // getDimAmount, 0.5 by default, darkens what is behind.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(getDimAmount());
            // Width is a share of the screen width, e.g. 1080 px at ratio 0.85 gives 918 after
            // truncation; height wraps the content.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * getWidthRatio());
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(getGravity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnimatorSet enter = getEnterAnim();
        // onStart runs on every show, so a dialog shown again plays its enter animator again.
        if (enter != null && getWindow() != null) {
            enter.setTarget(getWindow().getDecorView());
            enter.start();
        }
    }

    @Override
    public void dismiss() {
        // A dialog that is not showing closes at once without asking for an exit animator.
        AnimatorSet exit = isShowing() ? getExitAnim() : null;
        if (exit == null || getWindow() == null) {
            super.dismiss();
            return;
        }
        exit.setTarget(getWindow().getDecorView());
        // The listener calls Dialog's own dismiss, not this override, so the exit animation is not
        // started a second time.
        exit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BaseDialog.super.dismiss();
            }
        });
        exit.start();
    }

    public int getLayoutId() {
        return 0;
    }

    /**
     * Defaults to getLayoutId, so a subclass may override either name; 0 means no layout was
     * given.
     */
    public int getLayoutRes() {
        return getLayoutId();
    }

    public void setupViews() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public CharSequence getTitle() {
        return null;
    }

    public View getBody() {
        return null;
    }

    public View getHeaderView() {
        return null;
    }

    public View getFooterView() {
        return null;
    }

    /**
     * Share of the screen width used for the window in onCreate; the bottom dialog subclass uses
     * 1.
     */
    public float getWidthRatio() {
        return 0.85f;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    /**
     * Window gravity applied in onCreate, centered unless overridden.
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public AnimatorSet createEnterAnimator() {
        return null;
    }

    public AnimatorSet getEnterAnimator() {
        return createEnterAnimator();
    }

    public AnimatorSet createShowAnimator() {
        return getEnterAnimator();
    }

    /**
     * Enter chain: getEnterAnim asks createShowAnimator, which asks getEnterAnimator, which asks
     * createEnterAnimator; the highest overridden link decides, and null means no animation.
     */
    public AnimatorSet getEnterAnim() {
        return createShowAnimator();
    }

    public AnimatorSet createExitAnimator() {
        return null;
    }

    public AnimatorSet getExitAnimator() {
        return createExitAnimator();
    }

    public AnimatorSet createDismissAnimator() {
        return getExitAnimator();
    }

    /**
     * The exit chain mirrors the enter chain: getExitAnim, createDismissAnimator, getExitAnimator,
     * then createExitAnimator.
     */
    public AnimatorSet getExitAnim() {
        return createDismissAnimator();
    }

    /**
     * All three return the constructor's context, which may not be an Activity.
     */
    public Context getHostContext() {
        return mContext;
    }

    public Context getOwnerContext() {
        return mContext;
    }

    public Context getActivityContext() {
        return mContext;
    }

    /**
     * Null unless the constructor's context was an Activity or an owner was set elsewhere.
     */
    public Activity ownerActivity() {
        return getOwnerActivity();
    }
}
