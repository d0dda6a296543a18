/*
 * Gathers the inputs for an InputAddressComponent and creates it against the shared
 * AddressElementComponent. Only the coroutine scope has a setter; the other inputs are public
 * fields that must be assigned directly before build().
 */
package paymentsheet.injection;

import com.stripe.android.model.StripeIntent;
import com.stripe.android.uicore.elements.IdentifierSpec;

import java.util.Map;
import java.util.Objects;

import app.addressinput.AddressElementWrapperFactory;
import app.fields.FieldSpec;
import app.scope.CoroutineScope;
import app.util.Preconditions;

public final class AddressFormBuilder implements AddressElementWrapperFactory
{
    public FieldSpec fieldSpec;
    public Map<IdentifierSpec, String> values;
    public Map<IdentifierSpec, String> optionalValues;
    public CoroutineScope scope;
    public StripeIntent intent;
    public String string;
    public final AddressElementComponent component;
    
    public AddressFormBuilder(final AddressElementComponent component) {
        this.component = component;
    }
    
    @Override
    public final AddressFormBuilder setScope(final CoroutineScope scope) {
        // A null scope throws NullPointerException at once instead of failing later in build().
        Objects.requireNonNull(scope);
        this.scope = scope;
        return this;
    }
    
    /**
     * fieldSpec, values, scope and string are all required; optionalValues and intent are passed
     * on unchecked, so either may be null in the built component.
     */
    public final InputAddressComponent build() {
        Preconditions.checkBuilderRequirement(FieldSpec.class, this.fieldSpec);
        Preconditions.checkBuilderRequirement(Map.class, this.values);
        Preconditions.checkBuilderRequirement(CoroutineScope.class, this.scope);
        Preconditions.checkBuilderRequirement(String.class, this.string);
        return new InputAddressComponent(this.component, this.fieldSpec, this.values, this.optionalValues, this.intent, this.string);
    }
}
