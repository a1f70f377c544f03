/*
 * Shows a loading screen while a new session starts from tokens and a preferences name held in
 * static fields, then moves on to the post-login screen or to an error dialog.
 * Companion.startLogin must run first: it fills the static tokens and preferences, starts this
 * activity without animation and finishes the caller. onCreate sends the user back to the login
 * selector when tokens is null. Otherwise startSession hands both values to SessionState, whose
 * progress callback either updates the loading text or, on -1, forwards the selected organization,
 * child organization, provider and view option to PostLoginActivity. The failure callback shows a
 * dialog that ends the activity and clears the session.
 */
package com.lornevan.fmhprovider.activities.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.activities.IntentKeys;
import com.lornevan.fmhprovider.activities.base.BaseActivity;
import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity;
import com.lornevan.fmhprovider.data.models.internal.Tokens;
import com.lornevan.fmhprovider.data.models.organizations.Organization;
import com.lornevan.fmhprovider.data.services.SessionState;
import com.lornevan.fmhprovider.databinding.ViewLoginTransitionBinding;

import kotlin.Unit;

public final class LoginTransitionActivity extends BaseActivity {
    /**
     * Shared with Companion and null until startLogin sets them; being static, they outlive a
     * single activity instance but not a process restart.
     */
    public static String preferences;
    public static Tokens tokens;
    public static final Companion Companion = new Companion();

    /**
     * Creates an instance of {@link ViewLoginTransitionBinding} using the activity's layout inflater
     */
    private final kotlin.Lazy bindingLazy;

    public LoginTransitionActivity() {
        // Inflation waits for the first getBinding call, which onCreate makes at setContentView,
        // so getLayoutInflater is not called while the constructor runs.
        bindingLazy = kotlin.LazyKt.lazy(() -> ViewLoginTransitionBinding.inflate(getLayoutInflater()));
    }

    private final ViewLoginTransitionBinding getBinding() {
        return (ViewLoginTransitionBinding) bindingLazy.getValue();
    }

    //Handlers

    /**
     * Handles a login error
     */
    private final void showErrorDialog() {
        AlertDialog.Builder builder;
        // A network failure gets the base class's no-internet dialog; any other failure gets the
        // generic account-access message.
        if (isNetworkDown()) {
            builder = noInternetDialogBuilder();
        } else {
            builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.issue_accessing_account));
        }
        // OK finishes this screen and then clears the session state; with setCancelable(false)
        // this button is the only way to close the dialog.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            finish();
            SessionState.Companion.getInstance().clear();
        });
        builder.setCancelable(false);
        // runOnUiThread runs the show call at once when already on the main thread and otherwise
        // posts it there, so the failure callback may reach this method from any thread.
        runOnUiThread(new DialogShowTask(builder));
    }

    /**
     * Starts a new session with the stored preferences and tokens
     */
    private final void startSession() {
        SessionState instance = SessionState.Companion.getInstance();
        String preferences = LoginTransitionActivity.preferences;
        // Throws the uninitialized-property exception, as Companion.getPreferences does, when
        // startLogin was never called.
        if (preferences == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        Tokens tokens = LoginTransitionActivity.tokens;
        if (tokens == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tokens");
            throw null;
        }
        instance.startNewSession(preferences, tokens, () -> {
            showErrorDialog();
            return Unit.INSTANCE;
        }, value -> {
            // Any value other than -1 is used as a string resource id for the progress text; -1
            // means the session is ready.
            if (value != -1) {
                getBinding().loadingView.setText(getString(value));
            } else {
                Intent intent = new Intent(this, PostLoginActivity.class);
                SessionState.Companion session = SessionState.Companion;
                Organization org = session.getSelectedOrgAndChildPair().getFirst();
                // A missing organization still puts the key, with a null value.
                intent.putExtra(IntentKeys.SELECTED_ORG_ID, org != null ? org.getId() : null);
                Organization childOrg = session.getSelectedOrgAndChildPair().getSecond();
                intent.putExtra(IntentKeys.SELECTED_CHILD_ORG_ID, childOrg != null ? childOrg.getId() : null);
                intent.putExtra(IntentKeys.SELECTED_PROVIDER_ID, session.getSelectedProviderId());
                intent.putExtra(IntentKeys.SELECTED_VIEW_OPTION_ID, session.getSelectedViewOptionId());
                startActivity(intent);
                // Finishing after startActivity keeps back navigation from returning to this
                // loading screen.
                finish();
            }
            return Unit.INSTANCE;
        });
    }

    //_______________________________________Overrides_______________________________________//

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        setSupportActionBar(getBinding().toolbar.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
            supportActionBar.setLogo(R.drawable.ic_logofull_padded);
            supportActionBar.setDisplayUseLogoEnabled(true);
            supportActionBar.show();
        }
        // Tokens are checked here before the view starts loading; preferences are checked only
        // inside startSession. Without them, as after the process was restarted, sign-in starts
        // again.
        if (LoginTransitionActivity.tokens == null) {
            LoginSelectorActivity.restartLoginSelectorActivity(this, false);
            finish();
            // Returning here keeps startSession from running, where the null tokens would throw.
            return;
        }
        startSession();
    }

    /**
     * Empty, so this screen adds no reaction of its own to the base class's internet-unavailable
     * hook.
     */
    @Override
    public void onInternetUnavailable() {}

    /** The Kotlin call form of Companion.startLogin. */
    static void startLogin(AppCompatActivity activity, Tokens tokens, String preferences) {
        Companion.startLogin(activity, tokens, preferences);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Throws the uninitialized-property exception instead of returning null; getTokens below
         * does the same.
         */
        public final String getPreferences() {
            String preferences = LoginTransitionActivity.preferences;
            if (preferences == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            return preferences;
        }

        public final Tokens getTokens() {
            Tokens tokens = LoginTransitionActivity.tokens;
            if (tokens == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tokens");
                throw null;
            }
            return tokens;
        }

        public final void setPreferences(String preferences) {
            LoginTransitionActivity.preferences = preferences;
        }

        public final void setTokens(Tokens tokens) {
            LoginTransitionActivity.tokens = tokens;
        }

        /**
         * Starts {@code LoginTransitionActivity} configured with the provided arguments
         *
         * @param activity The activity used to start the new activity; it is finished afterwards
         * @param tokens The session tokens
         * @param preferences The preferences name passed to the new session
         */
        public final void startLogin(AppCompatActivity activity, Tokens tokens, String preferences) {
            setTokens(tokens);
            setPreferences(preferences);
            // Passes the portal token to setToken with index 0 and the dashboard token with index
            // 1, on the same Tokens object that was just stored.
            getTokens().setToken(0, tokens.getPortalToken());
            getTokens().setToken(1, tokens.getDashboardToken());
            activity.startActivity(new Intent(activity, LoginTransitionActivity.class));
            // Zero for both animation resources turns the transition animation off.
            activity.overridePendingTransition(0, 0);
            // The caller is finished, so back from the loading screen does not return to it.
            activity.finish();
        }
    }
}
