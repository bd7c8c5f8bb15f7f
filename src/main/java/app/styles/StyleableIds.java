/*
 * Holds attribute id arrays and index constants for reading styled attributes on Android. Each int
 * array lists R.attr ids in a fixed order. Each index constant is a small position suited to
 * reading a value back from a TypedArray obtained with such an array.
 */
package app.styles;

import net.dalvetor.mobile.R;

public final class StyleableIds {

    /**
     * Most of these constants are 0. The run J to M covers 0 to 3 and the run Q to V covers 0 to
     * 5, the same counts as the four entries of attrIdsI and the six of attrIdsP.
     */
    public static final int attrIndexB = 0;
    public static final int attrIndexD = 0;
    public static final int attrIndexF = 0;
    public static final int attrIndexH = 0;
    public static final int attrIndexJ = 0;
    public static final int attrIndexK = 1;
    public static final int attrIndexL = 2;
    public static final int attrIndexM = 3;
    public static final int attrIndexO = 0;
    public static final int attrIndexQ = 0;
    public static final int attrIndexR = 1;
    public static final int attrIndexS = 2;
    public static final int attrIndexT = 3;
    public static final int attrIndexU = 4;
    public static final int attrIndexV = 5;
    public static final int attrIndexX = 0;

    public static final int[] attrIdsA = {
            R.attr.customTextAppearance};
    public static final int[] attrIdsC = {
            R.attr.customTextAppearance};
    public static final int[] attrIdsE = {
            R.attr.customTextAppearance};
    public static final int[] attrIdsG = {
            R.attr.customTextAppearance};
    public static final int[] attrIdsI = {
            R.attr.disableClipToParent,
            R.attr.expandedTitleAppearance,
            R.attr.tagTextAppearance,
            R.attr.tagsAppearance};
    public static final int[] attrIdsN = {
            R.attr.customTextAppearance};
    public static final int[] attrIdsP = {
            R.attr.bluetoothEntityState,
            R.attr.customTextAppearance,
            R.attr.nextButtonEnabled,
            R.attr.nextButtonLabelAppearance,
            R.attr.nextButtonLabelText,
            R.attr.nextButtonVisibility};
    public static final int[] attrIdsW = {
            R.attr.customTextAppearance};
}
