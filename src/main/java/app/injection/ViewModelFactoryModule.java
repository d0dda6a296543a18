/*
 * Builds each screen's view model on demand from one shared application component. The constructor
 * creates fifty-five SwitchingProvider objects, each holding the AppComponent, this module and a
 * fixed index from 0 to 54. createViewModelMap then publishes them in an ImmutableMap keyed by
 * each view model's fully-qualified class name. When a provider's get runs, it switches on its
 * index and calls one view model constructor, passing component members, the saved-state handle
 * kept here, and helper objects from the static provide methods and createPlanSelector. Those
 * helpers build a fresh object on every call, so no two view models share an instance made in this
 * file. The constructor's index, the case label in get and the map key must all name the same
 * class, and the compiler checks none of this.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.RepositoryUseCase;

import account.UserAccountSource;
import adapter.RepositoryAdapter;
import ads.AdConfigLoader;
import api.ReservationApi;
import balance.BalanceSource;
import card.CardGateway;
import domain.checkin.AdditionalCreditsCheckIn;
import domain.checkin.CheckInReservationUseCase;
import domain.checkin.ETicketCheckIn;
import checks.ArgumentChecks;

import com.google.common.collect.ImmutableMap;
import com.talvelin.app.presentation.logged.LoggedViewModel;
import com.talvelin.app.presentation.screens.account.AccountViewModel;
import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionViewModel;
import com.talvelin.app.presentation.screens.account.credits.CreditsViewModel;
import com.talvelin.app.presentation.screens.account.mycard.MyCardViewModel;
import com.talvelin.app.presentation.screens.account.profile.ProfileViewModel;
import com.talvelin.app.presentation.screens.account.profile.address.AddressViewModel;
import com.talvelin.app.presentation.screens.account.profile.personalinfo.PersonalInformationViewModel;
import com.talvelin.app.presentation.screens.account.telviria.TelviRiaViewModel;
import com.talvelin.app.presentation.screens.account.referafriend.ReferAFriendViewModel;
import com.talvelin.app.presentation.screens.account.removeaccount.RemoveAccountViewModel;
import com.talvelin.app.presentation.screens.account.reservation.ReservationViewModel;
import com.talvelin.app.presentation.screens.account.reservation.details.ReservationDetailsViewModel;
import com.talvelin.app.presentation.screens.account.security.SecurityViewModel;
import com.talvelin.app.presentation.screens.account.security.password.ChangePasswordViewModel;
import com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel;
import com.talvelin.app.presentation.screens.ads.MediaAdViewModel;
import com.talvelin.app.presentation.screens.checkin.pendingPurchase.PendingPurchaseViewModel;
import com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingViewModel;
import com.talvelin.app.presentation.screens.checkin.syvoLor.SyvoLorViewModel;
import com.talvelin.app.presentation.screens.confirmreservation.ConfirmReservationViewModel;
import com.talvelin.app.presentation.screens.locations.current.CurrentLocationViewModel;
import com.talvelin.app.presentation.screens.locations.current.map.CurrentLocationMapViewModel;
import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel;
import com.talvelin.app.presentation.screens.movies.MoviesViewModel;
import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel;
import com.talvelin.app.presentation.screens.notificationcenter.NotificationCenterViewModel;
import com.talvelin.app.presentation.screens.onboarding.biometric.EnableBiometricViewModel;
import com.talvelin.app.presentation.screens.onboarding.forgotpassword.emailverification.EmailVerificationViewModel;
import com.talvelin.app.presentation.screens.onboarding.forgotpassword.newpassword.NewPasswordViewModel;
import com.talvelin.app.presentation.screens.onboarding.forgotpassword.resetpassword.ResetPasswordViewModel;
import com.talvelin.app.presentation.screens.onboarding.register.accountcreated.AccountCreatedViewModel;
import com.talvelin.app.presentation.screens.onboarding.register.address.RegisterAddressViewModel;
import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixViewModel;
import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewModel;
import com.talvelin.app.presentation.screens.onboarding.register.password.RegisterPasswordViewModel;
import com.talvelin.app.presentation.screens.onboarding.register.register.RegisterUserViewModel;
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel;
import com.talvelin.app.presentation.screens.onboarding.register.termsconditions.TermsConditionsViewModel;
import com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel;
import com.talvelin.app.presentation.screens.onboarding.tutorial.OnBoardingViewModel;
import com.talvelin.app.presentation.screens.onboarding.waitlist.WaitlistViewModel;
import com.talvelin.app.presentation.screens.onboarding.waitlist.invited.InvitedViewModel;
import com.talvelin.app.presentation.screens.onboarding.waitlist.limitedseatings.LimitedSeatingViewModel;
import com.talvelin.app.presentation.screens.onboarding.waitlist.referred.ReferredCodeViewModel;
import com.talvelin.app.presentation.screens.onboarding.waitlist.success.WaitlistSuccessViewModel;
import com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel;
import com.talvelin.app.presentation.screens.payment.PaymentViewModel;
import com.talvelin.app.presentation.screens.preshow.preshowlist.PreshowListViewModel;
import com.talvelin.app.presentation.screens.search.SearchViewModel;
import com.talvelin.app.presentation.screens.success.SuccessViewModel;
import com.talvelin.app.presentation.screens.theaters.TheatersViewModel;
import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel;
import com.talvelin.app.preshow.PreshowViewModel;
import com.talvelin.app.preshow.facedetector.camerax.CameraXViewModel;

import composer.Composer;
import data.RepositorySource;
import app.waitlist.io.StreamEncoder;
import app.glue.ContextFactory;
import holders.RepositoryHolder;
import app.inject.Provider2;
import locations.LocationSource;
import app.domain.usecase.GetScreeningsForMovie;
import app.domain.usecase.MovieRepositoryHolder;
import app.domain.usecase.MovieRepositoryHolderB;
import places.LocationHolder;
import plans.PlansHolder;
import provider.LocationProvider;
import purchase.UserAccountHolder;
import app.reservation.ReservationHolder;
import search.ResultCallback;
import search.SearchRemote;
import usecase.theaters.GetAllTheatersByLocationUseCase;
import usecase.theaters.GetAllTheatersUseCase;
import usecase.theaters.GetETicketTheatersByLocationUseCase;
import usecase.theaters.ScreeningRepository;
import app.subscription.CreditCardUseCase;
import app.subscription.DeactivateFreeTrialPlan;
import app.subscription.EligiblePlansFetcher;
import app.subscription.MovieRepositoryCaller;
import app.subscription.MovieRepositoryDispatcher;
import app.subscription.PaymentMethodUseCase;
import app.subscription.GetUserAccount;
import app.subscription.PromoUseCase;
import app.subscription.SettingsActionUseCase;
import app.subscription.SettingsFlagUseCase;
import app.subscription.SettingsHolder;
import app.subscription.SettingsHolder2;
import app.subscription.SettingsHolder3;
import app.subscription.SettingsLoader;
import app.subscription.SettingsPropertiesHolderA;
import app.subscription.SettingsPropertiesHolderB;
import app.subscription.SettingsPropertiesHolderC;
import app.subscription.SettingsPropertiesHolderD;
import app.subscription.SettingsPropertiesHolderE;
import app.subscription.SettingsQueryUseCase;
import app.subscription.SettingsRefreshUseCase;
import app.subscription.SettingsSaver;
import app.subscription.SettingsStatusUseCase;
import app.subscription.SettingsUseCase;
import app.subscription.SignInUseCase;
import app.subscription.SubscriptionUseCase;
import app.subscription.UserFlagUseCase;
import app.subscription.UserGateway;
import app.subscription.UserHolder;
import app.subscription.UserQueryUseCase;
import app.subscription.UserRepoHolder;
import app.subscription.UserRepositoryDispatcher;
import app.subscription.UserRepositoryDispatcherB;
import app.subscription.UserRepositoryHolderA;
import app.subscription.UserRepositoryHolderB;
import app.subscription.UserRepositoryHolderC;
import app.subscription.UserWrapper;
import app.subscription.WaitlistHolder;
import app.subscription.WaitlistUseCase;

/**
 * Holds one provider per view model and exposes them keyed by the view model's class name.
 */
