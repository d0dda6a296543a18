/*
 * Declares a subcomponent built through its Builder, which takes a LinkConfiguration before build
 * is called. The built subcomponent exposes a delegate, its configuration and a repository.
 */
package link;

import com.stripe.android.link.LinkConfiguration;

import linkdata.LinkRepository;
import linkflow.LinkDelegate;

public abstract class LinkSubcomponent {

    public interface Builder {
        Builder withConfiguration(LinkConfiguration configuration);

        LinkSubcomponent build();
    }

    public abstract LinkDelegate getDelegate();

    public abstract LinkConfiguration getConfiguration();

    public abstract LinkRepository getRepository();
}
