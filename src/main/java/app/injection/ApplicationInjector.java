/*
 * Contract for injecting the application object; InjectableApplication calls it from onCreate, at
 * most once per instance.
 */
package app.injection;

import com.talvelin.app.TalveLinApp;

public interface ApplicationInjector {

    void injectApplication(TalveLinApp app);

}