public final class ViewModelFactoryModule extends ViewModelComponentBase {
  /**
   * The application-wide component that every view model here draws its repositories, managers and
   * factory results from. The same object is handed to each SwitchingProvider, so inside get,
   * component and factory.component are one instance.
   */
  public final AppComponent component;
  /**
   * Saved-state handle passed to every view model built here that takes one, for example cases 6,
   * 7, 17, 18, 29 and 45 in SwitchingProvider.get. Each of them receives this same object rather
   * than a copy made here.
   */
  public final SavedStateHandle savedStateOwner;
  /**
   * One provider per view model, with indexes 0 to 54 assigned in the constructor in the same
   * order these fields are declared. The fields are public and not final, so replacing one after
   * construction changes what a later createViewModelMap call puts in the map.
   */
  public SwitchingProvider accountCreatedViewModelProvider;
  public SwitchingProvider accountViewModelProvider;
  public SwitchingProvider addressViewModelProvider;
  public SwitchingProvider cameraXViewModelProvider;
  public SwitchingProvider cancelSubscriptionViewModelProvider;
  public SwitchingProvider changePasswordViewModelProvider;
  public SwitchingProvider briroRixViewModelProvider;
  public SwitchingProvider confirmReservationViewModelProvider;
  public SwitchingProvider creditsViewModelProvider;
  public SwitchingProvider currentLocationMapViewModelProvider;
  public SwitchingProvider currentLocationViewModelProvider;
  public SwitchingProvider currentSubscriptionViewModelProvider;
  public SwitchingProvider emailVerificationViewModelProvider;
  public SwitchingProvider enableBiometricViewModelProvider;
  public SwitchingProvider invitedViewModelProvider;
  public SwitchingProvider limitedSeatingViewModelProvider;
  public SwitchingProvider loggedViewModelProvider;
  public SwitchingProvider mediaAdViewModelProvider;
  public SwitchingProvider movieDetailViewModelProvider;
  public SwitchingProvider movieOverviewViewModelProvider;
  public SwitchingProvider moviesViewModelProvider;
  public SwitchingProvider myCardViewModelProvider;
  public SwitchingProvider newPasswordViewModelProvider;
  public SwitchingProvider notificationCenterViewModelProvider;
  public SwitchingProvider onBoardingViewModelProvider;
  public SwitchingProvider paymentViewModelProvider;
  public SwitchingProvider pendingPurchaseViewModelProvider;
  public SwitchingProvider personalInformationViewModelProvider;
  public SwitchingProvider preshowListViewModelProvider;
  public SwitchingProvider preshowViewModelProvider;
  public SwitchingProvider profileViewModelProvider;
  public SwitchingProvider telviRiaViewModelProvider;
  public SwitchingProvider referAFriendViewModelProvider;
  public SwitchingProvider referredCodeViewModelProvider;
  public SwitchingProvider registerAddressViewModelProvider;
  public SwitchingProvider registerPasswordViewModelProvider;
  public SwitchingProvider registerUserViewModelProvider;
  public SwitchingProvider removeAccountViewModelProvider;
  public SwitchingProvider reservationDetailsViewModelProvider;
  public SwitchingProvider reservationViewModelProvider;
  public SwitchingProvider resetPasswordViewModelProvider;
  public SwitchingProvider searchViewModelProvider;
  public SwitchingProvider securityViewModelProvider;
  public SwitchingProvider selectSeatingViewModelProvider;
  public SwitchingProvider selectSubscriptionViewModelProvider;
  public SwitchingProvider signInViewModelProvider;
  public SwitchingProvider socialConnectionViewModelProvider;
  public SwitchingProvider successViewModelProvider;
  public SwitchingProvider termsConditionsViewModelProvider;
  public SwitchingProvider theaterDetailViewModelProvider;
  public SwitchingProvider theatersViewModelProvider;
  public SwitchingProvider syvoLorViewModelProvider;
  public SwitchingProvider waitlistSuccessViewModelProvider;
  public SwitchingProvider waitlistViewModelProvider;
  public SwitchingProvider welcomeViewModelProvider;

  /**
   * Providers are created eagerly, but none builds anything until get is called. Constructing the
   * module therefore costs fifty-five small provider objects no matter which screens are opened.
   */
  public ViewModelFactoryModule(AppComponent component, SingletonComponent singletonComponent,
      SavedStateHandle savedStateOwner) {
    this.component = component;
    this.savedStateOwner = savedStateOwner;
    // Each index must equal the case label in SwitchingProvider.get that builds the matching
    // class: index 0 reaches case 0, which returns an AccountCreatedViewModel. Passing this before
    // construction finishes works because SwitchingProvider's constructor only stores it, and the
    // fields get later reads through it are assigned on the two lines above.
    accountCreatedViewModelProvider = new SwitchingProvider<>(component, this, 0);
    accountViewModelProvider = new SwitchingProvider<>(component, this, 1);
    addressViewModelProvider = new SwitchingProvider<>(component, this, 2);
    cameraXViewModelProvider = new SwitchingProvider<>(component, this, 3);
    cancelSubscriptionViewModelProvider = new SwitchingProvider<>(component, this, 4);
    changePasswordViewModelProvider = new SwitchingProvider<>(component, this, 5);
    briroRixViewModelProvider = new SwitchingProvider<>(component, this, 6);
    confirmReservationViewModelProvider = new SwitchingProvider<>(component, this, 7);
    creditsViewModelProvider = new SwitchingProvider<>(component, this, 8);
    currentLocationMapViewModelProvider = new SwitchingProvider<>(component, this, 9);
    currentLocationViewModelProvider = new SwitchingProvider<>(component, this, 10);
    currentSubscriptionViewModelProvider = new SwitchingProvider<>(component, this, 11);
    emailVerificationViewModelProvider = new SwitchingProvider<>(component, this, 12);
    enableBiometricViewModelProvider = new SwitchingProvider<>(component, this, 13);
    invitedViewModelProvider = new SwitchingProvider<>(component, this, 14);
    limitedSeatingViewModelProvider = new SwitchingProvider<>(component, this, 15);
    loggedViewModelProvider = new SwitchingProvider<>(component, this, 16);
    mediaAdViewModelProvider = new SwitchingProvider<>(component, this, 17);
    movieDetailViewModelProvider = new SwitchingProvider<>(component, this, 18);
    movieOverviewViewModelProvider = new SwitchingProvider<>(component, this, 19);
    moviesViewModelProvider = new SwitchingProvider<>(component, this, 20);
    myCardViewModelProvider = new SwitchingProvider<>(component, this, 21);
    newPasswordViewModelProvider = new SwitchingProvider<>(component, this, 22);
    notificationCenterViewModelProvider = new SwitchingProvider<>(component, this, 23);
    onBoardingViewModelProvider = new SwitchingProvider<>(component, this, 24);
    paymentViewModelProvider = new SwitchingProvider<>(component, this, 25);
    pendingPurchaseViewModelProvider = new SwitchingProvider<>(component, this, 26);
    personalInformationViewModelProvider = new SwitchingProvider<>(component, this, 27);
    preshowListViewModelProvider = new SwitchingProvider<>(component, this, 28);
    preshowViewModelProvider = new SwitchingProvider<>(component, this, 29);
    profileViewModelProvider = new SwitchingProvider<>(component, this, 30);
    telviRiaViewModelProvider = new SwitchingProvider<>(component, this, 31);
    referAFriendViewModelProvider = new SwitchingProvider<>(component, this, 32);
    referredCodeViewModelProvider = new SwitchingProvider<>(component, this, 33);
    registerAddressViewModelProvider = new SwitchingProvider<>(component, this, 34);
    registerPasswordViewModelProvider = new SwitchingProvider<>(component, this, 35);
    registerUserViewModelProvider = new SwitchingProvider<>(component, this, 36);
    removeAccountViewModelProvider = new SwitchingProvider<>(component, this, 37);
    reservationDetailsViewModelProvider = new SwitchingProvider<>(component, this, 38);
    reservationViewModelProvider = new SwitchingProvider<>(component, this, 39);
    resetPasswordViewModelProvider = new SwitchingProvider<>(component, this, 40);
    searchViewModelProvider = new SwitchingProvider<>(component, this, 41);
    securityViewModelProvider = new SwitchingProvider<>(component, this, 42);
    selectSeatingViewModelProvider = new SwitchingProvider<>(component, this, 43);
    selectSubscriptionViewModelProvider = new SwitchingProvider<>(component, this, 44);
    signInViewModelProvider = new SwitchingProvider<>(component, this, 45);
    socialConnectionViewModelProvider = new SwitchingProvider<>(component, this, 46);
    successViewModelProvider = new SwitchingProvider<>(component, this, 47);
    termsConditionsViewModelProvider = new SwitchingProvider<>(component, this, 48);
    theaterDetailViewModelProvider = new SwitchingProvider<>(component, this, 49);
    theatersViewModelProvider = new SwitchingProvider<>(component, this, 50);
    syvoLorViewModelProvider = new SwitchingProvider<>(component, this, 51);
    waitlistSuccessViewModelProvider = new SwitchingProvider<>(component, this, 52);
    waitlistViewModelProvider = new SwitchingProvider<>(component, this, 53);
    // Adding a view model takes five edits kept in step: a new field, a new index here, a new case
    // in SwitchingProvider.get, a new key in createViewModelMap, and a larger expected size there.
    welcomeViewModelProvider = new SwitchingProvider<>(component, this, 54);
  }

