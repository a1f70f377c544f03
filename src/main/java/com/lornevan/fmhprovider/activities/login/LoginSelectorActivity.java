/*
 * Start screen for signing in, with the app version, a secure sign-in button, a store link and a
 * PIN login button when a PIN is set. onCreate inflates the binding, registers the preference
 * store on BaseApplication, then observes the preferences flow as LiveData. Each emission caches
 * the preferences and their JSON, relabels the sign-in button, pushes the selected environment
 * into LoginViewModel and may open the PIN dialog. The PIN dialog and LoginActivity can only be
 * launched after that observer has filled deviceId and jsonString.
 */
package com.lornevan.fmhprovider.activities.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.lornevan.fmhprovider.BaseApplication;
import com.lornevan.fmhprovider.Constants;
import com.lornevan.fmhprovider.PreferenceStore;
import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.activities.custom.TextItemListDialogFragment;
import com.lornevan.fmhprovider.activities.signin_settings.pin.PINFragment;
import com.lornevan.fmhprovider.data.EnvDef;
import com.lornevan.fmhprovider.data.Environment;
import com.lornevan.fmhprovider.databinding.ViewLoginSelectorBinding;
import com.lornevan.fmhprovider.utility.LogoutTimer;
import com.lornevan.fmhprovider.utility.Util;
import com.lornevan.fmhprovider.utility.extensions.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.Flow;

public final class LoginSelectorActivity extends Hilt_LoginSelectorActivity {
    public static final Companion Companion = new Companion(null);

