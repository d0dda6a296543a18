/*
 * Flow collector that relays each emitted content-card click action to the owning service's action
 * channel.
 */
package app.barcode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EventCollector<T> implements FlowCollector {
    public final BrazeControllerService owner;
    public EventCollector(BrazeControllerService brazeControllerService) {
        this.owner = brazeControllerService;
    }
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything other than a
        // ContentCardClickAction.
        BrazeControllerService.ContentCardClickAction contentCardClickAction2 = (BrazeControllerService.ContentCardClickAction) value;
        this.owner.actionChannel.publish(contentCardClickAction2);
        return Unit.INSTANCE;
    }
}