  /**
   * Static and taking the module explicitly, so SwitchingProvider.get can call it through its
   * factory reference. Cases 1, 13, 42, 45 and 54 use this variant with 1. Case 6 builds the same
   * class inline with 0 and case 45 also builds one with 2, so those view models get the same type
   * constructed with a different int.
   */
  public static UserFlagUseCase provideAccountGateway(ViewModelFactoryModule factory) {
    return new UserFlagUseCase(factory.component.eventTracker.get(), 1);
  }

  /**
   * Used by cases 1, 18 and 49. Cases 26 and 51 construct MovieRepositoryDispatcher inline with 0
   * instead, so routing them through this helper would change the int they receive from 0 to 1.
   */
  public static MovieRepositoryDispatcher provideCreditsGateway(ViewModelFactoryModule factory) {
    return new MovieRepositoryDispatcher(factory.component.bookingRepository.get(), 1);
  }

  /**
   * Shared helper for cases 1, 20 and 44. CancelSubscriptionViewModel (case 4) builds its own
   * CreditCardUseCase with 1 rather than calling this.
   */
  public static CreditCardUseCase provideCardGateway(ViewModelFactoryModule factory) {
    return new CreditCardUseCase(factory.component.eventTracker.get(), 0);
  }

  /**
   * Used only by cases 36, 45 and 48. Those are the same three view models whose brazeManager and
   * pushManager fields are assigned after construction.
   */
  public static SignInUseCase provideSessionGateway(ViewModelFactoryModule factory) {
    return new SignInUseCase(factory.component.eventTracker.get(), 0);
  }

  /**
   * Feeds cases 18, 19 and 49. CurrentSubscriptionViewModel (case 11) builds SettingsUseCase
   * inline with 1 instead.
   */
  public static SettingsUseCase provideLocationGateway(ViewModelFactoryModule factory) {
    return new SettingsUseCase(factory.component.subscriptionRepository.get(), 0);
  }

  /**
   * SettingsFlagUseCase is built here in four variants: 0 from this helper (cases 18, 19, 26, 49),
   * 1 inline in cases 19 and 39, 2 inline in cases 18 and 49, and 3 from provideLoginGateway.
   * Cases 18, 19 and 49 therefore each hold two SettingsFlagUseCase objects that differ only in
   * that int.
   */
  public static SettingsFlagUseCase provideMovieGateway(ViewModelFactoryModule factory) {
    return new SettingsFlagUseCase(factory.component.subscriptionRepository.get(), 0);
  }

  /**
   * Used by cases 34, 36 and 53. provideSubscriptionGateway builds the same class with 1, and only
   * case 54 takes that variant.
   */
  public static WaitlistUseCase provideAuthGateway(ViewModelFactoryModule factory) {
    return new WaitlistUseCase(factory.component.planRepository.get(), 0);
  }

  /**
   * The only helper that reads two component members. Its sole caller is TheatersViewModel (case
   * 50). Both members are fetched at call time, so each new TheatersViewModel receives whatever
   * those component providers return at that moment.
   */
  public static GetAllTheatersByLocationUseCase provideMapRepository(ViewModelFactoryModule factory) {
    return new GetAllTheatersByLocationUseCase(factory.component.ticketingRepository.get(),
        factory.component.eventTracker.get());
  }

  /**
   * Takes no int, unlike most helpers here. Used by cases 9, 10, 18 and 49, each time as a new
   * SearchRemote over the reservation repository.
   */
  public static SearchRemote provideSearchRemote(ViewModelFactoryModule factory) {
    return new SearchRemote(factory.component.reservationRepository.get());
  }

  /**
   * Builds exactly what case 9 and case 11 also build inline: a LocationProvider over the
   * reservation repository. Callers of this helper are cases 9, 18, 19, 20, 49 and 50.
   */
  public static LocationProvider provideSearchClient(ViewModelFactoryModule factory) {
    return new LocationProvider(factory.component.reservationRepository.get());
  }

  /**
   * Used by cases 18, 19 and 43. SelectSeatingViewModel (case 43) also builds a
   * MovieRepositoryCaller inline with 1, so it holds both variants, told apart only by their
   * position in its argument list.
   */
  public static MovieRepositoryCaller provideAccountRemote(ViewModelFactoryModule factory) {
    return new MovieRepositoryCaller(factory.component.bookingRepository.get(), 0);
  }

  /**
   * This is the 1 variant, used by cases 18, 19 and 49. Other variants are built inline: 2 in case
   * 20, and 0 and 3 together in case 44.
   */
  public static SettingsActionUseCase provideLocationRemote(ViewModelFactoryModule factory) {
    return new SettingsActionUseCase(factory.component.subscriptionRepository.get(), 1);
  }

  /**
   * Same class as provideMediaGateway, which passes 3 instead of 1. This variant goes to cases 18,
   * 19, 43 and 49. Case 20 builds one inline with 2 and case 44 with 0, so four
   * SettingsStatusUseCase variants exist here.
   */
  public static SettingsStatusUseCase provideMovieRemote(ViewModelFactoryModule factory) {
    return new SettingsStatusUseCase(factory.component.subscriptionRepository.get(), 1);
  }

  /**
   * The 0 variant, used by cases 1, 18 and 49. CurrentSubscriptionViewModel builds PromoUseCase
   * with 1 and OnBoardingViewModel with 2.
   */
  public static PromoUseCase provideFareRemote(ViewModelFactoryModule factory) {
    return new PromoUseCase(factory.component.eventTracker.get(), 0);
  }

  /**
   * The most widely used helper: cases 1, 4, 6, 7, 8, 11, 18, 19, 38, 43 and 44 each call it.
   * Because every call constructs a new object, those eleven view models do not share one.
   * MoviesViewModel (case 20) instead builds the 2 variant inline.
   */
  public static UserRepositoryDispatcher provideWalletGateway(ViewModelFactoryModule factory) {
    return new UserRepositoryDispatcher(factory.component.eventTracker.get(), 1);
  }

