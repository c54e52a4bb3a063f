package ui.attrs;

/**
 * The array order fixes each attribute's index, so entries must stay in this order.
 */
public final class AttrIds {
    // Styleable attribute resource ids
    public static final int[] attrIds = {2130969422, 2130969423, 2130969748, 2130969749, 2130969750, 2130969751, 2130969761};
}
