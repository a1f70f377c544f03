/*
 * Post-login main menu: shows the selected parent and child organization, opens a search dialog to
 * change either, and sends taps on the queue, notification, sign-in settings and sign-out entries
 * to the host activity through PostLoginListener. Its ViewModel lives in the activity's store, so
 * selections made here are shared with the activity and its other fragments. onAttach must find a
 * PostLoginListener before onActivityCreated wires the click handlers, since every navigation tap
 * goes through it. Access to sign-in settings depends on the secured user id that setupSettings
 * copies from preferences into the ViewModel.
 */
package com.lornevan.fmhprovider.activities.post_login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lornevan.fmhprovider.BaseApplication;
import com.lornevan.fmhprovider.PreferenceStore;
import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.activities.custom.BaseSearchDialogFragment;
import com.lornevan.fmhprovider.activities.post_login.helpers.PostLoginFragmentDef;
import com.lornevan.fmhprovider.activities.post_login.helpers.PostLoginManagedFragment;
import com.lornevan.fmhprovider.data.models.internal.SelectedOrgState;
import com.lornevan.fmhprovider.data.models.organizations.Organization;
import com.lornevan.fmhprovider.data.models.organizations.User;
import com.lornevan.fmhprovider.data.services.SessionState;
import com.lornevan.fmhprovider.databinding.ViewMainMenuBinding;
import com.lornevan.fmhprovider.utility.extensions.FragmentExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.Flow;

