/*
 * A single static table of nine int values in ascending order.
 */
package popup;

public final class AttributeIds {
    // Attribute resource ids.
    public static final int[] attributeIds = {2130969030, 2130969032, 2130969034, 2130969036, 2130969039, 2130969040, 2130969043, 2130969045, 2130969047};
}
