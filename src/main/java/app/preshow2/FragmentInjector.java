/*
 * Performs injection; InjectableBindingFragment casts its generated component to this type and
 * calls it.
 */
package app.preshow2;

public interface FragmentInjector {
    void inject();
}
