/*
 * Abstract base with no members combining application injection, the multimap provider, the
 * retained builder entry and Hilt's generated-component marker.
 */
package app.injection;

import app.payment.listing.MultimapProvider;
import component.RetainedComponents;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase implements ApplicationInjector, MultimapProvider, RetainedComponents.RetainedBuilderEntry, GeneratedComponent {
}
