/*
 * Builds and holds the application-wide Hilt object graph, and hands out child components for
 * services, retained activity scopes, activities, fragments and views. ServicesModule supplies
 * three APIs and five repositories. Each is created once per component on first request, then kept
 * in a volatile field guarded by double-checked locking on a MemoizedSentinel. Repositories reach
 * view-model code through javax.inject.Provider wrappers whose integer id selects which memoized
 * getter runs, so providers are cheap to create while each repository is still built only once.
 * Activity and fragment components combine those providers into a class-name-keyed map of twelve
 * assisted view-model factories and wrap it in a HiltViewModelFactory backed by a
 * SavedStateViewModelFactory. Construction goes through Builder, which requires an
 * ApplicationContextModule before build().
 */
package com.lornevan.fmhprovider;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.MapBuilder;

import com.lornevan.fmhprovider.activities.login.LoginActivity;
import com.lornevan.fmhprovider.activities.login.LoginSelectorActivity;
import com.lornevan.fmhprovider.activities.notification_settings.NotificationSettingsFragment;
import com.lornevan.fmhprovider.activities.notification_settings.NotificationSettingsViewModel_AssistedFactory;
import com.lornevan.fmhprovider.activities.notification_settings.NotificationSettingsViewModel_AssistedFactory_Factory;
import com.lornevan.fmhprovider.activities.post_login.MainMenuFragment;
import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity;
import com.lornevan.fmhprovider.activities.post_login.PostLoginViewModel_AssistedFactory;
import com.lornevan.fmhprovider.activities.post_login.PostLoginViewModel_AssistedFactory_Factory;
import com.lornevan.fmhprovider.activities.post_login.signin_settings.SignInSettingsViewModel_AssistedFactory;
import com.lornevan.fmhprovider.activities.post_login.signin_settings.SignInSettingsViewModel_AssistedFactory_Factory;
import com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandHeaderFragment;
import com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandQueueFragment;
import com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandViewModel_AssistedFactory;
import com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandViewModel_AssistedFactory_Factory;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.EditVisitDialogFragment;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.EditVisitViewModel_AssistedFactory;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.EditVisitViewModel_AssistedFactory_Factory;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.InvitePatientFragment;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.InvitePatientViewModel_AssistedFactory;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.InvitePatientViewModel_AssistedFactory_Factory;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.MessagePatientFragment;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.MessagePatientViewModel_AssistedFactory;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.MessagePatientViewModel_AssistedFactory_Factory;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.PagedProviderSearchFragment;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.PagedProviderSearchViewModel_AssistedFactory;
import com.lornevan.fmhprovider.activities.queues.on_demand.children.PagedProviderSearchViewModel_AssistedFactory_Factory;
import com.lornevan.fmhprovider.activities.queues.scheduled.ScheduledHeaderFragment;
import com.lornevan.fmhprovider.activities.queues.scheduled.ScheduledQueueFragment;
import com.lornevan.fmhprovider.activities.queues.scheduled.ScheduledViewModel_AssistedFactory;
import com.lornevan.fmhprovider.activities.queues.scheduled.ScheduledViewModel_AssistedFactory_Factory;
import com.lornevan.fmhprovider.activities.queues.scheduled.children.ScheduledInvitePatientFragment;
import com.lornevan.fmhprovider.activities.queues.scheduled.children.ScheduledInviteViewModel_AssistedFactory;
import com.lornevan.fmhprovider.activities.queues.scheduled.children.ScheduledInviteViewModel_AssistedFactory_Factory;
import com.lornevan.fmhprovider.activities.queues.scheduled.children.VisitDetailsFragment;
import com.lornevan.fmhprovider.activities.queues.scheduled.children.VisitDetailsViewModel_AssistedFactory;
import com.lornevan.fmhprovider.activities.queues.scheduled.children.VisitDetailsViewModel_AssistedFactory_Factory;
import com.lornevan.fmhprovider.activities.signin_settings.SignInSettingsFragment;
import com.lornevan.fmhprovider.activities.mibevo.children.VideoSessionAttachmentsFragment;
import com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionActivity;
import com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionViewModel_AssistedFactory;
import com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionViewModel_AssistedFactory_Factory;
import com.lornevan.fmhprovider.data.ServicesModule;
import com.lornevan.fmhprovider.data.ServicesModule_ProvideDashboardApiFactory;
import com.lornevan.fmhprovider.data.ServicesModule_ProvideDeviceRepositoryFactory;
import com.lornevan.fmhprovider.data.ServicesModule_ProvideOnDemandRepositoryFactory;
import com.lornevan.fmhprovider.data.ServicesModule_ProvidePortalApiFactory;
import com.lornevan.fmhprovider.data.ServicesModule_ProvideScheduledRepositoryFactory;
import com.lornevan.fmhprovider.data.ServicesModule_ProvideSessionRepositoryFactory;
import com.lornevan.fmhprovider.data.ServicesModule_ProvideTelemedApiFactory;
import com.lornevan.fmhprovider.data.ServicesModule_ProvideUserRepositoryFactory;
import com.lornevan.fmhprovider.data.repository.DeviceRepository;
import com.lornevan.fmhprovider.data.repository.OnDemandRepository;
import com.lornevan.fmhprovider.data.repository.ScheduledRepository;
import com.lornevan.fmhprovider.data.repository.SessionRepository;
import com.lornevan.fmhprovider.data.repository.UserRepository;
import com.lornevan.fmhprovider.data.services.DashboardApi;
import com.lornevan.fmhprovider.data.services.PortalApi;
import com.lornevan.fmhprovider.data.services.TelemedApi;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Root component that owns the ServicesModule-backed singletons. It is the outer instance for
 * every nested builder and component, which reach its getters through
 * DaggerBaseApplication_HiltComponents_SingletonC.this. Create it with builder(); the constructor
 * is private.
 */
