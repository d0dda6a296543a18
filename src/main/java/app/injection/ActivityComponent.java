/*
 * Activity-level dependency component: it gives MainActivity a MainViewModel built from app-level
 * providers, and pairs the set of view-model class names with a ViewModelComponent in a
 * FactoryBundle. Every child it creates, whether view-model component or fragment builder,
 * receives the same AppComponent and SingletonComponent it was given, so activity, view-model and
 * fragment objects all read from one app-level graph. Nothing is cached here: the key set, factory
 * bundle, view-model component and fragment builder are rebuilt on each call, and injectActivity
 * makes a new MainViewModel each time it runs.
 */
package app.injection;

import com.google.common.collect.ImmutableSet;
import com.talvelin.app.presentation.MainActivity;
import com.talvelin.app.presentation.MainViewModel;

import app.repository.AdRepository;
import app.repository.SettingsRepository;
import app.repository.UserRepository;

import app.subscription.GetSplashAdOrNull;
import app.subscription.PromoUseCase;
import app.subscription.SettingsHolder3;
import app.subscription.SettingsPropertiesHolderB;
import app.subscription.SettingsRefreshUseCase;
import app.subscription.SettingsSaver;
import app.subscription.SettingsUseCase;

import viewmodel.FactoryBundle;

public final class ActivityComponent extends ActivityComponentBase {
   /**
    * Retained-scope component, passed on unchanged to each ViewModelComponent and
    * FragmentComponentBuilder this class creates.
    */
   public final SingletonComponent retained;
   /**
    * App-wide component; injectActivity pulls its repositories and helpers from it, and every
    * child component receives it.
    */
   public final AppComponent singleton;
   /**
    * Reference to this instance, handed to FragmentComponentBuilder so that a fragment builder can
    * reach its activity component.
    */
   public final ActivityComponent self = this;

   /**
    * Neither argument is checked here; a null singleton fails only later, when injectActivity
    * dereferences it.
    */
   public ActivityComponent(AppComponent singleton, SingletonComponent retained) {
       this.singleton = singleton;
       this.retained = retained;
   }

   @Override
   public final FactoryBundle getViewModelFactory() {
       // Pairs a freshly built key set with a new ViewModelComponent, so each call yields a
       // distinct bundle that does not share a component with earlier ones.
       return new FactoryBundle(this.getViewModelKeys(), new ViewModelComponent(this.singleton, this.retained));
   }

   @Override
   public final void injectActivity(MainActivity activity) {
      // Constructor arguments are positional, so their order must match MainViewModel's parameter
      // list. The settings repository provider is asked once per use, and each cast throws
      // ClassCastException if a provider returns another type.
      activity.mainViewModel = new MainViewModel(
              AppComponent.createDeviceInfo(this.singleton),
              AppComponent.createSyncManager(this.singleton),
              this.singleton.createDispatcherContext(),
              new SettingsRefreshUseCase((SettingsRepository) this.singleton.subscriptionRepository.get(), 0),
              new SettingsSaver((SettingsRepository) this.singleton.subscriptionRepository.get(), 1),
              new SettingsPropertiesHolderB((SettingsRepository) this.singleton.subscriptionRepository.get(), 0),
              new PromoUseCase((UserRepository) this.singleton.eventTracker.get(), 2),
              new GetSplashAdOrNull((AdRepository) this.singleton.analyticsRepository.get(), (SettingsRepository) this.singleton.subscriptionRepository.get()),
              new SettingsUseCase((SettingsRepository) this.singleton.subscriptionRepository.get(), 2),
              new SettingsHolder3((SettingsRepository) this.singleton.subscriptionRepository.get(), 0)
      );
   }

