package d9;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Stand-in for the Play in-app update service, under the name the code uses. It answers "no
 * update": a() gives a task that hands its success listener (d) the "no update" info at once and
 * never fails (b). b(info, type, activity, requestCode) would start an update flow; with no update
 * there is none to start.
 */
public class b_2 {
    b_2() {
    }

    public Task a() {
        return new Task();
    }

    public void b(a_2 info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
    }

    public static class Task {
        private Task() {
        }

        public Task d(OnSuccess listener) {
            listener.onSuccess(new a_2());
            return this;
        }

        public Task b(OnFailure listener) {
            return this;
        }
    }

    public interface OnSuccess {
        void onSuccess(a_2 info);
    }

    public interface OnFailure {
        void onFailure(Exception e);
    }
}