public final class DaggerBaseApplication_HiltComponents_SingletonC extends BaseApplication_HiltComponents.SingletonC {
  // Lazily created singletons; a dagger.internal.MemoizedSentinel value marks an instance not yet created.
  private volatile Object dashboardApi = new dagger.internal.MemoizedSentinel();

  private volatile Object telemedApi = new dagger.internal.MemoizedSentinel();

  private volatile Object portalApi = new dagger.internal.MemoizedSentinel();

  private volatile Object sessionRepository = new dagger.internal.MemoizedSentinel();

  private volatile Object onDemandRepository = new dagger.internal.MemoizedSentinel();

  private volatile Object userRepository = new dagger.internal.MemoizedSentinel();

  private volatile Object deviceRepository = new dagger.internal.MemoizedSentinel();

  private volatile Object scheduledRepository = new dagger.internal.MemoizedSentinel();

  /**
   * Five provider caches, filled on first request by the matching ...Provider() method; null means
   * not built yet. Each holds a SwitchingProvider whose id picks the repository getter.
   */
  private volatile javax.inject.Provider<DeviceRepository> provideDeviceRepositoryProvider;

  private volatile javax.inject.Provider<OnDemandRepository> provideOnDemandRepositoryProvider;

  private volatile javax.inject.Provider<ScheduledRepository> provideScheduledRepositoryProvider;

  private volatile javax.inject.Provider<SessionRepository> provideSessionRepositoryProvider;

  private volatile javax.inject.Provider<UserRepository> provideUserRepositoryProvider;

  /**
   * Mandatory module; both view-model factory methods read the Application from it.
   */
  private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

  /**
   * Passed to every ServicesModule_Provide...Factory call. Builder.build() substitutes a new
   * ServicesModule when none was given.
   */
  private final ServicesModule servicesModule;

  /**
   * Only Builder.build() calls this. It stores the two modules and creates nothing else, because
   * every singleton is built lazily on first request.
   */
  private DaggerBaseApplication_HiltComponents_SingletonC(
      dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam,
      ServicesModule servicesModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.servicesModule = servicesModuleParam;

  }

