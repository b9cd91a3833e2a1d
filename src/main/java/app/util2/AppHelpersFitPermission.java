/*
 * Decides whether the Google Fit permission prompt should come up after a height or weight entry,
 * and opens the consent dialog that asks for it. needsFitPermission converts the last entered
 * value, checks the signed-in account's requested scopes against those implied by the height,
 * weight and activity-segment options, then consults the fit_permission_sp preferences.
 * requestFitPermission hands a ConsentDialog to DialogLauncher.
 */
package app.util2;

// Google Fit permission members that were in AppHelpers (callers: MyWeightRecordActivity and the Me tab's height and
// weight pickers). They wait on Google Fit / Sign-In stand-ins and on the app's missing Fit-permission dialog
// (consent.ConsentDialog, dialogs.DialogLauncher, callback.Action); no start-path, Workouts-tab or player job needs
// them; left out of the build.

import android.app.Activity;
import android.view.ViewGroup;
import androidx.activity.d0_2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;
import java.util.Collections;
import java.util.HashSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import consent.ConsentDialog;
import prompt.DialogLauncher;
import app.weight.HealthPreferences;
import config.ActionConfig;
import com.google.android.gms.fitness.FitnessOptions;
import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;

public final class AppHelpersFitPermission {
    public static boolean needsFitPermission(Activity context, boolean isWeight) {
        float mValue;
        if (isWeight) {
            // With weight unit 0 the stored weight goes through ActionConfig.convertWeight before
            // the comparison at the end; any other unit uses the stored value as is.
            boolean needsWeightConversion = HealthPreferences.getWeightUnit() == 0;
            mValue = needsWeightConversion ? (float) ActionConfig.convertWeight(HealthPreferences.getLastInputWeight()) : HealthPreferences.getLastInputWeight();
        } else {
            boolean needsHeightConversion = ActionConfig.isInchUnit(HealthPreferences.getHeightUnit());
            // Inch heights become centimetres, so 70 in gives 70 × 2.54 = 177.8; other height
            // units pass through unchanged.
            mValue = needsHeightConversion ? (float) (HealthPreferences.getLastInputHeight() * 2.54) : (HealthPreferences.getLastInputHeight());
        }
        // When d0_2.O(context) is false the method returns false without looking at scopes or
        // preferences.
        if (d0_2.O(context)) {
            // Stays false with no signed-in account or when building the scopes throws, so both
            // cases count as a missing permission.
            boolean hasAllScopes = false;
            try {
                Scope[] scopeArray;
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
                FitnessOptions.Builder optionsBuilder = FitnessOptions.builder();
                // Each data type is added with both 0 and 1; the scopes implied by all five
                // entries form the set the account must already hold.
                optionsBuilder.addDataType(DataType.TYPE_HEIGHT, 0);
                optionsBuilder.addDataType(DataType.TYPE_HEIGHT, 1);
                optionsBuilder.addDataType(DataType.TYPE_WEIGHT, 0);
                optionsBuilder.addDataType(DataType.TYPE_WEIGHT, 1);
                optionsBuilder.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, 1);
                scopeArray = new ArrayList<>(optionsBuilder.build().getImpliedScopes()).toArray(new Scope[0]);

                if (account != null) {
                    HashSet requiredScopes = new HashSet();
                    Collections.addAll(requiredScopes, scopeArray);
                    // Sets make order and duplicates irrelevant, and extra scopes on the account
                    // still pass.
                    hasAllScopes = new HashSet(account.getRequestedScopes()).containsAll(requiredScopes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Once fit_permission_user_confirmed is true, the prompt is never wanted again,
            // whatever the scopes.
            if (!hasAllScopes &&
                    !context.getSharedPreferences("fit_permission_sp", Context.MODE_PRIVATE).
                            getBoolean("fit_permission_user_confirmed", false)) {
                if (isWeight) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("fit_permission_sp", Context.MODE_PRIVATE);
                    float weightValue = sharedPreferences.getFloat("fit_permission_weight", -1.0f);
                    // With no saved weight (the default -1) there is no prompt; otherwise it is
                    // wanted only when the saved value differs exactly from the current one, e.g.
                    // saved 70.0 against current 72.5 gives true.
                    if (weightValue < 0) return false;
                    return weightValue != mValue;
                } else {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("fit_permission_sp", Context.MODE_PRIVATE);
                    float heightValue = sharedPreferences.getFloat("fit_permission_height", -1.0f);
                    if (heightValue < 0) return false;
                    return heightValue != mValue;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * onPermissionGranted is only passed to ConsentDialog, which decides when it runs.
     */
    public static void requestFitPermission(Activity activity, ViewGroup fitPermissionView, Function0<Unit> onPermissionGranted) {
        DialogLauncher.show(activity, new ConsentDialog(activity, fitPermissionView, onPermissionGranted));
    }

}
