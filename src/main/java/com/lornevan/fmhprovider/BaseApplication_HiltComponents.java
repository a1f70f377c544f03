/*
 * Declares the abstract Dagger component hierarchy Hilt uses for this application; Dagger supplies
 * the concrete classes. Scopes nest through the builders each one exposes: singleton opens
 * activity-retained and service components, activity-retained opens activity components, an
 * activity opens fragment and view components, and a fragment opens view-with-fragment components.
 * Each component inherits injector interfaces, so one instance injects every class of its scope,
 * and entry-point interfaces let Hilt's component managers cast a component to reach the next
 * builder or the ViewModel factories.
 */
package com.lornevan.fmhprovider;

import androidx.lifecycle.ViewModelProvider;

import com.lornevan.fmhprovider.activities.login.LoginActivity_GeneratedInjector;
import com.lornevan.fmhprovider.activities.login.LoginSelectorActivity_GeneratedInjector;
import com.lornevan.fmhprovider.activities.notification_settings.NotificationSettingsFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.post_login.MainMenuFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity_GeneratedInjector;
import com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandHeaderFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandQueueFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.EditVisitDialogFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.InvitePatientFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.MessagePatientFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.PagedProviderSearchFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.queues.scheduled.ScheduledHeaderFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.queues.scheduled.ScheduledQueueFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.queues.scheduled.children.ScheduledInvitePatientFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.queues.scheduled.children.VisitDetailsFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.signin_settings.SignInSettingsFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.mibevo.children.VideoSessionAttachmentsFragment_GeneratedInjector;
import com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionActivity_GeneratedInjector;
import com.lornevan.fmhprovider.data.repository.BaseRepository;
import com.lornevan.fmhprovider.data.services.SessionDataBuilder;
import com.lornevan.fmhprovider.data.services.TokenManager;

import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponent;

public final class BaseApplication_HiltComponents {
  /**
   * Private because the holder only groups the nested types and is never instantiated.
   */
  private BaseApplication_HiltComponents() {
  }

  /**
   * Application-wide component, built by Hilt_BaseApplication's component manager; it injects
   * BaseApplication and the classes behind the injector interfaces nested in BaseRepository,
   * SessionDataBuilder and TokenManager.
   */
  public abstract static class SingletonC implements BaseApplication_GeneratedInjector,
      BaseRepository.RepoServiceInjector,
      SessionDataBuilder.SessionCreatorServiceInjector,
      TokenManager.TokenManagerServiceInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Reached through the activity-retained builder entry point to start an ActivityRetainedC.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Starts a ServiceC, so services hang directly off the singleton and skip the activity scopes.
     */
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  /**
   * Service-scoped component with no injectors or entry points of its own.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
  }

  /**
   * Sits between the singleton and each activity, and exposes the ActivityRetainedLifecycle that
   * Hilt ties to surviving configuration changes.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Lets ActivityComponentManager build an ActivityC as a child of this retained component.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
  }

  /**
   * Per-activity component that injects the login, login-selector, post-login and video-session
   * activities and supplies activity ViewModel factories.
   */
  public abstract static class ActivityC implements ActivityComponent,
      LoginActivity_GeneratedInjector,
      LoginSelectorActivity_GeneratedInjector,
      PostLoginActivity_GeneratedInjector,
      VideoSessionActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    /**
     * Read by DefaultViewModelFactories when choosing how the activity's ViewModels are created.
     */
    @Override
    public abstract Set<ViewModelProvider.Factory> getActivityViewModelFactory();

    /**
     * Starts a ViewC for views attached directly to an activity.
     */
    public abstract ViewComponentBuilder viewComponentBuilder();
  }

  /**
   * Per-fragment component, child of ActivityC, that injects each listed fragment and dialog
   * fragment and exposes fragment ViewModel factories.
   */
  public abstract static class FragmentC implements FragmentComponent,
      NotificationSettingsFragment_GeneratedInjector,
      MainMenuFragment_GeneratedInjector,
      OnDemandHeaderFragment_GeneratedInjector,
      OnDemandQueueFragment_GeneratedInjector,
      EditVisitDialogFragment_GeneratedInjector,
      InvitePatientFragment_GeneratedInjector,
      MessagePatientFragment_GeneratedInjector,
      PagedProviderSearchFragment_GeneratedInjector,
      ScheduledHeaderFragment_GeneratedInjector,
      ScheduledQueueFragment_GeneratedInjector,
      ScheduledInvitePatientFragment_GeneratedInjector,
      VisitDetailsFragment_GeneratedInjector,
      SignInSettingsFragment_GeneratedInjector,
      VideoSessionAttachmentsFragment_GeneratedInjector,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    @Override
    public abstract Set<ViewModelProvider.Factory> getFragmentViewModelFactory();

    /**
     * Starts a ViewWithFragmentC so views hosted in a fragment can reach fragment-scoped bindings.
     */
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();
  }

  /**
   * Leaf component for views inside fragments; no injectors attach here.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
  }

  /**
   * Leaf component for views hosted directly by an activity.
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
  }
}