  /**
   * Called only by TheaterDetailViewModel (case 49). ReservationViewModel (case 39) builds
   * SettingsPropertiesHolderC inline with 0 instead.
   */
  public static SettingsPropertiesHolderC provideTicketGateway(ViewModelFactoryModule factory) {
    return new SettingsPropertiesHolderC(factory.component.subscriptionRepository.get(), 1);
  }

  /**
   * Paired with provideTicketGateway: both are called only by case 49 with 1. Case 39 builds both
   * classes inline with 0.
   */
  public static SettingsPropertiesHolderD provideSeatGateway(ViewModelFactoryModule factory) {
    return new SettingsPropertiesHolderD(factory.component.subscriptionRepository.get(), 1);
  }

  /**
   * Counterpart of provideWaitlistProvider, which passes 1 instead of 0. This one is used by cases
   * 14, 33, 34, 36, 52, 53 and 54.
   */
  public static WaitlistHolder provideWaitlistGateway(ViewModelFactoryModule factory) {
    return new WaitlistHolder(factory.component.planRepository.get(), 0);
  }

  /**
   * The 1 variant, used by cases 1, 42, 45 and 54. CancelSubscriptionViewModel (case 4) builds
   * UserHolder inline with 0.
   */
  public static UserHolder provideCheckinGateway(ViewModelFactoryModule factory) {
    return new UserHolder(factory.component.eventTracker.get(), 1);
  }

  /**
   * Used by exactly the same four cases as provideLoginGateway (1, 45, 46 and 54). In each of them
   * it is passed immediately after that helper's result.
   */
  public static SettingsStatusUseCase provideMediaGateway(ViewModelFactoryModule factory) {
    return new SettingsStatusUseCase(factory.component.subscriptionRepository.get(), 3);
  }

  /**
   * The 3 variant of SettingsFlagUseCase, going only to cases 1, 45, 46 and 54. In each argument
   * list it sits directly before provideMediaGateway's SettingsStatusUseCase.
   */
  public static SettingsFlagUseCase provideLoginGateway(ViewModelFactoryModule factory) {
    return new SettingsFlagUseCase(factory.component.subscriptionRepository.get(), 3);
  }

  /**
   * The 2 variant, passed to cases 16, 18, 20 and 39. MoviesViewModel (case 20) also receives the
   * inline 0 variant, which TheatersViewModel (case 50) uses too, and case 44 builds one with 1.
   */
  public static SettingsQueryUseCase provideRewardsGateway(ViewModelFactoryModule factory) {
    return new SettingsQueryUseCase(factory.component.subscriptionRepository.get(), 2);
  }

  /**
   * Used by cases 16, 18 and 49. CurrentSubscriptionViewModel builds SubscriptionUseCase with 0
   * and OnBoardingViewModel with 2.
   */
  public static SubscriptionUseCase provideOfferGateway(ViewModelFactoryModule factory) {
    return new SubscriptionUseCase(factory.component.eventTracker.get(), 1);
  }

  /**
   * Only TheaterDetailViewModel (case 49) calls this. MoviesViewModel constructs the same
   * MovieRepositoryHolder over the booking repository inline.
   */
  public static MovieRepositoryHolder provideGeoClient(ViewModelFactoryModule factory) {
    return new MovieRepositoryHolder(factory.component.bookingRepository.get());
  }

  /**
   * Used by cases 33, 34, 36, 52, 53 and 54, every one of which also takes provideWaitlistGateway.
   * Both results are WaitlistHolder, so only argument position separates the 0 and 1 variants.
   */
  public static WaitlistHolder provideWaitlistProvider(ViewModelFactoryModule factory) {
    return new WaitlistHolder(factory.component.planRepository.get(), 1);
  }

  /**
   * The 1 variant of WaitlistUseCase, used only by WelcomeViewModel (case 54). That view model
   * does not take provideAuthGateway's 0 variant.
   */
  public static WaitlistUseCase provideSubscriptionGateway(ViewModelFactoryModule factory) {
    return new WaitlistUseCase(factory.component.planRepository.get(), 1);
  }

  /**
   * Each call builds a new GetUserAccount and a new PaymentMethodUseCase with 2, so every view model
   * that takes a plan selector gets its own. The event tracker is fetched twice, once for each
   * object.
   */
  public final GetUserAccount createPlanSelector() {
    // Unlike the static helpers, this reads component from the instance it is called on. Cases 1,
    // 18, 19, 20, 26, 27 and 49 pass the result directly, and case 7 passes it inside an
    // EligiblePlansFetcher. The inner PaymentMethodUseCase uses 2, while cases 20, 34 and 48 build
    // their own PaymentMethodUseCase with 1, 0 and 0.
    return new GetUserAccount(component.eventTracker.get(),
        new PaymentMethodUseCase(component.eventTracker.get(), 2));
  }

  /**
   * Builds a new map on each call. The values are the provider objects themselves, not view
   * models, so nothing is constructed until something calls get on a value.
   */
  @Override
  public final ImmutableMap createViewModelMap() {
    // 55 is the count passed on the next line. It equals both the number of put calls below and
    // the number of providers created in the constructor, indexes 0 through 54.
    ArgumentChecks.checkNonNegative(55, "expectedSize");
    // builderWithExpectedSize only presizes the builder. A count that is off still produces a
    // correct map, just with different internal sizing.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(55);
    // Keys are plain strings holding each class's fully-qualified name, so a renamed or moved view
    // model needs its key edited by hand. Entries are added in index order 0 to 54, and
    // ImmutableMap keeps that insertion order when iterated.
    builder.put("com.talvelin.app.presentation.screens.onboarding.register.accountcreated.AccountCreatedViewModel", accountCreatedViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.AccountViewModel", accountViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.profile.address.AddressViewModel", addressViewModelProvider);
    builder.put("com.talvelin.app.preshow.facedetector.camerax.CameraXViewModel", cameraXViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionViewModel", cancelSubscriptionViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.security.password.ChangePasswordViewModel", changePasswordViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixViewModel", briroRixViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.confirmreservation.ConfirmReservationViewModel", confirmReservationViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.credits.CreditsViewModel", creditsViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.locations.current.map.CurrentLocationMapViewModel", currentLocationMapViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.locations.current.CurrentLocationViewModel", currentLocationViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewModel", currentSubscriptionViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.forgotpassword.emailverification.EmailVerificationViewModel", emailVerificationViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.biometric.EnableBiometricViewModel", enableBiometricViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.waitlist.invited.InvitedViewModel", invitedViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.waitlist.limitedseatings.LimitedSeatingViewModel", limitedSeatingViewModelProvider);
    builder.put("com.talvelin.app.presentation.logged.LoggedViewModel", loggedViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.ads.MediaAdViewModel", mediaAdViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel", movieDetailViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel", movieOverviewViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.movies.MoviesViewModel", moviesViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.mycard.MyCardViewModel", myCardViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.forgotpassword.newpassword.NewPasswordViewModel", newPasswordViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.notificationcenter.NotificationCenterViewModel", notificationCenterViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.tutorial.OnBoardingViewModel", onBoardingViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.payment.PaymentViewModel", paymentViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.checkin.pendingPurchase.PendingPurchaseViewModel", pendingPurchaseViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.profile.personalinfo.PersonalInformationViewModel", personalInformationViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.preshow.preshowlist.PreshowListViewModel", preshowListViewModelProvider);
    builder.put("com.talvelin.app.preshow.PreshowViewModel", preshowViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.profile.ProfileViewModel", profileViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.telviria.TelviRiaViewModel", telviRiaViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.referafriend.ReferAFriendViewModel", referAFriendViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.waitlist.referred.ReferredCodeViewModel", referredCodeViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.register.address.RegisterAddressViewModel", registerAddressViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.register.password.RegisterPasswordViewModel", registerPasswordViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.register.register.RegisterUserViewModel", registerUserViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.removeaccount.RemoveAccountViewModel", removeAccountViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.reservation.details.ReservationDetailsViewModel", reservationDetailsViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.reservation.ReservationViewModel", reservationViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.forgotpassword.resetpassword.ResetPasswordViewModel", resetPasswordViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.search.SearchViewModel", searchViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.security.SecurityViewModel", securityViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingViewModel", selectSeatingViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel", selectSubscriptionViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel", signInViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel", socialConnectionViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.success.SuccessViewModel", successViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.register.termsconditions.TermsConditionsViewModel", termsConditionsViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel", theaterDetailViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.theaters.TheatersViewModel", theatersViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.checkin.syvoLor.SyvoLorViewModel", syvoLorViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.waitlist.success.WaitlistSuccessViewModel", waitlistSuccessViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.waitlist.WaitlistViewModel", waitlistViewModelProvider);
    builder.put("com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel", welcomeViewModelProvider);
    // Guava's build throws IllegalArgumentException when two put calls used the same key. A copied
    // line with an unchanged key therefore fails here instead of silently replacing an entry.
    return builder.build();
  }

