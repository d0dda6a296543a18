/*
 * Declares a component, built by its nested Factory, that exposes a child component.
 */
package link;

import linkinject.LinkChildComponent;

public interface LinkComponent {
    interface Factory {
        LinkComponent create();
    }

    LinkChildComponent getSubcomponent();
}