   @Override
   public final ImmutableSet getViewModelKeys() {
      // Each string is a fully qualified class name; the six assigned below come first, followed
      // by these 49 in array order.
      String[] keys = {
              "com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixViewModel",
              "com.talvelin.app.presentation.screens.confirmreservation.ConfirmReservationViewModel",
              "com.talvelin.app.presentation.screens.account.credits.CreditsViewModel",
              "com.talvelin.app.presentation.screens.locations.current.map.CurrentLocationMapViewModel",
              "com.talvelin.app.presentation.screens.locations.current.CurrentLocationViewModel",
              "com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewModel",
              "com.talvelin.app.presentation.screens.onboarding.forgotpassword.emailverification.EmailVerificationViewModel",
              "com.talvelin.app.presentation.screens.onboarding.biometric.EnableBiometricViewModel",
              "com.talvelin.app.presentation.screens.onboarding.waitlist.invited.InvitedViewModel",
              "com.talvelin.app.presentation.screens.onboarding.waitlist.limitedseatings.LimitedSeatingViewModel",
              "com.talvelin.app.presentation.logged.LoggedViewModel",
              "com.talvelin.app.presentation.screens.ads.MediaAdViewModel",
              "com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel",
              "com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel",
              "com.talvelin.app.presentation.screens.movies.MoviesViewModel",
              "com.talvelin.app.presentation.screens.account.mycard.MyCardViewModel",
              "com.talvelin.app.presentation.screens.onboarding.forgotpassword.newpassword.NewPasswordViewModel",
              "com.talvelin.app.presentation.screens.notificationcenter.NotificationCenterViewModel",
              "com.talvelin.app.presentation.screens.onboarding.tutorial.OnBoardingViewModel",
              "com.talvelin.app.presentation.screens.payment.PaymentViewModel",
              "com.talvelin.app.presentation.screens.checkin.pendingPurchase.PendingPurchaseViewModel",
              "com.talvelin.app.presentation.screens.account.profile.personalinfo.PersonalInformationViewModel",
              "com.talvelin.app.presentation.screens.preshow.preshowlist.PreshowListViewModel",
              "com.talvelin.app.preshow.PreshowViewModel",
              "com.talvelin.app.presentation.screens.account.profile.ProfileViewModel",
              "com.talvelin.app.presentation.screens.account.telviria.TelviRiaViewModel",
              "com.talvelin.app.presentation.screens.account.referafriend.ReferAFriendViewModel",
              "com.talvelin.app.presentation.screens.onboarding.waitlist.referred.ReferredCodeViewModel",
              "com.talvelin.app.presentation.screens.onboarding.register.address.RegisterAddressViewModel",
              "com.talvelin.app.presentation.screens.onboarding.register.password.RegisterPasswordViewModel",
              "com.talvelin.app.presentation.screens.onboarding.register.register.RegisterUserViewModel",
              "com.talvelin.app.presentation.screens.account.removeaccount.RemoveAccountViewModel",
              "com.talvelin.app.presentation.screens.account.reservation.details.ReservationDetailsViewModel",
              "com.talvelin.app.presentation.screens.account.reservation.ReservationViewModel",
              "com.talvelin.app.presentation.screens.onboarding.forgotpassword.resetpassword.ResetPasswordViewModel",
              "com.talvelin.app.presentation.screens.search.SearchViewModel",
              "com.talvelin.app.presentation.screens.account.security.SecurityViewModel",
              "com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingViewModel",
              "com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel",
              "com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel",
              "com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel",
              "com.talvelin.app.presentation.screens.success.SuccessViewModel",
              "com.talvelin.app.presentation.screens.onboarding.register.termsconditions.TermsConditionsViewModel",
              "com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel",
              "com.talvelin.app.presentation.screens.theaters.TheatersViewModel",
              "com.talvelin.app.presentation.screens.checkin.syvoLor.SyvoLorViewModel",
              "com.talvelin.app.presentation.screens.onboarding.waitlist.success.WaitlistSuccessViewModel",
              "com.talvelin.app.presentation.screens.onboarding.waitlist.WaitlistViewModel",
              "com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel"};
      // 55 = 6 names set directly + 49 copied from keys. If either list changes, the array size
      // and the copy length must both change with it.
      Object[] elements = new Object[55];
      // Slots 0 to 5 must stay below the copy's target offset of 6, or arraycopy would overwrite
      // them.
      elements[0] = "com.talvelin.app.presentation.screens.onboarding.register.accountcreated.AccountCreatedViewModel";
      elements[1] = "com.talvelin.app.presentation.screens.account.AccountViewModel";
      elements[2] = "com.talvelin.app.presentation.screens.account.profile.address.AddressViewModel";
      elements[3] = "com.talvelin.app.preshow.facedetector.camerax.CameraXViewModel";
      elements[4] = "com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionViewModel";
      elements[5] = "com.talvelin.app.presentation.screens.account.security.password.ChangePasswordViewModel";
      // Copies keys[0..48] into elements[6..54]. A keys array shorter than 49 makes arraycopy
      // throw ArrayIndexOutOfBoundsException, and a longer one has its tail silently dropped.
      System.arraycopy(keys, 0, elements, 6, 49);
      // ImmutableSet.copyOf keeps first-occurrence order and drops duplicates, so a repeated name
      // shrinks the set below 55; a null slot, such as an unfilled one after the array is
      // enlarged, throws NullPointerException.
      return ImmutableSet.copyOf(elements);
   }

   @Override
   public final void onRetainedDestroy() {
   }

   @Override
   public final ViewModelComponent getViewModelComponent() {
       // Built separately from the component inside getViewModelFactory's bundle; each call
       // returns a new instance with no saved-state handle set yet.
       return new ViewModelComponent(this.singleton, this.retained);
   }

   @Override
   public final FragmentComponentBuilder getFragmentComponentBuilder() {
       // Passes self so the builder holds this activity component; a new builder is made on each
       // call.
       return new FragmentComponentBuilder(this.singleton, this.retained, this.self);
   }
}