  /**
   * Creates the view model registered under its index.
   */
  public static final class SwitchingProvider<T> implements Provider2<T> {
    /**
     * The AppComponent the module was constructed with. get reaches it both as component and as
     * factory.component, which is one object, so either form returns the same members.
     */
    public final AppComponent component;

    /**
     * Back-reference through which get calls the static provide helpers and createPlanSelector and
     * reads savedStateOwner.
     */
    public final ViewModelFactoryModule factory;

    /**
     * Fixed at construction to a value from 0 to 54. A given provider therefore builds the same
     * view model class on every get.
     */
    public final int id;

    /**
     * Only stores its arguments. No dependency is fetched until get runs.
     */
    public SwitchingProvider(AppComponent component, ViewModelFactoryModule factory, int id) {
      this.component = component;
      this.factory = factory;
      this.id = id;
    }

    /**
     * The cast to T is erased, so it is not checked at runtime here. A mismatch between a
     * provider's use and its id would surface only where the caller uses the result as a specific
     * type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Each call takes exactly one branch and constructs a new view model. Two get calls on one
      // provider therefore return distinct objects, since nothing here caches them.
      switch (id) {
        case 0: // com.talvelin.app.presentation.screens.onboarding.register.accountcreated.AccountCreatedViewModel 
        // createSyncManager is a static factory on AppComponent that takes the component
        // explicitly, while createDispatcherContext is called on the instance. Many cases below
        // use both forms.
        return (T) new AccountCreatedViewModel(component.createDispatcherContext(), AppComponent.createSyncManager(component));

        case 1: // com.talvelin.app.presentation.screens.account.AccountViewModel 
        // Fifteen arguments, in the order AccountViewModel's constructor declares them. Every
        // helper call yields a fresh object, so the only dependencies this view model might share
        // with others come from component members such as pushManager and googleSignInClient.
        return (T) new AccountViewModel(new UserRepoHolder(factory.component.eventTracker.get(), 0), provideCreditsGateway(factory), provideLoginGateway(factory), provideMediaGateway(factory), new SettingsPropertiesHolderA(factory.component.subscriptionRepository.get(), 1), provideFareRemote(factory), provideWalletGateway(factory), component.pushManager.get(), component.googleSignInClient.get(), provideCardGateway(factory), component.createDispatcherContext(), AppComponent.createSyncManager(component), factory.createPlanSelector(), provideCheckinGateway(factory), provideAccountGateway(factory));

        case 2: // com.talvelin.app.presentation.screens.account.profile.address.AddressViewModel 
        return (T) new AddressViewModel(new RepositoryHolder(factory.component.eventTracker.get()), new UserRepositoryHolderC(factory.component.eventTracker.get(), 0), AppComponent.createSyncManager(component));

        case 3: // com.talvelin.app.preshow.facedetector.camerax.CameraXViewModel 
        // CameraXViewModel, like PreshowListViewModel in case 28, needs no dependencies. Its
        // provider exists so the class has an entry in the map.
        return (T) new CameraXViewModel();

        case 4: // com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionViewModel 
        return (T) new CancelSubscriptionViewModel(new UserWrapper(factory.component.eventTracker.get(), 0), AppComponent.createSyncManager(component), provideWalletGateway(factory), new UserHolder(factory.component.eventTracker.get(), 0), new CreditCardUseCase(factory.component.eventTracker.get(), 1), factory.component.eventTracker.get());

        case 5: // com.talvelin.app.presentation.screens.account.security.password.ChangePasswordViewModel 
        return (T) new ChangePasswordViewModel(new UserRepositoryHolderA(factory.component.eventTracker.get(), 1), AppComponent.createSyncManager(component));

        case 6: // com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixViewModel 
        // PlansHolder is built on the auth service here, as in cases 8 and 44. The inline
        // UserFlagUseCase uses 0, unlike the 1 variant that provideAccountGateway hands to other
        // screens.
        return (T) new BriroRixViewModel(factory.savedStateOwner, new PlansHolder(factory.component.authService.get()), component.createDispatcherContext(), provideWalletGateway(factory), AppComponent.createSyncManager(component), new UserFlagUseCase(factory.component.eventTracker.get(), 0));

        case 7: // com.talvelin.app.presentation.screens.confirmreservation.ConfirmReservationViewModel 
        // ConfirmReservationViewModel gets the plan selector only wrapped in EligiblePlansFetcher,
        // not as its own argument. AdditionalCreditsCheckIn takes the deep-link repository, event
        // tracker and reservation repository in the same order as the two check-in objects in case
        // 19.
        return (T) new ConfirmReservationViewModel(factory.savedStateOwner, AppComponent.createSyncManager(component), new EligiblePlansFetcher(factory.component.authService.get(), factory.createPlanSelector()), new ReservationHolder(factory.component.referralRepository.get()), new ReservationApi(factory.component.authService.get()), component.createDispatcherContext(), new AdditionalCreditsCheckIn(factory.component.deepLinkRepository.get(), factory.component.eventTracker.get(), factory.component.reservationRepository.get()), provideWalletGateway(factory));

        case 8: // com.talvelin.app.presentation.screens.account.credits.CreditsViewModel 
        return (T) new CreditsViewModel(provideWalletGateway(factory), new PlansHolder(factory.component.authService.get()), new ReservationApi(factory.component.authService.get()), component.createDispatcherContext(), AppComponent.createSyncManager(component));

        case 9: // com.talvelin.app.presentation.screens.locations.current.map.CurrentLocationMapViewModel 
        // Receives two LocationProvider objects built identically over the reservation repository:
        // one from provideSearchClient and one inline. They are separate instances, and which
        // parameter each fills is set only by position.
        return (T) new CurrentLocationMapViewModel(provideSearchClient(factory), provideSearchRemote(factory), new LocationProvider(factory.component.reservationRepository.get()), AppComponent.createSyncManager(component));

        case 10: // com.talvelin.app.presentation.screens.locations.current.CurrentLocationViewModel 
        // Five of the six arguments are built over the reservation repository. The
        // RepositoryHolder reads it through component rather than factory.component, which is the
        // same AppComponent.
        return (T) new CurrentLocationViewModel(new LocationSource(factory.component.reservationRepository.get()), provideSearchRemote(factory), new Composer(factory.component.reservationRepository.get()), new LocationHolder(factory.component.reservationRepository.get()), new RepositoryHolder(component.reservationRepository.get()), AppComponent.createSyncManager(component));

        case 11: // com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewModel 
        // Twelve arguments. UserRepositoryDispatcherB appears twice, with 0 and with 2. Since both
        // share one type, the constructor's parameter order alone decides which one the view model
        // uses for which purpose.
        return (T) new CurrentSubscriptionViewModel(component.createDispatcherContext(), new UserRepositoryDispatcherB(factory.component.eventTracker.get(), 0), new PromoUseCase(factory.component.eventTracker.get(), 1), new Composer(factory.component.reservationRepository.get()), new LocationProvider(factory.component.reservationRepository.get()), provideWalletGateway(factory), new UserRepositoryDispatcherB(factory.component.eventTracker.get(), 2), new SettingsUseCase(factory.component.subscriptionRepository.get(), 1), AppComponent.createSyncManager(component), new SubscriptionUseCase(factory.component.eventTracker.get(), 0), new DeactivateFreeTrialPlan(factory.component.eventTracker.get()), new UserGateway(factory.component.eventTracker.get(), 0));

        case 12: // com.talvelin.app.presentation.screens.onboarding.forgotpassword.emailverification.EmailVerificationViewModel 
        return (T) new EmailVerificationViewModel(new UserRepositoryHolderC(factory.component.eventTracker.get(), 1), new ReservationApi(factory.component.eventTracker.get()), factory.savedStateOwner, AppComponent.createSyncManager(component));

        case 13: // com.talvelin.app.presentation.screens.onboarding.biometric.EnableBiometricViewModel 
        // Also takes an image loader from AppComponent.createImageLoader, as SecurityViewModel
        // (case 42) and SignInViewModel (case 45) do.
        return (T) new EnableBiometricViewModel(provideAccountGateway(factory), AppComponent.createImageLoader(component), AppComponent.createSyncManager(component));

        case 14: // com.talvelin.app.presentation.screens.onboarding.waitlist.invited.InvitedViewModel 
        return (T) new InvitedViewModel(provideWaitlistGateway(factory), new RepositoryUseCase(factory.component.planRepository.get()), AppComponent.createSyncManager(component));

        case 15: // com.talvelin.app.presentation.screens.onboarding.waitlist.limitedseatings.LimitedSeatingViewModel 
        return (T) new LimitedSeatingViewModel(new RepositoryUseCase(factory.component.planRepository.get()), new SettingsLoader(factory.component.subscriptionRepository.get(), 1), AppComponent.createSyncManager(component));

        case 16: // com.talvelin.app.presentation.logged.LoggedViewModel 
        // brazeManager is reached two ways: component.brazeManager.get() and
        // AppComponent.createBraze(component). Whether they yield related objects depends on
        // AppComponent, not on this code.
        return (T) new LoggedViewModel(new UserGateway(factory.component.eventTracker.get(), 1), provideOfferGateway(factory), component.brazeManager.get(), new UserRepositoryDispatcherB(factory.component.eventTracker.get(), 3), provideRewardsGateway(factory), AppComponent.createBraze(component));

        case 17: // com.talvelin.app.presentation.screens.ads.MediaAdViewModel 
        return (T) new MediaAdViewModel(factory.savedStateOwner, new SettingsPropertiesHolderB(factory.component.subscriptionRepository.get(), 1));

        case 18: // com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel 
        // Twenty-three arguments, the longest list here. GetScreeningsForMovie is given both the
        // ticketing repository and a GetAllTheatersUseCase built from that same repository, so it
        // is fetched twice for this one argument.
        return (T) new MovieDetailViewModel(factory.savedStateOwner, new GetScreeningsForMovie(factory.component.bookingRepository.get(), factory.component.ticketingRepository.get(), new GetAllTheatersUseCase(factory.component.ticketingRepository.get(), factory.component.eventTracker.get()), factory.component.subscriptionRepository.get()), provideSearchClient(factory), provideFareRemote(factory), provideWalletGateway(factory), provideOfferGateway(factory), provideCreditsGateway(factory), provideSearchRemote(factory), provideAccountRemote(factory), new SettingsFlagUseCase(factory.component.subscriptionRepository.get(), 2), component.locationSource.get(), AppComponent.createSyncManager(component), component.createDispatcherContext(), provideLocationRemote(factory), provideMovieRemote(factory), new SettingsPropertiesHolderE(factory.component.subscriptionRepository.get(), 0), new RepositoryUseCase(factory.component.subscriptionRepository.get()), component.systemLocationManager.get(), provideMovieGateway(factory), new SettingsRefreshUseCase(factory.component.subscriptionRepository.get(), 1), provideLocationGateway(factory), factory.createPlanSelector(), provideRewardsGateway(factory));

        case 19: // com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel 
        // ETicketCheckIn and CheckInReservationUseCase are built from the same three component
        // members in the same order, yet each receives its own instance of both wrappers.
        return (T) new MovieOverviewViewModel(factory.savedStateOwner, provideAccountRemote(factory), new RepositoryHolder(factory.component.ticketingRepository.get()), new ETicketCheckIn(factory.component.deepLinkRepository.get(), factory.component.eventTracker.get(), factory.component.reservationRepository.get()), new CheckInReservationUseCase(factory.component.deepLinkRepository.get(), factory.component.eventTracker.get(), factory.component.reservationRepository.get()), provideLocationGateway(factory), new SettingsHolder(factory.component.subscriptionRepository.get(), 1), provideMovieGateway(factory), provideLocationRemote(factory), provideMovieRemote(factory), new SettingsFlagUseCase(factory.component.subscriptionRepository.get(), 1), provideSearchClient(factory), factory.createPlanSelector(), new DeactivateFreeTrialPlan(factory.component.eventTracker.get()), provideWalletGateway(factory));

        case 20: // com.talvelin.app.presentation.screens.movies.MoviesViewModel 
        // Takes SettingsPropertiesHolderE with 1, where MovieDetailViewModel gets 0. It also takes
        // both the inline 0 variant of SettingsQueryUseCase and the 2 variant from
        // provideRewardsGateway. AdConfigLoader is the only place the ad repository is read.
        return (T) new MoviesViewModel(new MovieRepositoryHolderB(factory.component.bookingRepository.get()), new MovieRepositoryHolder(factory.component.bookingRepository.get()), new GetETicketTheatersByLocationUseCase(factory.component.ticketingRepository.get(), factory.component.eventTracker.get()), new SettingsQueryUseCase(factory.component.subscriptionRepository.get(), 0), new UserRepositoryDispatcher(factory.component.eventTracker.get(), 2), component.pushManager.get(), new SettingsPropertiesHolderE(factory.component.subscriptionRepository.get(), 1), new SettingsStatusUseCase(factory.component.subscriptionRepository.get(), 2), new SettingsActionUseCase(factory.component.subscriptionRepository.get(), 2), AppComponent.createSyncManager(component), AppComponent.createDeviceInfo(component), provideCardGateway(factory), new PaymentMethodUseCase(factory.component.eventTracker.get(), 1), component.createDispatcherContext(), factory.createPlanSelector(), new UserAccountSource(factory.component.eventTracker.get()), new SettingsHolder2(factory.component.subscriptionRepository.get(), 1), new AdConfigLoader(factory.component.adRepository.get(), factory.component.subscriptionRepository.get()), provideRewardsGateway(factory), new RepositorySource(factory.component.subscriptionRepository.get()), provideSearchClient(factory));

        case 21: // com.talvelin.app.presentation.screens.account.mycard.MyCardViewModel 
        // CardGateway is built over the wallet repository, as in PendingPurchaseViewModel (case
        // 26), the only other reader of that repository.
        return (T) new MyCardViewModel(AppComponent.createSyncManager(component), new CardGateway(factory.component.walletRepository.get()));

        case 22: // com.talvelin.app.presentation.screens.onboarding.forgotpassword.newpassword.NewPasswordViewModel 
        return (T) new NewPasswordViewModel(new RepositoryAdapter(factory.component.eventTracker.get()), factory.savedStateOwner, AppComponent.createSyncManager(component));

        case 23: // com.talvelin.app.presentation.screens.notificationcenter.NotificationCenterViewModel 
        // Only dependency is the Braze manager, the same member cases 16, 36, 45 and 48 also read.
        return (T) new NotificationCenterViewModel(component.brazeManager.get());

        case 24: // com.talvelin.app.presentation.screens.onboarding.tutorial.OnBoardingViewModel 
        return (T) new OnBoardingViewModel(new SubscriptionUseCase(factory.component.eventTracker.get(), 2), new PromoUseCase(factory.component.eventTracker.get(), 2));

        case 25: // com.talvelin.app.presentation.screens.payment.PaymentViewModel 
        return (T) new PaymentViewModel(AppComponent.createSyncManager(component));

        case 26: // com.talvelin.app.presentation.screens.checkin.pendingPurchase.PendingPurchaseViewModel 
        // SettingsHolder and SettingsHolder2 both use 0 here, while MovieOverviewViewModel gets
        // SettingsHolder with 1 and MoviesViewModel gets SettingsHolder2 with 1.
        return (T) new PendingPurchaseViewModel(factory.savedStateOwner, new UserAccountHolder(factory.component.bookingRepository.get()), new MovieRepositoryDispatcher(factory.component.bookingRepository.get(), 0), AppComponent.createSyncManager(component), new ReservationHolder(factory.component.referralRepository.get()), new SettingsHolder(factory.component.subscriptionRepository.get(), 0), new SettingsHolder2(factory.component.subscriptionRepository.get(), 0), provideMovieGateway(factory), new CardGateway(factory.component.walletRepository.get()), factory.createPlanSelector());

        case 27: // com.talvelin.app.presentation.screens.account.profile.personalinfo.PersonalInformationViewModel 
        // The plan selector comes first in this list, unlike in most other cases. Its position
        // follows PersonalInformationViewModel's own constructor.
        return (T) new PersonalInformationViewModel(factory.createPlanSelector(), new UserRepositoryHolderA(factory.component.eventTracker.get(), 0), AppComponent.createSyncManager(component), new UserRepoHolder(factory.component.eventTracker.get(), 1), new SettingsPropertiesHolderA(factory.component.subscriptionRepository.get(), 0));

        case 28: // com.talvelin.app.presentation.screens.preshow.preshowlist.PreshowListViewModel 
        return (T) new PreshowListViewModel();

        case 29: // com.talvelin.app.preshow.PreshowViewModel 
        // Needs only the shared saved-state handle.
        return (T) new PreshowViewModel(factory.savedStateOwner);

        case 30: // com.talvelin.app.presentation.screens.account.profile.ProfileViewModel 
        return (T) new ProfileViewModel(AppComponent.createSyncManager(component));

        case 31: // com.talvelin.app.presentation.screens.account.telviria.TelviRiaViewModel 
        // The only view model whose dependencies come from the onboarding repository.
        // ContextFactory and ResultCallback are built elsewhere over other sources: the event
        // tracker, ticketing, plan and geo repositories.
        return (T) new TelviRiaViewModel(new ContextFactory(factory.component.onboardingRepository.get()), component.createDispatcherContext(), new ResultCallback(factory.component.onboardingRepository.get()));

        case 32: // com.talvelin.app.presentation.screens.account.referafriend.ReferAFriendViewModel 
        // SettingsLoader and SettingsSaver both use 0 here. LimitedSeatingViewModel and
        // WaitlistViewModel build SettingsLoader with 1.
        return (T) new ReferAFriendViewModel(factory.savedStateOwner, AppComponent.createSyncManager(component), new SettingsLoader(factory.component.subscriptionRepository.get(), 0), new SettingsSaver(factory.component.subscriptionRepository.get(), 0), new BalanceSource(factory.component.subscriptionRepository.get()), new UserQueryUseCase(factory.component.eventTracker.get(), 1));

        case 33: // com.talvelin.app.presentation.screens.onboarding.waitlist.referred.ReferredCodeViewModel 
        // provideWaitlistProvider is passed before provideWaitlistGateway here, the opposite order
        // from cases 34, 36, 52, 53 and 54. Both return WaitlistHolder, so the compiler cannot
        // tell them apart, and only this constructor's parameter order decides which variant each
        // slot holds.
        return (T) new ReferredCodeViewModel(provideWaitlistProvider(factory), provideWaitlistGateway(factory), new RepositoryHolder(factory.component.planRepository.get()), new ResultCallback(factory.component.planRepository.get()), factory.savedStateOwner, AppComponent.createSyncManager(component));

        case 34: // com.talvelin.app.presentation.screens.onboarding.register.address.RegisterAddressViewModel 
        return (T) new RegisterAddressViewModel(provideWaitlistGateway(factory), provideWaitlistProvider(factory), new PaymentMethodUseCase(factory.component.eventTracker.get(), 0), new UserWrapper(factory.component.eventTracker.get(), 1), provideAuthGateway(factory), AppComponent.createSyncManager(component));

        case 35: // com.talvelin.app.presentation.screens.onboarding.register.password.RegisterPasswordViewModel 
        return (T) new RegisterPasswordViewModel(factory.savedStateOwner, AppComponent.createSyncManager(component));

        case 36: { // com.talvelin.app.presentation.screens.onboarding.register.register.RegisterUserViewModel 
        // Kept in a local so brazeManager and pushManager can be assigned after construction.
        // Because these assignments run after the constructor returns, code inside that
        // constructor runs before both fields are set by this code.
        RegisterUserViewModel model = new RegisterUserViewModel(factory.savedStateOwner, provideWaitlistGateway(factory), new UserWrapper(factory.component.eventTracker.get(), 1), new ContextFactory(factory.component.eventTracker.get()), provideAuthGateway(factory), provideWaitlistProvider(factory), provideSessionGateway(factory), AppComponent.createSyncManager(component), AppComponent.createDeviceInfo(component));
        model.brazeManager = factory.component.brazeManager.get();
        model.pushManager = factory.component.pushManager.get();
        // Returned only after both field assignments, so callers of get receive the model with
        // those two fields already filled.
        return (T) model;
        }

        case 37: // com.talvelin.app.presentation.screens.account.removeaccount.RemoveAccountViewModel 
        return (T) new RemoveAccountViewModel(AppComponent.createSyncManager(component));

        case 38: // com.talvelin.app.presentation.screens.account.reservation.details.ReservationDetailsViewModel 
        return (T) new ReservationDetailsViewModel(factory.savedStateOwner, AppComponent.createSyncManager(component), new UserAccountHolder(factory.component.bookingRepository.get()), provideWalletGateway(factory), new RepositoryAdapter(factory.component.referralRepository.get()));

        case 39: // com.talvelin.app.presentation.screens.account.reservation.ReservationViewModel 
        return (T) new ReservationViewModel(new ReservationApi(factory.component.referralRepository.get()), new SettingsFlagUseCase(factory.component.subscriptionRepository.get(), 1), new RepositoryHolder(factory.component.subscriptionRepository.get()), new SettingsPropertiesHolderC(factory.component.subscriptionRepository.get(), 0), new SettingsPropertiesHolderD(factory.component.subscriptionRepository.get(), 0), AppComponent.createSyncManager(component), provideRewardsGateway(factory));

        case 40: // com.talvelin.app.presentation.screens.onboarding.forgotpassword.resetpassword.ResetPasswordViewModel 
        return (T) new ResetPasswordViewModel(new ReservationApi(factory.component.eventTracker.get()), AppComponent.createSyncManager(component));

        case 41: // com.talvelin.app.presentation.screens.search.SearchViewModel 
        return (T) new SearchViewModel(AppComponent.createSyncManager(component), factory.component.bookingRepository.get());

        case 42: // com.talvelin.app.presentation.screens.account.security.SecurityViewModel 
        return (T) new SecurityViewModel(component.pushManager.get(), provideCheckinGateway(factory), AppComponent.createImageLoader(component), provideAccountGateway(factory), AppComponent.createSyncManager(component));

        case 43: // com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingViewModel 
        return (T) new SelectSeatingViewModel(component.systemLocationManager.get(), factory.savedStateOwner, provideWalletGateway(factory), new MovieRepositoryCaller(factory.component.bookingRepository.get(), 1), provideAccountRemote(factory), new ContextFactory(factory.component.ticketingRepository.get()), AppComponent.createSyncManager(component), provideMovieRemote(factory));

        case 44: // com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel 
        return (T) new SelectSubscriptionViewModel(new SettingsStatusUseCase(factory.component.subscriptionRepository.get(), 0), new SettingsActionUseCase(factory.component.subscriptionRepository.get(), 0), new SettingsQueryUseCase(factory.component.subscriptionRepository.get(), 1), new SettingsHolder3(factory.component.subscriptionRepository.get(), 1), new RepositoryAdapter(factory.component.authService.get()), new PlansHolder(factory.component.authService.get()), new ReservationApi(factory.component.authService.get()), provideCardGateway(factory), new SettingsActionUseCase(factory.component.subscriptionRepository.get(), 3), component.createDispatcherContext(), provideWalletGateway(factory), AppComponent.createSyncManager(component), new UserRepositoryHolderB(factory.component.eventTracker.get(), 1), factory.savedStateOwner);

        case 45: { // com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel 
        // Follows the same post-construction assignment as case 36. UserQueryUseCase appears
        // twice, with 2 in the second position and 0 in the tenth.
        SignInViewModel model = new SignInViewModel(factory.savedStateOwner, new UserQueryUseCase(factory.component.eventTracker.get(), 2), new RepositoryUseCase(factory.component.bookingRepository.get()), new UserFlagUseCase(factory.component.eventTracker.get(), 2), component.googleSignInClient.get(), provideLoginGateway(factory), provideMediaGateway(factory), new UserRepositoryDispatcherB(factory.component.eventTracker.get(), 1), provideAccountGateway(factory), new UserQueryUseCase(factory.component.eventTracker.get(), 0), AppComponent.createImageLoader(component), provideSessionGateway(factory), AppComponent.createSyncManager(component), AppComponent.createDeviceInfo(component), provideCheckinGateway(factory));
        model.brazeManager = factory.component.brazeManager.get();
        model.pushManager = factory.component.pushManager.get();
        return (T) model;
        }

        case 46: // com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel 
        return (T) new SocialConnectionViewModel(component.googleSignInClient.get(), provideLoginGateway(factory), provideMediaGateway(factory), AppComponent.createSyncManager(component), component.eventTracker.get(), new ResultCallback(factory.component.geoRepository.get()), new RepositorySource(factory.component.geoRepository.get()));

        case 47: // com.talvelin.app.presentation.screens.success.SuccessViewModel 
        return (T) new SuccessViewModel(AppComponent.createSyncManager(component));

        case 48: { // com.talvelin.app.presentation.screens.onboarding.register.termsconditions.TermsConditionsViewModel 
        // Third view model with brazeManager and pushManager set after construction. Like case 36,
        // it builds ContextFactory over the event tracker.
        TermsConditionsViewModel model = new TermsConditionsViewModel(factory.savedStateOwner, new PaymentMethodUseCase(factory.component.eventTracker.get(), 0), new ContextFactory(factory.component.eventTracker.get()), provideSessionGateway(factory), AppComponent.createSyncManager(component));
        model.brazeManager = factory.component.brazeManager.get();
        model.pushManager = factory.component.pushManager.get();
        return (T) model;
        }

        case 49: // com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel 
        // ScreeningRepository receives the ticketing repository as both its first and its last
        // argument. TheaterDetailViewModel also takes that repository itself, second to last.
        // provideTicketGateway and provideSeatGateway are called only here.
        return (T) new TheaterDetailViewModel(factory.savedStateOwner, component.systemLocationManager.get(), new ScreeningRepository(factory.component.ticketingRepository.get(), factory.component.subscriptionRepository.get(), factory.component.reservationRepository.get(), factory.component.bookingRepository.get(), factory.component.ticketingRepository.get()), provideSearchRemote(factory), provideCreditsGateway(factory), provideGeoClient(factory), provideOfferGateway(factory), provideFareRemote(factory), new SettingsFlagUseCase(factory.component.subscriptionRepository.get(), 2), component.locationSource.get(), provideSearchClient(factory), AppComponent.createSyncManager(component), component.createDispatcherContext(), provideLocationRemote(factory), provideTicketGateway(factory), provideSeatGateway(factory), provideMovieRemote(factory), provideMovieGateway(factory), new SettingsRefreshUseCase(factory.component.subscriptionRepository.get(), 1), provideLocationGateway(factory), factory.component.ticketingRepository.get(), factory.createPlanSelector());

        case 50: // com.talvelin.app.presentation.screens.theaters.TheatersViewModel 
        // The only caller of provideMapRepository. Its inline SettingsQueryUseCase uses 0, like
        // the one in case 20.
        return (T) new TheatersViewModel(component.systemLocationManager.get(), provideMapRepository(factory), new SettingsQueryUseCase(factory.component.subscriptionRepository.get(), 0), provideSearchClient(factory), component.locationSource.get(), AppComponent.createSyncManager(component));

        case 51: // com.talvelin.app.presentation.screens.checkin.syvoLor.SyvoLorViewModel 
        // Takes the same MovieRepositoryDispatcher 0 and UserAccountHolder pair over the booking
        // repository as PendingPurchaseViewModel.
        return (T) new SyvoLorViewModel(factory.savedStateOwner, new MovieRepositoryDispatcher(factory.component.bookingRepository.get(), 0), new UserAccountHolder(factory.component.bookingRepository.get()), AppComponent.createSyncManager(component));

        case 52: // com.talvelin.app.presentation.screens.onboarding.waitlist.success.WaitlistSuccessViewModel 
        // StreamEncoder is built over the plan repository, as in WelcomeViewModel. Each view model
        // gets its own instance.
        return (T) new WaitlistSuccessViewModel(provideWaitlistGateway(factory), provideWaitlistProvider(factory), new RepositoryUseCase(factory.component.planRepository.get()), new StreamEncoder(factory.component.planRepository.get()), AppComponent.createSyncManager(component));

        case 53: // com.talvelin.app.presentation.screens.onboarding.waitlist.WaitlistViewModel 
        // Takes the waitlist holder pair in gateway-then-provider order, plus the 0 variant from
        // provideAuthGateway.
        return (T) new WaitlistViewModel(provideWaitlistGateway(factory), provideWaitlistProvider(factory), provideAuthGateway(factory), new SettingsLoader(factory.component.subscriptionRepository.get(), 1), AppComponent.createSyncManager(component));

        case 54: // com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel 
        // Thirteen arguments. The Google sign-in client and the login and media helpers are the
        // same set SignInViewModel and SocialConnectionViewModel receive.
        return (T) new WelcomeViewModel(new StreamEncoder(factory.component.planRepository.get()), provideWaitlistGateway(factory), provideWaitlistProvider(factory), provideSubscriptionGateway(factory), provideLoginGateway(factory), provideMediaGateway(factory), new RepositoryUseCase(factory.component.bookingRepository.get()), component.googleSignInClient.get(), provideCheckinGateway(factory), provideAccountGateway(factory), new UserRepositoryDispatcherB(factory.component.eventTracker.get(), 1), AppComponent.createDeviceInfo(component), AppComponent.createSyncManager(component));

        // Reached only by a provider built with an index outside 0 to 54. AssertionError(int)
        // turns the number into its message, so index 55 yields "55".
        default: throw new AssertionError(id);
      }
    }
  }
}
