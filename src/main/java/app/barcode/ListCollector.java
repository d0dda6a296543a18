/*
 * Flow collector that passes each emitted list to the owning service's contentCardsUpdates
 * publisher.
 */
package app.barcode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

public final class ListCollector<T> implements FlowCollector {
    public final BrazeControllerService owner;
    public ListCollector(BrazeControllerService brazeControllerService) {
        this.owner = brazeControllerService;
    }
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast is unchecked, so the element types are not verified here.
        List list = (List) value;
        this.owner.contentCardsUpdates.publish(list);
        return Unit.INSTANCE;
    }
}
