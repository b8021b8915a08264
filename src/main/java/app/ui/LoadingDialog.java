/*
 * Shows a modal, untitled progress dialog on a transparent window, whose spinner can be swapped
 * for a success or failure icon with a message. Either swap waits half a second on a background
 * task, then dismisses the dialog and resets it to the spinner, so the same object can be shown
 * again. getInstance hands out one shared dialog tied to the context it was built with. The
 * spinner animation starts from onWindowFocusChanged.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * Loading dialog that shows a spinner, then a success or failure icon before dismissing itself
 */
public class LoadingDialog extends Dialog {

    /**
     * Compared by identity in getInstance and cast to Activity in show(), so it must be an
     * Activity.
     */
    Context context;

    TextView messageView;
    ImageView loadingSpinner;
    ImageView successIcon, failureIcon;
    View contentView;
    AnimationDrawable spinnerAnimation;

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Read when showSuccess or showFailure runs; if it is null at that moment, no dismiss callback
     * is hooked up for that round.
     */
    DismissListener dismissListener;

    public LoadingDialog(Context context) {
        super(context, R.style.DialogTheme);
        // requestWindowFeature must run before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.setCanceledOnTouchOutside(false);
        this.context = context;

        contentView = getLayoutInflater().inflate(R.layout.dlg_progress, null);

        messageView = contentView.findViewById(R.id.textview_message);
        successIcon = contentView.findViewById(R.id.imageview_success);
        failureIcon = contentView.findViewById(R.id.imageview_failure);
        loadingSpinner = contentView.findViewById(R.id.imageview_progress_spinner);

        setSpinnerStyle(0);
        setContentView(contentView);
    }

    /**
     * One shared dialog per activity: getInstance builds a new one when given another context, as
     * after a rotation, and show() clears the instance for a finishing activity.
     */
    static LoadingDialog instance;

    public static LoadingDialog getInstance(Context context) {
        // A different Context object gets a fresh dialog, and the old one is dropped from this
        // field.
        if (instance == null || instance.context != context)
            instance = new LoadingDialog(context);
        return instance;
    }

    /**
     * Sleeps 500 ms off the main thread, then on the main thread dismisses and calls showLoading.
     * That way the next show() of this reused dialog starts with the spinner and "Loading ..."
     * rather than the last icon.
     */
    protected void dismissAfterDelay() {
        new AsyncTask<String, Integer, Long>() {
            @Override
            protected Long doInBackground(String... params) {

                SystemClock.sleep(500);
                return null;
            }

            @Override
            protected void onPostExecute(Long result) {
                super.onPostExecute(result);
                dismiss();
                showLoading();
            }
        }.execute();
    }

    public void showFailure(String failureMessage) {
        showFailureIcon();
        // A null message clears the text instead of leaving "Loading ..." or an earlier result
        // showing.
        if (failureMessage != null)
            messageView.setText(failureMessage);
        else
            messageView.setText("");
        if (dismissListener != null) {
            // Each call replaces the previous OnDismissListener; it fires on the dismiss that
            // dismissAfterDelay performs about 500 ms later.
            setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismissListener.onDismiss();
                }

            });
        }
        dismissAfterDelay();
    }

    public void showSuccess(String successMessage) {
        showSuccessIcon();
        if (successMessage != null)
            messageView.setText(successMessage);
        else
            messageView.setText("");
        if (dismissListener != null) {
            setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismissListener.onDismiss();
                }

            });
        }
        dismissAfterDelay();
    }

    protected void showLoading() {
        loadingSpinner.setVisibility(View.VISIBLE);
        failureIcon.setVisibility(View.GONE);
        successIcon.setVisibility(View.GONE);

        messageView.setText("Loading ...");
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Any value other than 1 or 2 falls to the round fade spinner. Every drawable chosen must be
     * an AnimationDrawable, or the cast below fails.
     */
    public void setSpinnerStyle(int style) {
        switch (style) {

            case 0:
            default:
                this.loadingSpinner.setImageResource(R.drawable.prnk_round_spinner_fade);
                break;
            case 1:
                this.loadingSpinner.setImageResource(R.drawable.prnk_gear_spinner);
                break;
            case 2:
                this.loadingSpinner.setImageResource(R.drawable.prnk_round_spinner);
                break;
        }
        spinnerAnimation = (AnimationDrawable) loadingSpinner.getDrawable();
    }

    protected void showFailureIcon() {
        loadingSpinner.setVisibility(View.GONE);
        failureIcon.setVisibility(View.VISIBLE);
    }

    protected void showSuccessIcon() {
        loadingSpinner.setVisibility(View.GONE);
        successIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Posting defers start until the view is attached, since an AnimationDrawable started
        // before its window is attached may not animate. This runs on both gaining and losing
        // focus.
        loadingSpinner.post(new Runnable() {
            @Override
            public void run() {
                spinnerAnimation.start();
            }
        });
    }

    @Override
    public void show() {
        // A finishing activity gets no window, and clearing instance makes the next getInstance
        // build a new dialog.
        if (!((Activity) context).isFinishing()) {
            super.show();
        } else {
            instance = null;
        }
    }
}
