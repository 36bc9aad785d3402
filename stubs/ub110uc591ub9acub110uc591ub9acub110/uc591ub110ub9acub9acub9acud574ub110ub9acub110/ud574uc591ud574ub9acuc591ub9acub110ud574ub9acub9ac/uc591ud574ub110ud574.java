package ub110uc591ub9acub110uc591ub9acub110.uc591ub110ub9acub9acub9acud574ub110ub9acub110.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the obfuscated runtime-permission requester (an RxPermissions-like library that
 * can't be had). {@code new uc591ud574ub110ud574(activity).리해양리널양해(perms...).리양리해널(cb)} asks the
 * activity for all the permissions at once, through a headless fragment, and answers once with
 * a combined result whose {@code 양해널해} is true only if every permission was granted. When all
 * are already granted it answers at once without asking.
 */
public class uc591ud574ub110ud574 {
    private final FragmentActivity activity;

    public uc591ud574ub110ud574(FragmentActivity activity) {
        this.activity = activity;
    }

    public Request 리해양리널양해(String... permissions) {
        return new Request(activity, permissions);
    }

    public interface Callback {
        void onResult(Permission permission);
    }

    /** The combined answer: granted only if all asked permissions were granted. */
    public static class Permission {
        public final boolean 양해널해;

        Permission(boolean granted) {
            양해널해 = granted;
        }
    }

    public static class Request {
        private final FragmentActivity activity;
        private final String[] permissions;

        Request(FragmentActivity activity, String[] permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public void 리양리해널(Callback callback) {
            if (allGranted(activity, permissions)) {
                callback.onResult(new Permission(true));
                return;
            }
            RequestFragment fragment = new RequestFragment();
            Bundle args = new Bundle();
            args.putStringArray("permissions", permissions);
            fragment.setArguments(args);
            fragment.callback = callback;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission-request")
                    .commitAllowingStateLoss();
        }
    }

    static boolean allGranted(FragmentActivity activity, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks once when created, answers and removes itself; a recreated one (no callback) just goes. */
    public static class RequestFragment extends Fragment {
        Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(requireArguments().getStringArray("permissions"), 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            if (callback != null) {
                callback.onResult(new Permission(granted));
            }
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
