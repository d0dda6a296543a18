/*
 * Holds a fixed value together with a replaceable SymbolRef and a mutable enabled flag, all set by
 * the constructor.
 */
package app.symbol;

public final class ReferenceValue
{
    public final Object value;
    public boolean enabled;
    public SymbolRef symbolRef;

    public ReferenceValue(Object o, SymbolRef symbolRef, boolean flag) {
        value = o;
        enabled = flag;
        this.symbolRef = symbolRef;
    }
}