    /** The Kotlin call form of Companion.restartLoginSelectorActivity. */
    public static void restartLoginSelectorActivity(Context context, boolean timedOut) {
        Companion.restartLoginSelectorActivity(context, timedOut);
    }
    /**
     * Copied from each preferences emission; startLoginPIN throws
     * UninitializedPropertyAccessException while it is null.
     */
    private String deviceId;
    /**
     * Taken from the timed_out extra in onCreate, defaulting to false; when true,
     * observeUserPreferences shows the automatic-logout notice.
     */
    private boolean didTimeout;
    /**
     * Gson JSON of the latest preferences, passed on as a LoginActivity extra or a PIN argument;
     * while it is null, both launch paths throw.
     */
    private String jsonString;
    private PreferenceStore.UserPreferences preferences;
    /**
     * Inflated on first access, so the toolbar lookup in onCreate creates the binding that
     * setContentView then uses.
     */
    private final Lazy bindingLazy = LazyKt.lazy(new Function0<ViewLoginSelectorBinding>() {
        @Override
        public ViewLoginSelectorBinding invoke() {
            return ViewLoginSelectorBinding.inflate(getLayoutInflater());
        }
    });
    /**
     * Scopes LoginViewModel to this activity's ViewModelStore and builds it with the default
     * factory, both through the producer lambdas.
     */
    private final Lazy loginViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel.class), new LoginSelectorActivityStoreProducer(this), new LoginSelectorActivityFactoryProducer(this));

    private final ViewLoginSelectorBinding getBinding() {
        return (ViewLoginSelectorBinding) this.bindingLazy.getValue();
    }

    private final LoginViewModel getLoginViewModel() {
        return (LoginViewModel) this.loginViewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reading the toolbar forces inflation; the title is blanked, and setupUiElements later
        // puts the logo on the action bar.
        Toolbar toolbar = getBinding().toolbar.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar.toolbar");
        toolbar.setTitle("");
        // Must be read before observeUserPreferences, which checks it.
        this.didTimeout = getIntent().getBooleanExtra("timed_out", false);
        setContentView(getBinding().getRoot());
        setSupportActionBar(getBinding().toolbar.toolbar);
        // The store must be registered first because observeUserPreferences reads it back from
        // BaseApplication.
        BaseApplication.Companion.setPreferenceStore(PreferenceStore.Companion.getInstance(getApplicationContext()));
        observeUserPreferences();
        setupUiElements();
    }

    private static final class UserPreferencesObserver implements Observer<PreferenceStore.UserPreferences> {
        private final LoginSelectorActivity activity;

        UserPreferencesObserver(LoginSelectorActivity loginSelectorActivity) {
            this.activity = loginSelectorActivity;
        }

        @Override
        public void onChanged(PreferenceStore.UserPreferences preferences) {
            this.activity.preferences = preferences;
            // Cached before startLoginPIN below, which needs it.
            this.activity.jsonString = BaseApplication.Companion.getINTERNAL_GSON().toJson(preferences);
            String envTitle = Environment.Companion.title(preferences.getSelectedEnvironment(), this.activity.getApplicationContext());
            // Environment 0 gets the plain sign-in label; any other value gets a label formatted
            // with that environment's title.
            if (preferences.getSelectedEnvironment() == 0) {
                this.activity.getBinding().tvProviderSecureButton.setText(R.string.sign_in);
            } else {
                String signInText = this.activity.getApplicationContext().getResources().getString(R.string.sign_in_environment, envTitle);
                this.activity.getBinding().tvProviderSecureButton.setText(signInText);
            }
            // Passes false here, whereas the environment dialog passes true to the same call.
            this.activity.getLoginViewModel().setEnvironment$FMHProviders_release(preferences.getSelectedEnvironment(), this.activity, false);
            // Set before startLoginPIN, which throws if deviceId is still null.
            this.activity.deviceId = preferences.getDeviceId();
            if (preferences.isPinSetup()) {
                // The dialog opens again on each emission until the view model reports it
                // dismissed; the button lets the user reopen it.
                if (!this.activity.getLoginViewModel().getPinDismissed$FMHProviders_release()) {
                    this.activity.startLoginPIN();
                }
                ViewExtensionsKt.show(this.activity.getBinding().btnPinLogin);
                this.activity.getBinding().btnPinLogin.setOnClickListener(new StartPinClickListener(this.activity));
            } else {
                this.activity.getBinding().btnPinLogin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Observation follows this activity's lifecycle; if the store or its flow is null, nothing is
     * observed and deviceId and jsonString stay null.
     */
    private final void observeUserPreferences() {
        Flow<PreferenceStore.UserPreferences> userPreferencesFlow;
        PreferenceStore preferenceStore = BaseApplication.Companion.getPreferenceStore();
        if (!(preferenceStore == null || (userPreferencesFlow = preferenceStore.getUserPreferencesFlow()) == null)) {
            FlowLiveDataConversions.asLiveData(userPreferencesFlow).observe(this, new UserPreferencesObserver(this));
        }
        // The timeout notice is shown whether or not preferences could be observed.
        if (this.didTimeout) {
            LogoutTimer.Companion.showAutomaticLogout(this);
        }
    }

    /**
     * Package-private so the observer can call it; deviceId is checked first, then jsonString.
     */
    final void startLoginPIN() {
        String deviceId = this.deviceId;
        if (deviceId != null) {
            String jsonString = this.jsonString;
            if (jsonString != null) {
                PINFragment.Companion.newInstance(true, false, deviceId, jsonString).show(getSupportFragmentManager(), "pin_fragment_dialog");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("jsonString");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("deviceId");
            throw null;
        }
    }

    private static final class ServerButtonOnClickListener implements View.OnClickListener {
        private final LoginSelectorActivity activity;

        ServerButtonOnClickListener(LoginSelectorActivity loginSelectorActivity) {
            this.activity = loginSelectorActivity;
        }

        @Override
        public final void onClick(View view) {
            // The view model turns the dashboard path into a full URL, and LoginActivity is opened
            // with JavaScript enabled.
            activity.launchLoginActivity(activity.getLoginViewModel().buildUrl$FMHProviders_release("/dashboard"), true);
        }
    }

    private static final class PlayStoreButtonOnClickListener implements View.OnClickListener {
        private final LoginSelectorActivity activity;

        PlayStoreButtonOnClickListener(LoginSelectorActivity loginSelectorActivity) {
            this.activity = loginSelectorActivity;
        }

        @Override
        public final void onClick(View view) {
            try {
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.patientapp")));
            } catch (Throwable exception) {
                // Fall back to the web store page when the market link cannot be opened
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.patientapp")));
            }
        }
    }

    /**
     * Runs after setSupportActionBar, so this returns the toolbar's bar; a null bar is skipped.
     */
    private final void setupUiElements() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.show();
            supportActionBar.setLogo(R.drawable.ic_logofull_padded);
            supportActionBar.setDisplayUseLogoEnabled(true);
        }
        getBinding().tvVersion.setText(Util.Companion.getPackageText(this));
        getBinding().providerSecureButton.setOnClickListener(new ServerButtonOnClickListener(this));
        getBinding().gplayButton.setOnClickListener(new PlayStoreButtonOnClickListener(this));
    }

    /**
     * Hands LoginActivity the preferences JSON, target URL and JavaScript flag as extras; with no
     * JSON it throws before starting anything.
     */
    private void launchLoginActivity(String url, boolean enableJavascript) {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        String jsonString = this.jsonString;
        if (jsonString != null) {
            intent.putExtra(Constants.PREFS, jsonString);
            intent.putExtra(Constants.NEW_URL, url);
            intent.putExtra("enable_javascript", enableJavascript);
            startActivity(intent);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("jsonString");
        throw null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // A null event counts as no action and is only forwarded to super.
        Integer action = motionEvent != null ? motionEvent.getAction() : null;
        // A hidden touch gesture opens the environment selection dialog
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            // Only the press time is kept; on release the view model decides whether the gesture
            // counts.
            getLoginViewModel().setTouchDownMillis$FMHProviders_release(System.currentTimeMillis());
        } else if (action != null && action == MotionEvent.ACTION_UP && getLoginViewModel().easterEggTriggered$FMHProviders_release()) {
            showEnvironmentSelectionDialog();
        }
        return super.onTouchEvent(motionEvent);
    }

    private static final class EnvironmentSelectedClickListener implements DialogInterface.OnClickListener {
        private final LoginSelectorActivity activity;

        EnvironmentSelectedClickListener(LoginSelectorActivity loginSelectorActivity) {
            this.activity = loginSelectorActivity;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            // which is the tapped row's position in EnvDef.Companion.toList() order and is passed
            // straight through as the environment value.
            this.activity.getLoginViewModel().setEnvironment$FMHProviders_release(which, this.activity, true);
        }
    }

    private final void showEnvironmentSelectionDialog() {
        String title = getString(R.string.choose_an_environment);
        // Titles are added in EnvDef list order, so each row's position matches the list.
        List<Integer> environments = EnvDef.Companion.toList();
        List<String> environmentTitles = new ArrayList<>(environments.size());
        for (int environment : environments) {
            environmentTitles.add(Environment.Companion.title(environment, this));
        }
        new TextItemListDialogFragment(title, environmentTitles, new EnvironmentSelectedClickListener(this), false, false, 24, (DefaultConstructorMarker) null).show(getSupportFragmentManager(), "TextItemListDialogFragment");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * NEW_TASK lets a non-activity context start it, and CLEAR_TOP removes activities above an
         * existing instance; without timedOut the extra is left out, so onCreate reads false.
         */
        public final void restartLoginSelectorActivity(Context context, boolean timedOut) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, LoginSelectorActivity.class);
            if (timedOut) {
                intent.putExtra("timed_out", true);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