  /**
   * Returns a fresh Builder on each call; builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns the one DeviceRepository for this component, creating it through ServicesModule on the
   * first call. The same double-checked steps recur in every memoized getter in this file,
   * including the retained component's lifecycle getter.
   */
  private DeviceRepository deviceRepository() {
    // Single volatile read. Once the field holds the real repository, the sentinel test fails and
    // the method returns without taking a lock.
    Object local = deviceRepository;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      // Locks on the sentinel object itself. Each singleton field therefore has its own lock, and
      // first calls for different singletons do not block one another.
      synchronized (local) {
        // Re-read under the lock. A thread that waited here may find the repository already stored
        // by the thread that held the lock, and must not build a second one.
        local = deviceRepository;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = ServicesModule_ProvideDeviceRepositoryFactory.provideDeviceRepository(servicesModule);
          // Dagger's reentrantCheck throws if the field now holds a different real instance from
          // the one just built. That can happen only if the provider call re-entered this getter
          // and stored its own result first.
          dagger.internal.DoubleCheck.reentrantCheck(deviceRepository, local);
          // Publishing through the volatile field makes the fully built repository visible to
          // threads that later read it without the lock.
          deviceRepository = local;
        }
      }
    }
    return (DeviceRepository) local;
  }

  /**
   * Returns a Provider that resolves to deviceRepository() when get() is called; the provider is
   * made on first request and cached. Two racing threads may each build one before either is
   * cached, but both delegate to the same memoized getter and so yield the same repository.
   */
  private javax.inject.Provider<DeviceRepository> deviceRepositoryProvider() {
    javax.inject.Provider<DeviceRepository> local = provideDeviceRepositoryProvider;
    if (local == null) {
      // Id 2 is the DeviceRepository case in SwitchingProvider.get(). Changing the number here
      // without changing the switch would hand out the wrong repository type, failing with a
      // ClassCastException where the caller uses it.
      local = new SwitchingProvider<>(2);
      provideDeviceRepositoryProvider = local;
    }
    return local;
  }

  /**
   * Same memoized steps as deviceRepository(), for the OnDemandRepository; SwitchingProvider id 0
   * reaches it.
   */
  private OnDemandRepository onDemandRepository() {
    Object local = onDemandRepository;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = onDemandRepository;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = ServicesModule_ProvideOnDemandRepositoryFactory.provideOnDemandRepository(servicesModule);
          dagger.internal.DoubleCheck.reentrantCheck(onDemandRepository, local);
          onDemandRepository = local;
        }
      }
    }
    return (OnDemandRepository) local;
  }

  /**
   * Lazily cached provider that resolves to onDemandRepository().
   * ViewModelFactorySwitchingProvider passes it to the factories with ids 0, 1, 2, 4, 5 and 10.
   */
  private javax.inject.Provider<OnDemandRepository> onDemandRepositoryProvider() {
    javax.inject.Provider<OnDemandRepository> local = provideOnDemandRepositoryProvider;
    if (local == null) {
      local = new SwitchingProvider<>(0);
      provideOnDemandRepositoryProvider = local;
    }
    return local;
  }

  /**
   * Memoized ScheduledRepository, built once through ServicesModule; SwitchingProvider id 4 calls
   * it.
   */
  private ScheduledRepository scheduledRepository() {
    Object local = scheduledRepository;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = scheduledRepository;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = ServicesModule_ProvideScheduledRepositoryFactory.provideScheduledRepository(servicesModule);
          dagger.internal.DoubleCheck.reentrantCheck(scheduledRepository, local);
          scheduledRepository = local;
        }
      }
    }
    return (ScheduledRepository) local;
  }

  /**
   * Cached provider for the scheduled repository; view-model factory ids 7, 8, 10 and 11 consume
   * it.
   */
  private javax.inject.Provider<ScheduledRepository> scheduledRepositoryProvider() {
    javax.inject.Provider<ScheduledRepository> local = provideScheduledRepositoryProvider;
    if (local == null) {
      local = new SwitchingProvider<>(4);
      provideScheduledRepositoryProvider = local;
    }
    return local;
  }

  /**
   * SessionRepository has no private getter, unlike the other repositories. Id 3 resolves through
   * the public getSessionRepository(), so this provider and direct callers share one memoized
   * instance.
   */
  private javax.inject.Provider<SessionRepository> sessionRepositoryProvider() {
    javax.inject.Provider<SessionRepository> local = provideSessionRepositoryProvider;
    if (local == null) {
      local = new SwitchingProvider<>(3);
      provideSessionRepositoryProvider = local;
    }
    return local;
  }

  /**
   * Memoized UserRepository. Its provider, id 1, feeds only the notification settings factory.
   */
  private UserRepository userRepository() {
    Object local = userRepository;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = userRepository;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = ServicesModule_ProvideUserRepositoryFactory.provideUserRepository(servicesModule);
          dagger.internal.DoubleCheck.reentrantCheck(userRepository, local);
          userRepository = local;
        }
      }
    }
    return (UserRepository) local;
  }

  /**
   * Provider id 1 routes to userRepository() above.
   */
  private javax.inject.Provider<UserRepository> userRepositoryProvider() {
    javax.inject.Provider<UserRepository> local = provideUserRepositoryProvider;
    if (local == null) {
      local = new SwitchingProvider<>(1);
      provideUserRepositoryProvider = local;
    }
    return local;
  }

  /**
   * Empty body: the application object receives no members from this component.
   */
  @Override
  public void injectBaseApplication(BaseApplication baseApplication) {
  }

  /**
   * Memoized like the repositories, but with no Provider wrapper, so this public getter is the
   * only path to the DashboardApi in this file. The same holds for getPortalApi and getTelemedApi.
   */
  @Override
  public DashboardApi getDashboardApi() {
    Object local = dashboardApi;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = dashboardApi;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = ServicesModule_ProvideDashboardApiFactory.provideDashboardApi(servicesModule);
          dagger.internal.DoubleCheck.reentrantCheck(dashboardApi, local);
          dashboardApi = local;
        }
      }
    }
    return (DashboardApi) local;
  }

  /**
   * Same double-checked creation as getDashboardApi, for PortalApi.
   */
  @Override
  public PortalApi getPortalApi() {
    Object local = portalApi;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = portalApi;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = ServicesModule_ProvidePortalApiFactory.providePortalApi(servicesModule);
          dagger.internal.DoubleCheck.reentrantCheck(portalApi, local);
          portalApi = local;
        }
      }
    }
    return (PortalApi) local;
  }

  /**
   * Public entry point and memoizing getter for SessionRepository. SwitchingProvider id 3 also
   * calls it, so both paths return the object stored in sessionRepository.
   */
  @Override
  public SessionRepository getSessionRepository() {
    Object local = sessionRepository;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = sessionRepository;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = ServicesModule_ProvideSessionRepositoryFactory.provideSessionRepository(servicesModule);
          dagger.internal.DoubleCheck.reentrantCheck(sessionRepository, local);
          sessionRepository = local;
        }
      }
    }
    return (SessionRepository) local;
  }

  /**
   * Same pattern for TelemedApi, created through ServicesModule on the first call.
   */
  @Override
  public TelemedApi getTelemedApi() {
    Object local = telemedApi;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = telemedApi;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = ServicesModule_ProvideTelemedApiFactory.provideTelemedApi(servicesModule);
          dagger.internal.DoubleCheck.reentrantCheck(telemedApi, local);
          telemedApi = local;
        }
      }
    }
    return (TelemedApi) local;
  }

  /**
   * Each call returns a new, empty ServiceComponentBuilder; the caller must call service() before
   * build().
   */
  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder();
  }

  /**
   * Each call returns a new builder, and each build() on it a new ActivityRetainedComponent with
   * its own lifecycle. All of those components share this component's singletons.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new RetainedComponentBuilder();
  }

  /**
   * Collects the two modules before the component exists. applicationContextModule is mandatory;
   * servicesModule is optional.
   */
  public static final class Builder {
    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private ServicesModule servicesModule;

    private Builder() {
    }

    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      // Rejects null at the setter with a NullPointerException, rather than at build().
      Objects.requireNonNull(applicationContextModule);
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public Builder servicesModule(ServicesModule servicesModule) {
      Objects.requireNonNull(servicesModule);
      this.servicesModule = servicesModule;
      return this;
    }

    /**
     * Validates and constructs the root component. Calling it twice yields two components, each
     * with its own memoized singletons but the same module objects.
     */
    public BaseApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule() was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      // Falls back to a new ServicesModule. The assignment also stores it in the builder, so a
      // second build() reuses that instance.
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      return new DaggerBaseApplication_HiltComponents_SingletonC(applicationContextModule, servicesModule);
    }
  }

  // Hands out the singleton repositories by index.
  public final class SwitchingProvider<T> implements javax.inject.Provider<T> {
    /**
     * Chooses what get() returns: 0 OnDemand, 1 User, 2 Device, 3 Session, 4 Scheduled. The
     * numbers are fixed by the ...Provider() methods of the outer class, the only places in this
     * file that create this type.
     */
    public final int id;

    public SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case calls a memoized getter, so repeated get() calls with one id return one
      // instance. For example, userRepositoryProvider() builds SwitchingProvider(1); its get()
      // lands in case 1 and returns userRepository(), which creates the repository only on the
      // first such call.
      switch (id) {
        case 0: // com.lornevan.fmhprovider.data.repository.OnDemandRepository
        return (T) DaggerBaseApplication_HiltComponents_SingletonC.this.onDemandRepository();

        case 1: // com.lornevan.fmhprovider.data.repository.UserRepository
        return (T) DaggerBaseApplication_HiltComponents_SingletonC.this.userRepository();

        case 2: // com.lornevan.fmhprovider.data.repository.DeviceRepository
        return (T) DaggerBaseApplication_HiltComponents_SingletonC.this.deviceRepository();

        case 3: // com.lornevan.fmhprovider.data.repository.SessionRepository
        // Goes through the public getter because no private sessionRepository() method exists.
        return (T) DaggerBaseApplication_HiltComponents_SingletonC.this.getSessionRepository();

        case 4: // com.lornevan.fmhprovider.data.repository.ScheduledRepository
        return (T) DaggerBaseApplication_HiltComponents_SingletonC.this.scheduledRepository();

        // Any id outside 0 to 4 ends here with an AssertionError carrying that id.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Gathers the Service for a ServiceC. The component it builds exposes nothing, so the stored
   * service is checked but not used further.
   */
  public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public android.app.Service service;

    @Override
    public ServiceComponentBuilder service(android.app.Service service) {
      // Null is refused here, so build() can only fail when service() was never called.
      this.service = Objects.requireNonNull(service);
      return this;
    }

    // No service is injected, so the service component binds nothing.
    @Override
    public BaseApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when no service was set.
      dagger.internal.Preconditions.checkBuilderRequirement(service, android.app.Service.class);
      return new BaseApplication_HiltComponents.ServiceC() {};
    }
  }

  /**
   * Takes no inputs, so build() needs no checks and returns a new retained component on every
   * call.
   */
  public final class RetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override
    public BaseApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedComponent();
    }
  }

  /**
   * Holds the ActivityRetainedLifecycle for its scope and builds activity components. The root
   * singletons stay reachable through the outer instance.
   */
  public final class ActivityRetainedComponent extends BaseApplication_HiltComponents.ActivityRetainedC {
    /**
     * Holds the sentinel until getActivityRetainedLifecycle() first runs. It is volatile because
     * the fast path reads it without a lock.
     */
    public volatile Object lifecycle = new dagger.internal.MemoizedSentinel();

    private ActivityRetainedComponent() {

    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder();
    }

    /**
     * Same double-checked creation as the root getters, locking on this component's own sentinel,
     * so each retained component has exactly one lifecycle object.
     */
    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      Object local = lifecycle;
      if (local instanceof dagger.internal.MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof dagger.internal.MemoizedSentinel) {
            local = dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            dagger.internal.DoubleCheck.reentrantCheck(lifecycle, local);
            lifecycle = local;
          }
        }
      }
      return (dagger.hilt.android.ActivityRetainedLifecycle) local;
    }

    /**
     * Builds one ActivityComponentImpl per activity; each call to activityComponentBuilder()
     * returns a fresh builder.
     */
    public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      public Activity activity;

      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        // Null is rejected here with NullPointerException. build() then fails, with
        // IllegalStateException, only when activity() was not called first.
        this.activity = Objects.requireNonNull(activity);
        return this;
      }

      @Override
      public BaseApplication_HiltComponents.ActivityC build() {
        dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(activity);
      }
    }

    /**
     * Activity-level component. It caches the twelve view-model factory providers in its fields
     * and builds view-model factories for the activity. It also creates fragment and view
     * builders, whose components read the same cached providers through
     * ActivityComponentImpl.this.
     */
    public final class ActivityComponentImpl extends BaseApplication_HiltComponents.ActivityC {
      /**
       * Each field stays null until createViewModelFactoryMap() first runs. After that, every
       * later map built by this component or its fragment components reuses it. Each holds a
       * ViewModelFactorySwitchingProvider whose id is fixed in that method.
       */
      public volatile javax.inject.Provider<EditVisitViewModel_AssistedFactory> editVisitViewModelFactoryProvider;

      public volatile javax.inject.Provider<InvitePatientViewModel_AssistedFactory> invitePatientViewModelFactoryProvider;

      public volatile javax.inject.Provider<MessagePatientViewModel_AssistedFactory> messagePatientViewModelFactoryProvider;

      public volatile javax.inject.Provider<NotificationSettingsViewModel_AssistedFactory> notificationSettingsViewModelFactoryProvider;

      public volatile javax.inject.Provider<OnDemandViewModel_AssistedFactory> onDemandViewModelFactoryProvider;

      public volatile javax.inject.Provider<PagedProviderSearchViewModel_AssistedFactory> pagedProviderSearchViewModelFactoryProvider;

      public volatile javax.inject.Provider<PostLoginViewModel_AssistedFactory> postLoginViewModelFactoryProvider;

      public volatile javax.inject.Provider<ScheduledInviteViewModel_AssistedFactory> scheduledInviteViewModelFactoryProvider;

      public volatile javax.inject.Provider<ScheduledViewModel_AssistedFactory> scheduledViewModelFactoryProvider;

      public volatile javax.inject.Provider<SignInSettingsViewModel_AssistedFactory> signInSettingsViewModelFactoryProvider;

      public volatile javax.inject.Provider<VideoSessionViewModel_AssistedFactory> videoSessionViewModelFactoryProvider;

      public volatile javax.inject.Provider<VisitDetailsViewModel_AssistedFactory> visitDetailsViewModelFactoryProvider;

      /**
       * The activity this component belongs to. getActivityViewModelFactory() casts it to
       * ComponentActivity and reads its intent extras.
       */
      public final Activity activity;

      private ActivityComponentImpl(Activity activityParam) {
        this.activity = activityParam;
      }

      /**
       * Returns a new builder per call. Every fragment component built from it shares this
       * activity component's providers.
       */
      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder();
      }

      /**
       * Each call yields a new ViewComponentBuilder, whose components carry no bindings.
       */
      @Override
      public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilder();
      }

      /**
       * The activity inject methods here have empty bodies: these activities receive no members
       * from this component.
       */
      @Override
      public void injectVideoSessionActivity(VideoSessionActivity videoSessionActivity) {
      }

      @Override
      public void injectLoginSelectorActivity(LoginSelectorActivity loginSelectorActivity) {
      }

      @Override
      public void injectLoginActivity(LoginActivity loginActivity) {
      }

      @Override
      public void injectPostLoginActivity(PostLoginActivity postLoginActivity) {
      }

      /**
       * Builds one new HiltViewModelFactory for the activity on each call. Nothing returned is
       * cached, though the providers inside the map are. HiltViewModelFactory receives the
       * name-keyed map of assisted factories together with the SavedStateViewModelFactory as its
       * delegate.
       */
      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        // The application context from ApplicationContextModule is cast to Application. A context
        // that is not an Application fails here with ClassCastException.
        Application application = (Application) dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApplication_HiltComponents_SingletonC.this.applicationContextModule);
        // Turns a null context into a NullPointerException at this point.
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        // The map is new on each call, but its values are the providers cached in this component's
        // fields.
        Map<String, javax.inject.Provider<androidx.hilt.lifecycle.ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories = createViewModelFactoryMap();
        // Throws ClassCastException if the activity is not a ComponentActivity. Both factories
        // take it as their SavedStateRegistryOwner.
        ComponentActivity componentActivity = (ComponentActivity) activity;
        // With no intent, the default arguments are null; with an intent they are its extras,
        // which may themselves be null.
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        SavedStateViewModelFactory delegateFactory = new SavedStateViewModelFactory(application, componentActivity, extras);
        // Callers get a one-element set. The same extras and delegate go to androidx.hilt.lifecycle.HiltViewModelFactory and to the
        // SavedStateViewModelFactory.
        return Collections.singleton(new androidx.hilt.lifecycle.HiltViewModelFactory(componentActivity, extras, delegateFactory, viewModelFactories));
      }

      /**
       * Returns an unmodifiable map from fully qualified view-model class name to a provider of
       * that view model's assisted factory. Each provider is created once per activity component
       * and cached in its field. Repeated calls therefore rebuild the map but hand back the same
       * provider objects.
       */
      public final Map<String, javax.inject.Provider<androidx.hilt.lifecycle.ViewModelAssistedFactory<? extends ViewModel>>> createViewModelFactoryMap(
          ) {
        // Capacity hint for the twelve entries added below.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(12);
        // Reuses the cached provider if present; otherwise creates it with id 0, the EditVisit
        // case in ViewModelFactorySwitchingProvider, and caches it. The eleven blocks below repeat
        // these steps with ids 1 to 11. The check is unsynchronized, so a race can create two
        // providers; since every get() builds a new factory anyway, the only effect is an extra
        // provider object.
        javax.inject.Provider<EditVisitViewModel_AssistedFactory> editVisitProvider = editVisitViewModelFactoryProvider;
        if (editVisitProvider == null) {
          editVisitProvider = new ViewModelFactorySwitchingProvider<>(0);
          editVisitViewModelFactoryProvider = editVisitProvider;
        }
        // The key is the view model's fully qualified class name, not the factory's. It must name
        // the class that the factory with the paired id produces.
        mapBuilder.put("com.lornevan.fmhprovider.activities.queues.on_demand.children.EditVisitViewModel", editVisitProvider);
        javax.inject.Provider<InvitePatientViewModel_AssistedFactory> invitePatientProvider = invitePatientViewModelFactoryProvider;
        if (invitePatientProvider == null) {
          invitePatientProvider = new ViewModelFactorySwitchingProvider<>(1);
          invitePatientViewModelFactoryProvider = invitePatientProvider;
        }
        mapBuilder.put("com.lornevan.fmhprovider.activities.queues.on_demand.children.InvitePatientViewModel", invitePatientProvider);
        javax.inject.Provider<MessagePatientViewModel_AssistedFactory> messagePatientProvider = messagePatientViewModelFactoryProvider;
        if (messagePatientProvider == null) {
          messagePatientProvider = new ViewModelFactorySwitchingProvider<>(2);
          messagePatientViewModelFactoryProvider = messagePatientProvider;
        }
        mapBuilder.put("com.lornevan.fmhprovider.activities.queues.on_demand.children.MessagePatientViewModel", messagePatientProvider);
        javax.inject.Provider<NotificationSettingsViewModel_AssistedFactory> notificationSettingsProvider = notificationSettingsViewModelFactoryProvider;
        if (notificationSettingsProvider == null) {
          notificationSettingsProvider = new ViewModelFactorySwitchingProvider<>(3);
          notificationSettingsViewModelFactoryProvider = notificationSettingsProvider;
        }
        mapBuilder.put("com.lornevan.fmhprovider.activities.notification_settings.NotificationSettingsViewModel", notificationSettingsProvider);
        javax.inject.Provider<OnDemandViewModel_AssistedFactory> onDemandProvider = onDemandViewModelFactoryProvider;
        if (onDemandProvider == null) {
          onDemandProvider = new ViewModelFactorySwitchingProvider<>(4);
          onDemandViewModelFactoryProvider = onDemandProvider;
        }
        mapBuilder.put("com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandViewModel", onDemandProvider);
        javax.inject.Provider<PagedProviderSearchViewModel_AssistedFactory> pagedProviderSearchProvider = pagedProviderSearchViewModelFactoryProvider;
        if (pagedProviderSearchProvider == null) {
          pagedProviderSearchProvider = new ViewModelFactorySwitchingProvider<>(5);
          pagedProviderSearchViewModelFactoryProvider = pagedProviderSearchProvider;
        }
        mapBuilder.put("com.lornevan.fmhprovider.activities.queues.on_demand.children.PagedProviderSearchViewModel", pagedProviderSearchProvider);
        javax.inject.Provider<PostLoginViewModel_AssistedFactory> postLoginProvider = postLoginViewModelFactoryProvider;
        if (postLoginProvider == null) {
          postLoginProvider = new ViewModelFactorySwitchingProvider<>(6);
          postLoginViewModelFactoryProvider = postLoginProvider;
        }
        // The PostLogin factory (id 6) takes both the device and the session repository providers.
        mapBuilder.put("com.lornevan.fmhprovider.activities.post_login.PostLoginViewModel", postLoginProvider);
        javax.inject.Provider<ScheduledInviteViewModel_AssistedFactory> scheduledInviteProvider = scheduledInviteViewModelFactoryProvider;
        if (scheduledInviteProvider == null) {
          scheduledInviteProvider = new ViewModelFactorySwitchingProvider<>(7);
          scheduledInviteViewModelFactoryProvider = scheduledInviteProvider;
        }
        mapBuilder.put("com.lornevan.fmhprovider.activities.queues.scheduled.children.ScheduledInviteViewModel", scheduledInviteProvider);
        javax.inject.Provider<ScheduledViewModel_AssistedFactory> scheduledProvider = scheduledViewModelFactoryProvider;
        if (scheduledProvider == null) {
          scheduledProvider = new ViewModelFactorySwitchingProvider<>(8);
          scheduledViewModelFactoryProvider = scheduledProvider;
        }
        mapBuilder.put("com.lornevan.fmhprovider.activities.queues.scheduled.ScheduledViewModel", scheduledProvider);
        javax.inject.Provider<SignInSettingsViewModel_AssistedFactory> signInSettingsProvider = signInSettingsViewModelFactoryProvider;
        if (signInSettingsProvider == null) {
          signInSettingsProvider = new ViewModelFactorySwitchingProvider<>(9);
          signInSettingsViewModelFactoryProvider = signInSettingsProvider;
        }
        mapBuilder.put("com.lornevan.fmhprovider.activities.post_login.signin_settings.SignInSettingsViewModel", signInSettingsProvider);
        javax.inject.Provider<VideoSessionViewModel_AssistedFactory> videoSessionProvider = videoSessionViewModelFactoryProvider;
        if (videoSessionProvider == null) {
          videoSessionProvider = new ViewModelFactorySwitchingProvider<>(10);
          videoSessionViewModelFactoryProvider = videoSessionProvider;
        }
        // The VideoSession factory (id 10) takes both the on-demand and the scheduled repository
        // providers.
        mapBuilder.put("com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionViewModel", videoSessionProvider);
        javax.inject.Provider<VisitDetailsViewModel_AssistedFactory> visitDetailsProvider = visitDetailsViewModelFactoryProvider;
        if (visitDetailsProvider == null) {
          visitDetailsProvider = new ViewModelFactorySwitchingProvider<>(11);
          visitDetailsViewModelFactoryProvider = visitDetailsProvider;
        }
        mapBuilder.put("com.lornevan.fmhprovider.activities.queues.scheduled.children.VisitDetailsViewModel", visitDetailsProvider);
        Map<String, javax.inject.Provider<androidx.hilt.lifecycle.ViewModelAssistedFactory<? extends ViewModel>>> map = mapBuilder.build();
        return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
      }

      /**
       * Builds an empty ViewC for a single view; each viewComponentBuilder() call returns a new
       * builder.
       */
      public final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
        public android.view.View view;

        @Override
        public ViewComponentBuilder view(android.view.View view) {
          // Refuses null, so the build() check below fails only when view() was skipped.
          this.view = Objects.requireNonNull(view);
          return this;
        }

        // No view is injected, so the view component binds nothing.
        @Override
        public BaseApplication_HiltComponents.ViewC build() {
          dagger.internal.Preconditions.checkBuilderRequirement(view, android.view.View.class);
          return new BaseApplication_HiltComponents.ViewC() {};
        }
      }

      /**
       * Builds a FragmentComponentImpl for one fragment inside this activity component.
       */
      public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = Objects.requireNonNull(fragment);
          return this;
        }

        @Override
        public BaseApplication_HiltComponents.FragmentC build() {
          // Throws IllegalStateException when fragment() was never called; a null fragment was
          // already rejected by the setter.
          dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponentImpl(fragment);
        }
      }

      /**
       * Fragment-level component. Apart from its empty inject methods, it builds view-model
       * factories and view builders, reusing the enclosing activity component's provider cache.
       */
      public final class FragmentComponentImpl extends BaseApplication_HiltComponents.FragmentC {
        public final Fragment fragment;

        private FragmentComponentImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;
        }

        /**
         * Mirrors getActivityViewModelFactory(), but uses the fragment as the saved-state owner
         * and its arguments as the default arguments. No cast is needed because the fragment is
         * passed directly.
         */
        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          Application application = (Application) dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApplication_HiltComponents_SingletonC.this.applicationContextModule);
          Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
          // Goes through the enclosing activity component, so the fragment and the activity share
          // the same cached factory providers.
          Map<String, javax.inject.Provider<androidx.hilt.lifecycle.ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories = ActivityComponentImpl.this.createViewModelFactoryMap();
          // Null when the fragment was created without arguments; passed on unchanged to both
          // factories.
          Bundle arguments = fragment.getArguments();
          SavedStateViewModelFactory delegateFactory = new SavedStateViewModelFactory(application, fragment, arguments);
          return Collections.singleton(new androidx.hilt.lifecycle.HiltViewModelFactory(fragment, arguments, delegateFactory, viewModelFactories));
        }

        /**
         * Returns a new builder per call, for views hosted in this fragment.
         */
        @Override
        public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentComponentBuilder();
        }

        /**
         * Every fragment inject method below has an empty body; no fragment receives members from
         * this component.
         */
        @Override
        public void injectVisitDetailsFragment(VisitDetailsFragment visitDetailsFragment) {
        }

        @Override
        public void injectScheduledQueueFragment(ScheduledQueueFragment scheduledQueueFragment) {
        }

        @Override
        public void injectScheduledInvitePatientFragment(
            ScheduledInvitePatientFragment scheduledInvitePatientFragment) {
        }

        @Override
        public void injectScheduledHeaderFragment(ScheduledHeaderFragment scheduledHeaderFragment) {
        }

        @Override
        public void injectPagedProviderSearchFragment(
            PagedProviderSearchFragment pagedProviderSearchFragment) {
        }

        @Override
        public void injectOnDemandQueueFragment(OnDemandQueueFragment onDemandQueueFragment) {
        }

        @Override
        public void injectOnDemandHeaderFragment(OnDemandHeaderFragment onDemandHeaderFragment) {
        }

        @Override
        public void injectMessagePatientFragment(MessagePatientFragment messagePatientFragment) {
        }

        @Override
        public void injectInvitePatientFragment(InvitePatientFragment invitePatientFragment) {
        }

        @Override
        public void injectEditVisitDialogFragment(EditVisitDialogFragment editVisitDialogFragment) {
        }

        @Override
        public void injectNotificationSettingsFragment(
            NotificationSettingsFragment notificationSettingsFragment) {
        }

        @Override
        public void injectSignInSettingsFragment(SignInSettingsFragment signInSettingsFragment) {
        }

        @Override
        public void injectMainMenuFragment(MainMenuFragment mainMenuFragment) {
        }

        @Override
        public void injectVideoSessionAttachmentsFragment(
            VideoSessionAttachmentsFragment videoSessionAttachmentsFragment) {
        }

        /**
         * Builds an empty ViewWithFragmentC for a view inside this fragment.
         */
        public final class ViewWithFragmentComponentBuilder implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
          public android.view.View view;

          @Override
          public ViewWithFragmentComponentBuilder view(android.view.View view) {
            this.view = Objects.requireNonNull(view);
            return this;
          }

          // No view is injected, so the view component binds nothing.
          @Override
          public BaseApplication_HiltComponents.ViewWithFragmentC build() {
            // Throws IllegalStateException if view() was not called; a null argument was already
            // rejected there.
            dagger.internal.Preconditions.checkBuilderRequirement(view, android.view.View.class);
            return new BaseApplication_HiltComponents.ViewWithFragmentC() {};
          }
        }
      }

      /**
       * Turns an id into a new assisted view-model factory. It passes in the root component's
       * cached repository providers rather than the repositories, so each repository is created
       * only when a factory first calls get() on its provider.
       */
      @SuppressWarnings("unchecked")
      public final class ViewModelFactorySwitchingProvider<T> implements javax.inject.Provider<T> {
        /**
         * Values 0 to 11, assigned in createViewModelFactoryMap() in the same order as the map
         * entries.
         */
        public final int id;

        public ViewModelFactorySwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each get() calls newInstance again, and nothing here caches the factory it returns.
          // For example, id 6 builds a PostLogin factory from deviceRepositoryProvider() and
          // sessionRepositoryProvider(). Neither repository exists until one of those providers'
          // get() runs.
          switch (id) {
            case 0: // com.lornevan.fmhprovider.activities.queues.on_demand.children.EditVisitViewModel_AssistedFactory
            return (T) EditVisitViewModel_AssistedFactory_Factory.newInstance(DaggerBaseApplication_HiltComponents_SingletonC.this.onDemandRepositoryProvider());

            case 1: // com.lornevan.fmhprovider.activities.queues.on_demand.children.InvitePatientViewModel_AssistedFactory
            return (T) InvitePatientViewModel_AssistedFactory_Factory.newInstance(DaggerBaseApplication_HiltComponents_SingletonC.this.onDemandRepositoryProvider());

            case 2: // com.lornevan.fmhprovider.activities.queues.on_demand.children.MessagePatientViewModel_AssistedFactory
            return (T) MessagePatientViewModel_AssistedFactory_Factory.newInstance(DaggerBaseApplication_HiltComponents_SingletonC.this.onDemandRepositoryProvider());

            case 3: // com.lornevan.fmhprovider.activities.notification_settings.NotificationSettingsViewModel_AssistedFactory
            return (T) NotificationSettingsViewModel_AssistedFactory_Factory.newInstance(DaggerBaseApplication_HiltComponents_SingletonC.this.userRepositoryProvider());

            case 4: // com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandViewModel_AssistedFactory
            return (T) OnDemandViewModel_AssistedFactory_Factory.newInstance(DaggerBaseApplication_HiltComponents_SingletonC.this.onDemandRepositoryProvider());

            case 5: // com.lornevan.fmhprovider.activities.queues.on_demand.children.PagedProviderSearchViewModel_AssistedFactory
            return (T) PagedProviderSearchViewModel_AssistedFactory_Factory.newInstance(DaggerBaseApplication_HiltComponents_SingletonC.this.onDemandRepositoryProvider());

            case 6: // com.lornevan.fmhprovider.activities.post_login.PostLoginViewModel_AssistedFactory
            return (T) PostLoginViewModel_AssistedFactory_Factory.newInstance(DaggerBaseApplication_HiltComponents_SingletonC.this.deviceRepositoryProvider(), DaggerBaseApplication_HiltComponents_SingletonC.this.sessionRepositoryProvider());

            case 7: // com.lornevan.fmhprovider.activities.queues.scheduled.children.ScheduledInviteViewModel_AssistedFactory
            return (T) ScheduledInviteViewModel_AssistedFactory_Factory.newInstance(DaggerBaseApplication_HiltComponents_SingletonC.this.scheduledRepositoryProvider());

            case 8: // com.lornevan.fmhprovider.activities.queues.scheduled.ScheduledViewModel_AssistedFactory
            return (T) ScheduledViewModel_AssistedFactory_Factory.newInstance(DaggerBaseApplication_HiltComponents_SingletonC.this.scheduledRepositoryProvider());

            case 9: // com.lornevan.fmhprovider.activities.post_login.signin_settings.SignInSettingsViewModel_AssistedFactory
            return (T) SignInSettingsViewModel_AssistedFactory_Factory.newInstance(DaggerBaseApplication_HiltComponents_SingletonC.this.deviceRepositoryProvider());

            case 10: // com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionViewModel_AssistedFactory
            // Apart from id 6, this is the only factory that takes two repository providers:
            // on-demand and scheduled.
            return (T) VideoSessionViewModel_AssistedFactory_Factory.newInstance(DaggerBaseApplication_HiltComponents_SingletonC.this.onDemandRepositoryProvider(), DaggerBaseApplication_HiltComponents_SingletonC.this.scheduledRepositoryProvider());

            case 11: // com.lornevan.fmhprovider.activities.queues.scheduled.children.VisitDetailsViewModel_AssistedFactory
            return (T) VisitDetailsViewModel_AssistedFactory_Factory.newInstance(DaggerBaseApplication_HiltComponents_SingletonC.this.scheduledRepositoryProvider());

            // An id outside 0 to 11 throws AssertionError carrying that id.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }
}
