/*
 * Holds two fixed arrays of integer attribute ids.
 */
package ixlevan;

public final class ResourceIds {

    public static final int[] primaryAttrIds = {2130969692, 2130969693, 2130969694};

    public static final int[] secondaryAttrIds = {2130968978, 2130968979};

}