public final class MainMenuFragment extends Hilt_MainMenuFragment {
    /**
     * Null until onAttach sets it; the click handlers use it without a null check.
     */
    private PostLoginListener fragmentListener;
    /**
     * Mirrors the secured user id from the preference LiveData while the view lifecycle is active.
     */
    private String securedUserId = "";
    /**
     * Parent-organization controller, built once on first use and kept for the fragment's life; it
     * reads and writes the selection through the shared ViewModel. Its title is resolved with
     * getString when it is created, so it must first be used while the fragment is attached.
     */
    private final Lazy<BaseSearchDialogFragment.PairSearchController> parentOrgSearchControllerLazy = LazyKt.lazy(new Function0<BaseSearchDialogFragment.PairSearchController>() {
        @Override
        public final BaseSearchDialogFragment.PairSearchController invoke() {
            return new BaseSearchDialogFragment.PairSearchController() {
                private final String title;

                {
                    this.title = getString(R.string.choose_org);
                }

                @Override
                public String getTitle() {
                    return this.title;
                }

                @Override
                public boolean getSearchEnabled() {
                    return BaseSearchDialogFragment.PairSearchController.DefaultImpls.getSearchEnabled(this);
                }

                @Override
                public String getSelectedItemId() {
                    // Lets the dialog mark the current choice; the LiveData value can be null
                    // before any organization is selected.
                    return MainMenuFragment.this.getPostLoginVM().getSelectedOrgIdLiveData().getValue();
                }

                @Override
                public void onItemSelected(String comparisonString) {
                    // Receives the id half of the chosen pair, as built in getItemPairs.
                    MainMenuFragment.this.getPostLoginVM().updateSelectedOrg(comparisonString);
                }

                @Override
                public List<Pair<String, String>> getItemPairs() {
                    Iterable<Organization> associatedOrgs = MainMenuFragment.this.getPostLoginVM().getAssociatedOrgs();
                    // Pairs are (id, name); collectionSizeOrDefault presizes the list to the
                    // iterable's size, or 10 when it is not a Collection. For example, three
                    // associated organizations give a list of three pairs in iteration order.
                    List<Pair<String, String>> itemPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(associatedOrgs, 10));
                    for (Organization organization : associatedOrgs) {
                        itemPairs.add(new Pair<>(organization.getId(), organization.getName()));
                    }
                    return itemPairs;
                }
            };
        }
    });
    /**
     * Looks up PostLoginViewModel in the activity's store with the activity's creation extras and
     * factory, so it is the same instance the activity uses; nothing is created until
     * getPostLoginVM is first called.
     */
    private final Lazy<PostLoginViewModel> postLoginVMLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PostLoginViewModel.class), new ActivityViewModelStoreProvider(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ActivityViewModelFactoryProvider(this));
    /**
     * Inflated once, without a parent, on the first getBinding call; every later call returns the
     * same views.
     */
    private final Lazy<ViewMainMenuBinding> bindingLazy = LazyKt.lazy(new Function0<ViewMainMenuBinding>() {
        @Override
        public final ViewMainMenuBinding invoke() {
            return ViewMainMenuBinding.inflate(MainMenuFragment.this.getLayoutInflater(), null, false);
        }
    });

    final PostLoginViewModel getPostLoginVM() {
        return this.postLoginVMLazy.getValue();
    }

    @Override
    public ViewMainMenuBinding getBinding() {
        return this.bindingLazy.getValue();
    }

    private final BaseSearchDialogFragment.PairSearchController getParentOrgSearchController() {
        return this.parentOrgSearchControllerLazy.getValue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that is not a PostLoginListener fails at once with
        // ClassCastException instead of on the first tap.
        if (context instanceof PostLoginListener) {
            this.fragmentListener = (PostLoginListener) context;
            return;
        }
        throw new ClassCastException(context + " must implement PostLoginActivityListener");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only phones get the main menu title here; on tablets the action bar is left as it is.
        if (!FragmentExtensionsKt.isTablet(this)) {
            FragmentExtensionsKt.updateActionBar(this, getString(PostLoginManagedFragment.MainMenuControl.INSTANCE.getDisplayTitle()));
        }
        setupParentOrg();
        setupChildOrg();
        setupQueueOptions();
        setupSettings();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the title when the fragment is shown again, since another screen may have
        // changed it while this one was hidden.
        if (!hidden && !FragmentExtensionsKt.isTablet(this)) {
            FragmentExtensionsKt.updateActionBar(this, getString(PostLoginManagedFragment.MainMenuControl.INSTANCE.getDisplayTitle()));
        }
    }

    private final void setupQueueOptions() {
        getBinding().tvScheduledVisits.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainMenuFragment.this.fragmentListener.displaySupportedFragment(PostLoginFragmentDef.SCHEDULED_QUEUE);
            }
        });
        getBinding().tvOnDemand.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainMenuFragment.this.fragmentListener.displaySupportedFragment(PostLoginFragmentDef.ON_DEMAND_QUEUE);
            }
        });
    }

    /**
     * Unlike the parent controller, a fresh controller is built on each tap, so its item list
     * reflects whichever parent is selected at that moment. getSearchEnabled always returns false
     * here, because searchEnabled is never assigned.
     */
    private final BaseSearchDialogFragment.PairSearchController getChildOrgSearchController() {
        return new BaseSearchDialogFragment.PairSearchController() {
            private boolean searchEnabled;

            @Override
            public String getTitle() {
                return BaseSearchDialogFragment.PairSearchController.DefaultImpls.getTitle(this);
            }

            @Override
            public boolean getSearchEnabled() {
                return this.searchEnabled;
            }

            @Override
            public String getSelectedItemId() {
                return MainMenuFragment.this.getPostLoginVM().getSelectedChildOrgIdLiveData().getValue();
            }

            @Override
            public void onItemSelected(String comparisonString) {
                MainMenuFragment.this.getPostLoginVM().updateSelectedChildOrg(comparisonString);
            }

            // Child organizations are the associated organizations of the selected parent organization
            @Override
            public List<Pair<String, String>> getItemPairs() {
                // A null at any step (no selection state, no organization, no associated
                // organizations) gives an empty list rather than null.
                List<Pair<String, String>> list = null;
                SelectedOrgState it = MainMenuFragment.this.getPostLoginVM().getSelectedOrgLiveData().getValue();
                if (it != null) {
                    Organization org = it.getOrg();
                    if (org != null) {
                        Iterable<Organization> associatedOrganizations = org.getAssociatedOrganizations();
                        if (associatedOrganizations != null) {
                            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(associatedOrganizations, 10));
                            for (Organization organization : associatedOrganizations) {
                                list.add(new Pair<>(organization.getId(), organization.getName()));
                            }
                        }
                    }
                }
                return list == null ? CollectionsKt.emptyList() : list;
            }
        };
    }

    private final void setupParentOrg() {
        // Uses the activity as lifecycle owner; when the state holds no organization the text is
        // cleared to null.
        getPostLoginVM().getSelectedOrgLiveData().observe(requireActivity(), new Observer<SelectedOrgState>() {
            @Override
            public final void onChanged(SelectedOrgState selectedOrgState) {
                TextView tvParentOrg = MainMenuFragment.this.getBinding().tvParentOrg;
                Organization org = selectedOrgState.getOrg();
                tvParentOrg.setText(org != null ? org.getName() : null);
            }
        });
        getBinding().tvParentOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each tap builds a new dialog: on tablets it is shown as a child dialog of this
                // fragment, on phones the host activity shows it on top.
                DialogFragment newInstance = new BaseSearchDialogFragment(MainMenuFragment.this.getParentOrgSearchController());
                if (FragmentExtensionsKt.isTablet(MainMenuFragment.this)) {
                    newInstance.show(MainMenuFragment.this.getChildFragmentManager(), null);
                } else {
                    MainMenuFragment.this.fragmentListener.showOnTop(newInstance);
                }
            }
        });
    }

    private final void setupChildOrg() {
        getPostLoginVM().getSelectedChildOrgLiveData().observe(requireActivity(), new Observer<SelectedOrgState>() {
            @Override
            public final void onChanged(SelectedOrgState selectedOrgState) {
                TextView tvChildOrg = MainMenuFragment.this.getBinding().tvChildOrg;
                // The child row is hidden entirely when there is no child organization, and shown
                // with its name otherwise.
                tvChildOrg.setVisibility(selectedOrgState.getOrg() != null ? View.VISIBLE : View.GONE);
                Organization org = selectedOrgState.getOrg();
                tvChildOrg.setText(org != null ? org.getName() : null);
            }
        });
        getBinding().tvChildOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialogFragment newInstance = new BaseSearchDialogFragment(MainMenuFragment.this.getChildOrgSearchController());
                if (FragmentExtensionsKt.isTablet(MainMenuFragment.this)) {
                    newInstance.show(MainMenuFragment.this.getChildFragmentManager(), null);
                } else {
                    MainMenuFragment.this.fragmentListener.showOnTop(newInstance);
                }
            }
        });
    }

    private final void setupSettings() {
        // If the preference store is null, neither observer is registered and only the click
        // handlers are set.
        PreferenceStore preferenceStore = BaseApplication.Companion.getPreferenceStore();
        LiveData<String> securedUserIdLiveData = preferenceStore != null ? preferenceStore.getSecuredUserIdLiveData() : null;
        if (securedUserIdLiveData != null) {
            securedUserIdLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
                @Override
                public final void onChanged(String it) {
                    MainMenuFragment.this.securedUserId = it;
                }
            });
        }
        Flow<PreferenceStore.UserPreferences> userPreferencesFlow = preferenceStore != null ? preferenceStore.getUserPreferencesFlow() : null;
        if (userPreferencesFlow != null) {
            // Each emitted preference set copies its secured user id into the ViewModel, where the
            // sign-in settings check reads it.
            FlowLiveDataConversions.asLiveData(userPreferencesFlow).observe(requireActivity(), new Observer<PreferenceStore.UserPreferences>() {
                @Override
                public final void onChanged(PreferenceStore.UserPreferences userPreferences) {
                    MainMenuFragment.this.getPostLoginVM().setSecuredUserId$FMHProviders_release(userPreferences.getSecuredUserId());
                }
            });
        }
        getBinding().tvNotificationSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainMenuFragment.this.fragmentListener.displaySupportedFragment(PostLoginFragmentDef.NOTIFICATION_SETTINGS);
            }
        });
        getBinding().tvSigninSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only the user whose PIN is active on this device may open the sign-in settings
                if (!Intrinsics.areEqual(MainMenuFragment.this.getPostLoginVM().getSecuredUserId$FMHProviders_release(), "")) {
                    // Reached only when a secured id is set; a missing session user compares as
                    // null and so never matches, e.g. secured id "u1" against session user "u2" or
                    // no user both show the alert.
                    User currentUser = SessionState.Companion.getUser();
                    if (!Intrinsics.areEqual(currentUser != null ? currentUser.getId() : null,
                            MainMenuFragment.this.getPostLoginVM().getSecuredUserId$FMHProviders_release())) {
                        // Not cancelable, so only the OK button, which just dismisses, closes it;
                        // the return then keeps the settings screen from opening.
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainMenuFragment.this.requireContext());
                        builder.setMessage(R.string.pin_already_active_on_device);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.ok, DialogDismissListener.INSTANCE);
                        builder.show();
                        return;
                    }
                }
                MainMenuFragment.this.fragmentListener.displaySupportedFragment(PostLoginFragmentDef.SIGN_IN_SETTINGS);
            }
        });
        // Sign-out uses the shared listener that clears session state, with no confirmation step.
        getBinding().llSignOut.setOnClickListener(SignOutClickListener.INSTANCE);
    }
}
