// Stand-in for EasyPermissions 0.x (pub.devrel): AppSettingsDialog, an AlertDialog that sends the
// user to this app's system settings page.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.app.AlertDialog;

public class AppSettingsDialog {
    private final Activity mActivity;
    private final String mRationale, mTitle, mPositive, mNegative;
    private final DialogInterface.OnClickListener mNegativeListener;

    private AppSettingsDialog(Builder b) {
        mActivity = b.activity;
        mRationale = b.rationale;
        mTitle = b.title;
        mPositive = b.positive;
        mNegative = b.negative;
        mNegativeListener = b.negativeListener;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setCancelable(false)
                .setTitle(mTitle)
                .setMessage(mRationale)
                .setPositiveButton(mPositive == null ? mActivity.getString(android.R.string.ok) : mPositive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                        // This uses plain startActivity, so no result comes back to the activity,
                        // unlike the library, which opens the settings page for a result so that
                        // onActivityResult fires on return.
                        mActivity.startActivity(intent);
                    }
                })
                .setNegativeButton(mNegative == null ? mActivity.getString(android.R.string.cancel) : mNegative, mNegativeListener)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        private final String rationale;
        private String title, positive, negative;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Activity activity, String rationale) {
            this.activity = activity;
            this.rationale = rationale;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            positive = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
