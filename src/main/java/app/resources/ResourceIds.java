/*
 * Holds attribute id tables for styleable resources as int arrays, plus int constants that name
 * positions inside those arrays. There are no methods and no state other than these static fields,
 * so no call order is involved. Every int constant is named after an array with an IndexK suffix,
 * holds K, and K is below that array's length. A reader takes an id from the array whose name the
 * constant carries. The same id often sits at different positions in different arrays, so a
 * constant is only meaningful with its own array.
 */
package app.resources;

/*
 * Attribute id arrays of styleable resources, and the indices of entries within those arrays.
 */
public final class ResourceIds {

  /**
   * The index constants are interleaved across arrays rather than grouped, so their order carries
   * no meaning; only the literal value matters. Worked lookup: attrs29 has 42 entries, so valid
   * positions run 0 to 41, and attrs29[12] is 2130903258. Because these are compile-time constant
   * ints, the Java compiler copies their values into any class that reads them, and changing a
   * value here has no effect on such a class until it is recompiled.
   */
  public static final int attrs29Index12 = 12;
  /**
   * attrs34 has 24 entries, and each of its positions 0 to 23 has a constant in this class. For
   * example, attrs34[13] is 2130903620.
   */
  public static final int attrs34Index13 = 13;
  /**
   * attrs76 has 11 entries, so its positions run 0 to 10. Here attrs76[9] is 2130904420, the
   * second of its last three consecutive ids.
   */
  public static final int attrs76Index9 = 9;
  /**
   * attrs117 starts with the same five ids as viewAttrs, but the two arrays diverge after that.
   * attrs117[5] is 2130903418, while viewAttrs[5] is 2130903164, so this constant must not be used
   * to read viewAttrs.
   */
  public static final int attrs117Index5 = 5;
  /**
   * attrs132 has 74 entries (positions 0 to 73). Its seventh to ninth slots hold 2130903185,
   * 2130903186 and 2130903187, so attrs132[8] is 2130903186.
   */
  public static final int attrs132Index8 = 8;
  /**
   * Reading attrs132[60] gives 2130904032. The ids at positions 62 and 63 are 2130904102 and
   * 2130904110, the same pair that attrs83 holds at positions 0 and 1.
   */
  public static final int attrs132Index60 = 60;
  public static final int attrs29Index13 = 13;
  public static final int attrs34Index14 = 14;
  public static final int attrs76Index10 = 10;
  public static final int attrs117Index6 = 6;
  public static final int attrs132Index9 = 9;
  public static final int attrs132Index61 = 61;
  public static final int attrs29Index14 = 14;
  public static final int attrs34Index15 = 15;
  /**
   * attrs88 has five entries, and each of its positions 0 to 4 has a constant here. attrs88[0] is
   * 2130903835.
   */
  public static final int attrs88Index0 = 0;
  /**
   * attrs130 has 16 entries, with framework-range ids first and app-range ids from position 12 on.
   * attrs130[10] is 16843692.
   */
  public static final int attrs130Index10 = 10;
  public static final int attrs132Index64 = 64;
  public static final int attrs29Index15 = 15;
  public static final int attrs34Index16 = 16;
  /**
   * attrs77 has ten entries, and each of its positions 0 to 9 has a constant here. Its first four
   * ids, 16843191 to 16843194, are also attrs74[1] to attrs74[4]. So attrs77Index0 and
   * attrs74Index1 both reach id 16843191, each only within its own array.
   */
  public static final int attrs77Index0 = 0;
  public static final int attrs88Index1 = 1;
  public static final int attrs132Index11 = 11;
  public static final int attrs132Index65 = 65;
  public static final int attrs29Index16 = 16;
  public static final int attrs34Index17 = 17;
  /**
   * attrs71 has five entries, and each of its positions 0 to 4 has a constant here. Its last
   * entry, at position 4, is 2130903137, an id that also appears in viewAttrs, attrs74 and several
   * other arrays.
   */
  public static final int attrs71Index0 = 0;
  public static final int attrs77Index1 = 1;
  public static final int attrs88Index2 = 2;
  public static final int attrs132Index12 = 12;
  public static final int attrs132Index66 = 66;
  public static final int attrs29Index17 = 17;
  public static final int attrs34Index18 = 18;
  public static final int attrs71Index1 = 1;
  public static final int attrs77Index2 = 2;
  public static final int attrs88Index3 = 3;
  /**
   * attrs120 has ten entries, and each of its positions 0 to 9 has a constant here. attrs120[0] is
   * 16843039, which is also viewAttrs[0] and attrs117[0].
   */
  public static final int attrs120Index0 = 0;
  public static final int attrs132Index13 = 13;
  public static final int attrs132Index67 = 67;
  public static final int attrs29Index18 = 18;
  public static final int attrs34Index19 = 19;
  public static final int attrs71Index2 = 2;
  public static final int attrs77Index3 = 3;
  public static final int attrs88Index4 = 4;
  public static final int attrs120Index1 = 1;
  public static final int attrs132Index14 = 14;
  public static final int attrs132Index68 = 68;
  public static final int attrs29Index19 = 19;
  public static final int attrs34Index20 = 20;
  public static final int attrs71Index3 = 3;
  public static final int attrs77Index4 = 4;
  public static final int attrs120Index2 = 2;
  public static final int attrs132Index15 = 15;
  public static final int attrs132Index69 = 69;
  public static final int attrs29Index20 = 20;
  public static final int attrs34Index21 = 21;
  public static final int attrs71Index4 = 4;
  public static final int attrs77Index5 = 5;
  public static final int attrs120Index3 = 3;
  public static final int attrs132Index16 = 16;
  public static final int attrs132Index70 = 70;
  public static final int attrs29Index21 = 21;
  public static final int attrs34Index22 = 22;
  public static final int attrs77Index6 = 6;
  public static final int attrs120Index4 = 4;
  public static final int attrs132Index17 = 17;
  public static final int attrs132Index71 = 71;
  /**
   * viewAttrs has 24 entries (positions 0 to 23). For example, viewAttrs[21] is 2130904102 and
   * viewAttrs[22] is 2130904110.
   */
  public static final int viewAttrsIndex0 = 0;
  public static final int attrs29Index22 = 22;
  public static final int attrs34Index23 = 23;
  public static final int attrs77Index7 = 7;
  public static final int attrs120Index5 = 5;
  public static final int attrs132Index18 = 18;
  public static final int attrs132Index72 = 72;
  public static final int viewAttrsIndex1 = 1;
  public static final int attrs29Index23 = 23;
  /**
   * attrs73 has seven entries, and each of its positions 0 to 6 has a constant here. Positions 3
   * to 6 hold the consecutive ids 2130904127 to 2130904130.
   */
  public static final int attrs73Index0 = 0;
  public static final int attrs77Index8 = 8;
  public static final int attrs120Index6 = 6;
  public static final int attrs132Index19 = 19;
  public static final int attrs132Index73 = 73;
  public static final int viewAttrsIndex2 = 2;
  public static final int attrs29Index24 = 24;
  /**
   * attrs35 has two entries, 2130903746 and 2130903747, and both positions are named here.
   */
  public static final int attrs35Index0 = 0;
  public static final int attrs73Index1 = 1;
  public static final int attrs77Index9 = 9;
  public static final int attrs120Index7 = 7;
  public static final int attrs132Index20 = 20;
  public static final int viewAttrsIndex3 = 3;
  public static final int attrs29Index25 = 25;
  public static final int attrs35Index1 = 1;
  public static final int attrs73Index2 = 2;
  public static final int attrs120Index8 = 8;
  public static final int attrs132Index21 = 21;
  /**
   * attrs133 has three entries, and each position has a constant. attrs133[0] is 16842804, the
   * same id found at position 0 of menuAttrs, preferenceAttrs and attrs86.
   */
  public static final int attrs133Index0 = 0;
  public static final int viewAttrsIndex4 = 4;
  public static final int attrs29Index26 = 26;
  public static final int attrs73Index3 = 3;
  /**
   * attrs78 has 13 entries. Constants here name positions 0 to 7, 11 and 12; for example,
   * attrs78[0] is 16843237.
   */
  public static final int attrs78Index0 = 0;
  public static final int attrs120Index9 = 9;
  public static final int attrs132Index22 = 22;
  public static final int attrs133Index1 = 1;
  public static final int viewAttrsIndex5 = 5;
  public static final int attrs29Index27 = 27;
  public static final int attrs73Index4 = 4;
  public static final int attrs78Index1 = 1;
  public static final int attrs132Index23 = 23;
  public static final int attrs133Index2 = 2;
  public static final int viewAttrsIndex6 = 6;
  public static final int attrs29Index28 = 28;
  public static final int attrs73Index5 = 5;
  public static final int attrs78Index2 = 2;
  public static final int attrs132Index24 = 24;
  public static final int viewAttrsIndex7 = 7;
  public static final int attrs29Index29 = 29;
  public static final int attrs73Index6 = 6;
  public static final int attrs78Index3 = 3;
  public static final int attrs132Index25 = 25;
  public static final int viewAttrsIndex8 = 8;
  public static final int attrs29Index30 = 30;
  public static final int attrs78Index4 = 4;
  public static final int attrs132Index26 = 26;
  public static final int viewAttrsIndex9 = 9;
  public static final int attrs29Index31 = 31;
  /**
   * attrs74 has 22 entries. Constants here name positions 0 to 16 and 19 to 21; for example,
   * attrs74[0] is 16842964, which is also layoutAttrs[0].
   */
  public static final int attrs74Index0 = 0;
  public static final int attrs78Index5 = 5;
  public static final int attrs132Index27 = 27;
  public static final int viewAttrsIndex10 = 10;
  public static final int attrs29Index32 = 32;
  public static final int attrs74Index1 = 1;
  public static final int attrs78Index6 = 6;
  public static final int attrs132Index28 = 28;
  public static final int viewAttrsIndex11 = 11;
  public static final int attrs29Index33 = 33;
  public static final int attrs74Index2 = 2;
  public static final int attrs78Index7 = 7;
  public static final int attrs132Index29 = 29;
  public static final int viewAttrsIndex12 = 12;
  public static final int attrs29Index34 = 34;
  public static final int attrs74Index3 = 3;
  /**
   * attrs78[11] is 2130904178. attrs74 holds the same id at position 19, so attrs78Index11 and
   * attrs74Index19 fetch the same id, each from its own array.
   */
  public static final int attrs78Index11 = 11;
  public static final int attrs132Index30 = 30;
  public static final int viewAttrsIndex13 = 13;
  public static final int attrs29Index35 = 35;
  public static final int attrs74Index4 = 4;
  public static final int attrs78Index12 = 12;
  /**
   * attrs128 has three entries (16842754, 16842994, 16843087), and each position has a constant
   * here.
   */
  public static final int attrs128Index0 = 0;
  public static final int attrs132Index31 = 31;
  public static final int viewAttrsIndex14 = 14;
  public static final int attrs29Index36 = 36;
  public static final int attrs74Index5 = 5;
  public static final int attrs128Index1 = 1;
  public static final int attrs132Index32 = 32;
  public static final int viewAttrsIndex15 = 15;
  public static final int attrs29Index37 = 37;
  public static final int attrs74Index6 = 6;
  /**
   * attrs79 has 11 entries. Constants here name positions 0 to 4 and 6 to 10; attrs79[0] is
   * 16843015, which is also attrs37[0].
   */
  public static final int attrs79Index0 = 0;
  public static final int attrs128Index2 = 2;
  public static final int attrs132Index33 = 33;
  public static final int viewAttrsIndex16 = 16;
  public static final int attrs29Index39 = 39;
  public static final int attrs74Index7 = 7;
  public static final int attrs79Index1 = 1;
  /**
   * attrs107 holds a single id, 2130903870, so 0 is its only valid position. The same id is
   * attrs33[1].
   */
  public static final int attrs107Index0 = 0;
  public static final int attrs132Index34 = 34;
  public static final int viewAttrsIndex17 = 17;
  public static final int attrs29Index40 = 40;
  /**
   * attrs48 is {2130903160, 2130903161}, and attrs50 holds only 2130903160. So attrs48Index0 and
   * attrs50Index0 both yield 2130903160.
   */
  public static final int attrs48Index0 = 0;
  public static final int attrs74Index8 = 8;
  public static final int attrs79Index2 = 2;
  public static final int attrs132Index35 = 35;
  public static final int viewAttrsIndex18 = 18;
  public static final int attrs29Index41 = 41;
  public static final int attrs48Index1 = 1;
  public static final int attrs74Index9 = 9;
  public static final int attrs79Index3 = 3;
  public static final int attrs130Index0 = 0;
  public static final int attrs132Index36 = 36;
  public static final int viewAttrsIndex19 = 19;
  public static final int attrs74Index10 = 10;
  public static final int attrs79Index4 = 4;
  public static final int attrs130Index1 = 1;
  public static final int attrs132Index37 = 37;
  public static final int viewAttrsIndex20 = 20;
  public static final int attrs74Index11 = 11;
  public static final int attrs79Index6 = 6;
  /**
   * attrs110 has 12 entries, but only position 0 is named here; attrs110[0] is 16842948.
   */
  public static final int attrs110Index0 = 0;
  public static final int attrs130Index2 = 2;
  public static final int attrs132Index38 = 38;
  public static final int viewAttrsIndex21 = 21;
  /**
   * attrs50 has one entry, so this 0 is its only valid index.
   */
  public static final int attrs50Index0 = 0;
  public static final int attrs74Index12 = 12;
  public static final int attrs79Index7 = 7;
  public static final int attrs130Index3 = 3;
  public static final int attrs132Index39 = 39;
  /**
   * viewAttrs[23] is 2130904114, the last entry, since viewAttrs holds 24 ids.
   */
  public static final int viewAttrsIndex23 = 23;
  /**
   * attrs32 has two entries, 2130903287 and 2130903290, and both positions are named.
   */
  public static final int attrs32Index0 = 0;
  public static final int attrs74Index13 = 13;
  public static final int attrs79Index8 = 8;
  public static final int attrs130Index4 = 4;
  public static final int attrs132Index40 = 40;
  public static final int attrs32Index1 = 1;
  public static final int attrs74Index14 = 14;
  public static final int attrs79Index9 = 9;
  /**
   * attrs112 holds one id, 2130903168, so 0 is its only valid position.
   */
  public static final int attrs112Index0 = 0;
  public static final int attrs130Index5 = 5;
  public static final int attrs132Index41 = 41;
  public static final int attrs74Index15 = 15;
  public static final int attrs79Index10 = 10;
  public static final int attrs130Index6 = 6;
  public static final int attrs132Index42 = 42;
  /**
   * attrs33 has three entries, and each position has a constant. The middle one, 2130903870, is
   * also the sole entry of attrs107.
   */
  public static final int attrs33Index0 = 0;
  public static final int attrs74Index16 = 16;
  public static final int attrs130Index7 = 7;
  public static final int attrs132Index43 = 43;
  /**
   * attrs26 has 13 entries, and only position 3 is named here. Counting from 16843071 at position
   * 0, position 3 holds 2130903222.
   */
  public static final int attrs26Index3 = 3;
  public static final int attrs33Index1 = 1;
  /**
   * attrs54 has three entries (16843017, 16843264, 2130903622), and each position has a constant
   * here.
   */
  public static final int attrs54Index0 = 0;
  public static final int attrs74Index19 = 19;
  public static final int attrs130Index8 = 8;
  public static final int attrs132Index44 = 44;
  /**
   * layoutAttrs has nine entries, and each of its positions 0 to 8 has a constant. layoutAttrs[3]
   * is 2130903506, the same id that widgetAttrs holds at position 12 and tabAttrs holds at
   * position 2.
   */
  public static final int layoutAttrsIndex0 = 0;
  public static final int attrs33Index2 = 2;
  public static final int attrs54Index1 = 1;
  public static final int attrs74Index20 = 20;
  /**
   * attrs115 has ten entries, and each of its positions 0 to 9 has a constant here. Position 5
   * jumps from 2130903423 to 2130903425, so entry values and positions drift apart from that point
   * on.
   */
  public static final int attrs115Index0 = 0;
  public static final int attrs130Index9 = 9;
  public static final int attrs132Index45 = 45;
  public static final int layoutAttrsIndex1 = 1;
  /**
   * attrs27 has 11 entries, and only position 0 is named here; attrs27[0] is 2130903229.
   */
  public static final int attrs27Index0 = 0;
  public static final int attrs54Index2 = 2;
  public static final int attrs74Index21 = 21;
  /**
   * attrs82 is {2130903218, 2130904386}. attrs79 holds the same two ids at positions 5 and 10, so
   * the positions differ between the two arrays.
   */
  public static final int attrs82Index0 = 0;
  public static final int attrs115Index1 = 1;
  public static final int attrs132Index46 = 46;
  public static final int layoutAttrsIndex2 = 2;
  public static final int attrs34Index0 = 0;
  public static final int attrs82Index1 = 1;
  public static final int attrs115Index2 = 2;
  /**
   * attrs130[12] is 2130903609. The last four entries of attrs130 (2130903609, 2130903618,
   * 2130904234, 2130904289) are also the values at preferenceAttrs positions 16, 17, 20 and 21.
   */
  public static final int attrs130Index12 = 12;
  public static final int attrs132Index47 = 47;
  public static final int layoutAttrsIndex3 = 3;
  public static final int attrs34Index1 = 1;
  /**
   * attrs75 has four entries, and each position has a constant. attrs75[0] is 16842766, which is
   * also attrs49[0] and attrs132[0].
   */
  public static final int attrs75Index0 = 0;
  public static final int attrs115Index3 = 3;
  public static final int attrs130Index14 = 14;
  public static final int attrs132Index48 = 48;
  public static final int layoutAttrsIndex4 = 4;
  /**
   * attrs29 has 42 entries. Constants here name positions 0, 1, 3 to 37 and 39 to 41.
   */
  public static final int attrs29Index0 = 0;
  public static final int attrs34Index2 = 2;
  public static final int attrs75Index1 = 1;
  /**
   * attrs83 is the two-entry pair {2130904102, 2130904110}. The same ordered pair sits at
   * viewAttrs[21..22], attrs29[37..38] and attrs132[62..63].
   */
  public static final int attrs83Index0 = 0;
  public static final int attrs115Index4 = 4;
  public static final int attrs132Index49 = 49;
  public static final int layoutAttrsIndex5 = 5;
  public static final int attrs29Index1 = 1;
  public static final int attrs34Index3 = 3;
  public static final int attrs75Index2 = 2;
  public static final int attrs83Index1 = 1;
  public static final int attrs115Index5 = 5;
  /**
   * attrs131 holds the single id 2130904284, so its only valid index is 0.
   */
  public static final int attrs131Index0 = 0;
  public static final int attrs132Index50 = 50;
  public static final int layoutAttrsIndex6 = 6;
  public static final int attrs29Index3 = 3;
  public static final int attrs34Index4 = 4;
  public static final int attrs75Index3 = 3;
  public static final int attrs115Index6 = 6;
  public static final int attrs132Index51 = 51;
  public static final int layoutAttrsIndex7 = 7;
  public static final int attrs29Index4 = 4;
  public static final int attrs34Index5 = 5;
  public static final int attrs115Index7 = 7;
  public static final int attrs132Index0 = 0;
  public static final int attrs132Index52 = 52;
  public static final int layoutAttrsIndex8 = 8;
  public static final int attrs29Index5 = 5;
  public static final int attrs34Index6 = 6;
  public static final int attrs76Index1 = 1;
  /**
   * attrs85 has three entries, and each position has a constant. It differs from attrs86 only at
   * position 0 (16843958 here, 16842804 there), so indices 1 and 2 reach the same ids in both
   * arrays.
   */
  public static final int attrs85Index0 = 0;
  public static final int attrs115Index8 = 8;
  public static final int attrs132Index1 = 1;
  public static final int attrs132Index53 = 53;
  public static final int attrs29Index6 = 6;
  public static final int attrs34Index7 = 7;
  public static final int attrs76Index2 = 2;
  public static final int attrs85Index1 = 1;
  public static final int attrs115Index9 = 9;
  public static final int attrs132Index2 = 2;
  public static final int attrs132Index54 = 54;
  public static final int attrs29Index7 = 7;
  public static final int attrs34Index8 = 8;
  public static final int attrs76Index3 = 3;
  public static final int attrs85Index2 = 2;
  public static final int attrs132Index3 = 3;
  public static final int attrs132Index55 = 55;
  /**
   * spinnerAttrs has three entries, 2130903808 to 2130903810, and each of its positions 0 to 2 is
   * named here.
   */
  public static final int spinnerAttrsIndex0 = 0;
  public static final int attrs29Index8 = 8;
  public static final int attrs34Index9 = 9;
  public static final int attrs76Index4 = 4;
  public static final int attrs132Index4 = 4;
  public static final int attrs132Index56 = 56;
  public static final int spinnerAttrsIndex1 = 1;
  public static final int attrs29Index9 = 9;
  public static final int attrs34Index10 = 10;
  public static final int attrs76Index5 = 5;
  /**
   * attrs86 has three entries, and each position has a constant. attrs86[1] is 16844159, the same
   * id as attrs85[1].
   */
  public static final int attrs86Index0 = 0;
  /**
   * attrs117 has eight entries. Constants here name positions 2 to 6; attrs117[2] is 16843840,
   * which is also viewAttrs[2].
   */
  public static final int attrs117Index2 = 2;
  public static final int attrs132Index5 = 5;
  public static final int attrs132Index57 = 57;
  public static final int spinnerAttrsIndex2 = 2;
  public static final int attrs29Index10 = 10;
  public static final int attrs34Index11 = 11;
  public static final int attrs76Index7 = 7;
  public static final int attrs86Index1 = 1;
  public static final int attrs117Index3 = 3;
  public static final int attrs132Index6 = 6;
  public static final int attrs132Index58 = 58;
  public static final int attrs29Index11 = 11;
  public static final int attrs34Index12 = 12;
  public static final int attrs76Index8 = 8;
  public static final int attrs86Index2 = 2;
  public static final int attrs117Index4 = 4;
  public static final int attrs132Index7 = 7;
  public static final int attrs132Index59 = 59;

  /**
   * Has 29 entries, and no index constant in this class names a position in it. Five of the six
   * ids in buttonAttrs also appear here, for example 2130903127 at position 0 in both arrays.
   */
  public static final int[] widgetAttrs = new int[] {
    2130903127, 2130903135, 2130903136, 2130903397, 2130903398, 2130903399, 2130903400, 2130903401,
    2130903402, 2130903447, 2130903473, 2130903474, 2130903506, 2130903634, 2130903649, 2130903658,
    2130903659, 2130903663, 2130903682, 2130903708, 2130903834, 2130903968, 2130904027, 2130904036,
    2130904037, 2130904186, 2130904190, 2130904329, 2130904343
  };

  /**
   * Holds one id, 16842931. The same id is position 0 of attrs43, attrs68 and attrs101.
   */
  public static final int[] intentFilterAttrs = new int[] {
    16842931
  };

  /**
   * Despite the name, this array has length 1 and holds 16843071, which is also attrs26[0] and
   * attrs132[3]. Do not confuse it with noAttrs or listAttrs, which have length 0.
   */
  public static final int[] emptyAttrs = new int[] {
    16843071
  };

  /**
   * Has length 0, like listAttrs, so any index into it throws ArrayIndexOutOfBoundsException. The
   * two are separate array objects, so comparing them with == gives false even though both are
   * empty.
   */
  public static final int[] noAttrs     = new int [ 0 ];

  /**
   * Has six entries. Only 2130903298, at position 2, is not also in widgetAttrs.
   */
  public static final int[] buttonAttrs = new int[] {
    2130903127, 2130903135, 2130903298, 2130903634, 2130904190, 2130904343
  };

  /**
   * Has two entries. No constant here indexes it, so readers must use a literal 0 or 1.
   */
  public static final int[] checkboxAttrs = new int[] {
    2130903537, 2130903691
  };

  /**
   * Has eight entries, starting with 16842994, which is also attrs128[1] and attrs142[1].
   */
  public static final int[] dialogAttrs = new int[] {
    16842994, 2130903211, 2130903214, 2130903823, 2130903824, 2130903963, 2130904123, 2130904131
  };

  /**
   * Holds the same six ids, in the same order, as attrs123. They are distinct array objects, so a
   * write to an element of one does not show in the other.
   */
  public static final int[] textAppearanceAttrs = new int[] {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  /**
   * Has two entries. Its second, 16843161, is also fontAttrs[0] and the sole entry of attrs124.
   */
  public static final int[] colorAttrs  = new int[] {
    16842960, 16843161
  };

  /**
   * Has four entries, with 16843161 at position 0 followed by three consecutive ids, 16843849 to
   * 16843851.
   */
  public static final int[] fontAttrs   = new int[] {
    16843161, 16843849, 16843850, 16843851
  };

  /**
   * final fixes only the array reference. Writing an element, as any code can do with a public
   * array, changes the id that every reader of layoutAttrs sees at that position, including
   * lookups made through layoutAttrsIndex constants.
   */
  public static final int[] layoutAttrs = new int[] {
    16842964, 16843919, 16844096, 2130903506, 2130903538, 2130903812, 2130903813, 2130903814,
    2130904172
  };

  /**
   * Has four entries, and no index constant here refers to it.
   */
  public static final int[] toolbarAttrs = new int[] {
    2130904163, 2130904164, 2130904168, 2130904169
  };

  /**
   * Has three entries, indexed by spinnerAttrsIndex0 to spinnerAttrsIndex2.
   */
  public static final int[] spinnerAttrs = new int[] {
    2130903808, 2130903809, 2130903810
  };

  /**
   * Has length 0, the same as noAttrs, so it has no valid index.
   */
  public static final int[] listAttrs   = new int[] { };

  /**
   * Has four entries, starting with the framework-range id 16843033 followed by three app-range
   * ids.
   */
  public static final int[] cardAttrs   = new int[] {
    16843033, 2130904151, 2130904325, 2130904327
  };

  /**
   * Has four entries. 16843074, at position 0, is also attrs126[2].
   */
  public static final int[] progressAttrs = new int[] {
    16843074, 2130904319, 2130904320, 2130904321
  };

  /**
   * Has seven entries, starting with 16842804, which is also preferenceAttrs[0].
   */
  public static final int[] menuAttrs   = new int[] {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };

  /**
   * Has 22 entries. Its tail shares four ids with attrs130, but at different positions, so
   * attrs130 index constants do not apply here.
   */
  public static final int[] preferenceAttrs = new int[] {
    16842804, 2130903120, 2130903121, 2130903122, 2130903123, 2130903124, 2130903486, 2130903487,
    2130903488, 2130903489, 2130903491, 2130903492, 2130903493, 2130903494, 2130903510, 2130903571,
    2130903609, 2130903618, 2130903736, 2130903816, 2130904234, 2130904289
  };

  /**
   * The largest table here, at well over a hundred entries. It begins with two framework-range ids
   * and then long runs of consecutive app-range ids; no index constant in this class refers to it.
   */
  public static final int[] recyclerAttrs = new int[] {
    16842839, 16842926, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
    2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903071,
    2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903079,
    2130903080, 2130903081, 2130903082, 2130903083, 2130903084, 2130903085, 2130903086, 2130903087,
    2130903088, 2130903089, 2130903094, 2130903096, 2130903097, 2130903098, 2130903099, 2130903118,
    2130903178, 2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903216, 2130903217,
    2130903245, 2130903256, 2130903311, 2130903312, 2130903313, 2130903315, 2130903316, 2130903317,
    2130903318, 2130903343, 2130903345, 2130903367, 2130903416, 2130903466, 2130903467, 2130903468,
    2130903476, 2130903481, 2130903499, 2130903500, 2130903503, 2130903504, 2130903505, 2130903658,
    2130903676, 2130903819, 2130903820, 2130903821, 2130903822, 2130903825, 2130903826, 2130903827,
    2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903997, 2130903998,
    2130903999, 2130904026, 2130904028, 2130904046, 2130904048, 2130904049, 2130904050, 2130904095,
    2130904096, 2130904097, 2130904098, 2130904142, 2130904143, 2130904197, 2130904257, 2130904259,
    2130904260, 2130904261, 2130904263, 2130904264, 2130904265, 2130904266, 2130904277, 2130904278,
    2130904346, 2130904347, 2130904349, 2130904350, 2130904390, 2130904405, 2130904406, 2130904407,
    2130904408, 2130904409, 2130904410, 2130904411, 2130904412, 2130904413, 2130904414
  };

  /**
   * Has 27 entries, and no index constant here refers to it.
   */
  public static final int[] searchAttrs = new int[] {
    2130903116, 2130903128, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903145,
    2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153,
    2130903154, 2130903155, 2130903660, 2130903661, 2130903735, 2130903892, 2130903896, 2130903976,
    2130903978, 2130904388, 2130904389
  };

  /**
   * Has ten entries, with one framework-range id, 16843065, first.
   */
  public static final int[] switchAttrs = new int[] {
    16843065, 2130903640, 2130903685, 2130903690, 2130903906, 2130904115, 2130904117, 2130904358,
    2130904361, 2130904368
  };

  /**
   * Has 17 entries. 2130903506 sits at position 2 here, but at position 3 in layoutAttrs.
   */
  public static final int[] tabAttrs    = new int[] {
    2130903095, 2130903137, 2130903506, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560,
    2130903561, 2130903562, 2130903650, 2130903901, 2130903967, 2130903989, 2130903991, 2130903992,
    2130904060
  };

  /**
   * Has five entries. The last two, 2130904102 and 2130904110, are the same pair that attrs83
   * holds.
   */
  public static final int[] seekBarAttrs = new int[] {
    16843072, 2130903387, 2130903702, 2130904102, 2130904110
  };

  /**
   * Its first five ids match attrs117, and its positions 14 to 16 hold the same ids as attrs60
   * positions 0 to 2, so a constant from one array reaches a different id in the other. Use only
   * viewAttrsIndex constants here.
   */
  public static final int[] viewAttrs   = new int[] {
    16843039, 16843040, 16843840, 2130903137, 2130903163, 2130903164, 2130903165, 2130903166,
    2130903167, 2130903170, 2130903171, 2130903172, 2130903173, 2130903627, 2130903839, 2130903840,
    2130903841, 2130903989, 2130903991, 2130903992, 2130903996, 2130904102, 2130904110, 2130904114
  };

  /**
   * Holds one id, 2130903100.
   */
  public static final int[] attrs24     = new int[] {
    2130903100
  };

  public static final int[] attrs25     = new int[] {
    2130904045, 2130904113
  };

  /**
   * Has 13 entries, and only attrs26Index3 names a position in it. Its first two ids, 16843071 and
   * 16843072, are also the first two of attrs39's list of framework-range ids after position 15.
   */
  public static final int[] attrs26     = new int[] {
    16843071, 16843072, 2130903221, 2130903222, 2130903223, 2130903225, 2130903226, 2130903227,
    2130903403, 2130903404, 2130903406, 2130903407, 2130903409
  };

  public static final int[] attrs27     = new int[] {
    2130903229, 2130903230, 2130903231, 2130903232, 2130903233, 2130903234, 2130903235, 2130903236,
    2130903237, 2130903238, 2130903239
  };

  public static final int[] attrs28     = new int[] {
    16843016, 2130903242, 2130903243, 2130903244
  };

  /**
   * Has 42 entries, seven framework-range ids followed by 35 app-range ids. The attrs29Index
   * constants cover most positions from 0 to 41.
   */
  public static final int[] attrs29     = new int[] {
    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903248, 2130903249,
    2130903253, 2130903254, 2130903257, 2130903258, 2130903259, 2130903261, 2130903262, 2130903263,
    2130903264, 2130903265, 2130903266, 2130903267, 2130903272, 2130903273, 2130903274, 2130903276,
    2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903296, 2130903297, 2130903524,
    2130903647, 2130903664, 2130903668, 2130904064, 2130904102, 2130904110, 2130904120, 2130904279,
    2130904294
  };

  public static final int[] attrs30     = new int[] {
    2130903247, 2130903268, 2130903269, 2130903270, 2130904099, 2130904132, 2130904133
  };

  public static final int[] attrs31     = new int[] {
    2130903686, 2130903688, 2130903689
  };

  public static final int[] attrs32     = new int[] {
    2130903287, 2130903290
  };

  public static final int[] attrs33     = new int[] {
    2130903288, 2130903870, 2130904100
  };

  /**
   * Has 24 entries, and the attrs34Index constants name every one of them.
   */
  public static final int[] attrs34     = new int[] {
    2130903302, 2130903303, 2130903304, 2130903410, 2130903540, 2130903541, 2130903542, 2130903543,
    2130903544, 2130903545, 2130903546, 2130903547, 2130903555, 2130903620, 2130903895, 2130904089,
    2130904091, 2130904173, 2130904329, 2130904331, 2130904332, 2130904339, 2130904342, 2130904345
  };

  public static final int[] attrs35     = new int[] {
    2130903746, 2130903747
  };

  public static final int[] attrs36     = new int[] {
    16843173, 16843551, 16844359, 2130903101, 2130903731
  };

  public static final int[] attrs37     = new int[] {
    16843015, 2130903208, 2130903218, 2130903219
  };

  /**
   * attrs38, attrs39, attrs41 and attrs66 share a long run of consecutive ids starting at
   * 2130903748, but at different offsets in each array. No index constant in this class points
   * into any of these four arrays.
   */
  public static final int[] attrs38     = new int[] {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
    16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903104, 2130903107,
    2130903157, 2130903158, 2130903159, 2130903241, 2130903392, 2130903393, 2130903485, 2130903588,
    2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596,
    2130903597, 2130903598, 2130903599, 2130903600, 2130903602, 2130903603, 2130903604, 2130903605,
    2130903606, 2130903630, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753,
    2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761,
    2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769,
    2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777,
    2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785,
    2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793,
    2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802,
    2130903803, 2130903806, 2130903811, 2130903957, 2130903958, 2130904005, 2130904012, 2130904019,
    2130904040, 2130904041, 2130904042, 2130904371, 2130904373, 2130904375, 2130904395
  };

  public static final int[] attrs39     = new int[] {
    16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
    16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
    16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903157, 2130903158, 2130903159,
    2130903241, 2130903280, 2130903281, 2130903282, 2130903283, 2130903284, 2130903389, 2130903392,
    2130903393, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594,
    2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903602, 2130903603,
    2130903604, 2130903605, 2130903606, 2130903630, 2130903740, 2130903748, 2130903749, 2130903750,
    2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758,
    2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766,
    2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774,
    2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782,
    2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903789, 2130903790,
    2130903791, 2130903792, 2130903793, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799,
    2130903800, 2130903801, 2130903802, 2130903803, 2130903806, 2130903807, 2130903811
  };

  public static final int[] attrs40     = new int[] {
    2130903395, 2130904016
  };

  public static final int[] attrs41     = new int[] {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
    16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
    2130903104, 2130903107, 2130903157, 2130903158, 2130903159, 2130903241, 2130903388, 2130903392,
    2130903393, 2130903464, 2130903485, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592,
    2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600,
    2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903630, 2130903748, 2130903749,
    2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757,
    2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765,
    2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774,
    2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782,
    2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903790, 2130903791,
    2130903792, 2130903793, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800,
    2130903801, 2130903802, 2130903803, 2130903806, 2130903811, 2130903957, 2130903958, 2130904005,
    2130904012, 2130904019, 2130904042, 2130904373, 2130904375
  };

  public static final int[] attrs42     = new int[] {
    2130903730, 2130904171
  };

  public static final int[] attrs43     = new int[] {
    16842931, 2130903743, 2130903744, 2130903745, 2130903794, 2130903804, 2130903805
  };

  public static final int[] attrs44     = new int[] {
    2130903115, 2130903441, 2130903442, 2130903443, 2130903444, 2130903445, 2130903446, 2130903448,
    2130903449, 2130903450, 2130903903
  };

  public static final int[] attrs45     = new int[] {
    2130903113, 2130903114, 2130903156, 2130903310, 2130903490, 2130903624, 2130904141, 2130904300
  };

  public static final int[] attrs46     = new int[] {
    2130903506
  };

  public static final int[] attrs47     = new int[] {
    2130903301, 2130903506, 2130903548, 2130903549, 2130903647, 2130904120, 2130904124
  };

  public static final int[] attrs48     = new int[] {
    2130903160, 2130903161
  };

  public static final int[] attrs49     = new int[] {
    16842766, 2130903137, 2130903138, 2130903177, 2130903506, 2130903524, 2130903563, 2130903564,
    2130903647, 2130903662, 2130903894, 2130904035, 2130904064, 2130904102, 2130904110, 2130904120,
    2130904384
  };

  public static final int[] attrs50     = new int[] {
    2130903160
  };

  public static final int[] attrs51     = new int[] {
    2130903719, 2130903817
  };

  public static final int[] attrs52     = new int[] {
    2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616
  };

  public static final int[] attrs53     = new int[] {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130903607, 2130903617, 2130903618, 2130903619,
    2130904380
  };

  public static final int[] attrs54     = new int[] {
    16843017, 16843264, 2130903622
  };

  /**
   * Has three entries. attrs56 holds the same first and last ids without the middle 16842960, so
   * position 1 differs between the two arrays.
   */
  public static final int[] attrs55     = new int[] {
    16842755, 16842960, 16842961
  };

  public static final int[] attrs56     = new int[] {
    16842755, 16842961
  };

  public static final int[] attrs57     = new int[] {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
    16844049, 16844050, 16844051
  };

  public static final int[] attrs58     = new int[] {
    16843173, 16844052
  };

  public static final int[] attrs59     = new int[] {
    2130903103, 2130903174, 2130903196, 2130903415, 2130903436, 2130903677, 2130903678, 2130903679,
    2130903680, 2130903987, 2130904066, 2130904067, 2130904086, 2130904397
  };

  public static final int[] attrs60     = new int[] {
    2130903839, 2130903840, 2130903841, 2130903989, 2130903991, 2130903992, 2130903994, 2130903996
  };

  public static final int[] attrs61     = new int[] {
    16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843770, 16843840, 2130903440, 2130903623, 2130903957, 2130903959, 2130904371, 2130904373,
    2130904375
  };

  public static final int[] attrs62     = new int[] {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130903440, 2130903623, 2130903957, 2130903959, 2130904373, 2130904375, 2130904399,
    2130904400, 2130904401, 2130904402, 2130904403
  };

  public static final int[] attrs63     = new int[] {
    2130903440, 2130903485, 2130903623, 2130903728, 2130903959, 2130904005, 2130904007, 2130904008,
    2130904009, 2130904010, 2130904134, 2130904373
  };

  /**
   * Its first 16 entries match attrs62 position by position. The last five are shifted down by one
   * id: 2130904398 to 2130904402 here, 2130904399 to 2130904403 there.
   */
  public static final int[] attrs64     = new int[] {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130903440, 2130903623, 2130903957, 2130903959, 2130904373, 2130904375, 2130904398,
    2130904399, 2130904400, 2130904401, 2130904402
  };

  public static final int[] attrs65     = new int[] {
    2130903623, 2130903959, 2130903960, 2130903961, 2130903979, 2130903981, 2130903982, 2130904377,
    2130904378, 2130904379, 2130904392, 2130904393, 2130904394
  };

  public static final int[] attrs66     = new int[] {
    16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
    2130903157, 2130903158, 2130903159, 2130903241, 2130903392, 2130903393, 2130903630, 2130903748,
    2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756,
    2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764,
    2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772,
    2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780,
    2130903781, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903789,
    2130903790, 2130903791, 2130903792, 2130903793, 2130903795, 2130903796, 2130903797, 2130903798,
    2130903799, 2130903800, 2130903801, 2130903802, 2130903803, 2130903806, 2130903811, 2130903893,
    2130903898, 2130903905, 2130903910
  };

  public static final int[] attrs67     = new int[] {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130903474, 2130903479, 2130903899, 2130904118
  };

  public static final int[] attrs68     = new int[] {
    16842931, 16842996, 16842997, 16843137
  };

  public static final int[] attrs69     = new int[] {
    2130903681, 2130903687, 2130904367
  };

  public static final int[] attrs70     = new int[] {
    16843436, 16843437
  };

  /**
   * Has five entries, and each position has an attrs71Index constant.
   */
  public static final int[] attrs71     = new int[] {
    2130903130, 2130903131, 2130903132, 2130903133, 2130903137
  };

  public static final int[] attrs72     = new int[] {
    2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847
  };

  public static final int[] attrs73     = new int[] {
    16843296, 16843916, 2130903498, 2130904127, 2130904128, 2130904129, 2130904130
  };

  /**
   * Has 22 entries. Positions 1 to 4 hold the same ids as attrs77 positions 0 to 3, and positions
   * 0, 6 and 7 hold the three ids of attrs140.
   */
  public static final int[] attrs74     = new int[] {
    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903137, 2130903138, 2130903424,
    2130903506, 2130903663, 2130903665, 2130903666, 2130903667, 2130903669, 2130903670, 2130904064,
    2130904102, 2130904110, 2130904178, 2130904179, 2130904344
  };

  public static final int[] attrs75     = new int[] {
    16842766, 2130903246, 2130904099, 2130904133
  };

  /**
   * Has 11 entries, and the attrs76Index constants name positions 1 to 5 and 7 to 10.
   */
  public static final int[] attrs76     = new int[] {
    16843277, 2130903137, 2130903453, 2130903454, 2130903455, 2130903456, 2130903973, 2130904047,
    2130904419, 2130904420, 2130904421
  };

  /**
   * Has ten entries, and each of its positions 0 to 9 has an attrs77Index constant.
   */
  public static final int[] attrs77     = new int[] {
    16843191, 16843192, 16843193, 16843194, 2130903700, 2130903712, 2130903713, 2130903720,
    2130903721, 2130903726
  };

  /**
   * Has 13 entries, and the attrs78Index constants name positions 0 to 7, 11 and 12.
   */
  public static final int[] attrs78     = new int[] {
    16843237, 2130903224, 2130903248, 2130903250, 2130903251, 2130903252, 2130903253, 2130904064,
    2130904102, 2130904110, 2130904165, 2130904178, 2130904179
  };

  /**
   * Has 11 entries. Its ids at positions 5 and 10 make up attrs82, and its id at position 10 is
   * also the only entry of attrs127.
   */
  public static final int[] attrs79     = new int[] {
    16843015, 2130903208, 2130903210, 2130903212, 2130903213, 2130903218, 2130903240, 2130903255,
    2130903526, 2130903533, 2130904386
  };

  public static final int[] attrs80     = new int[] {
    2130904166, 2130904167
  };

  public static final int[] attrs81     = new int[] {
    2130903475, 2130903477, 2130903478, 2130903480, 2130903737
  };

  public static final int[] attrs82     = new int[] {
    2130903218, 2130904386
  };

  /**
   * Has two entries, both named by attrs83Index constants, and the same ordered pair appears in
   * many other arrays.
   */
  public static final int[] attrs83     = new int[] {
    2130904102, 2130904110
  };

  public static final int[] attrs84     = new int[] {
    2130904304, 2130904305, 2130904306, 2130904307, 2130904362, 2130904363, 2130904364
  };

  public static final int[] attrs85     = new int[] {
    16843958, 16844159, 2130903816
  };

  /**
   * Has three entries, and differs from attrs85 only at position 0.
   */
  public static final int[] attrs86     = new int[] {
    16842804, 16844159, 2130903816
  };

  public static final int[] attrs87     = new int[] {
    2130903137, 2130903289, 2130903729
  };

  /**
   * Has five entries, and each has an attrs88Index constant.
   */
  public static final int[] attrs88     = new int[] {
    2130903835, 2130903837, 2130903967, 2130904187, 2130904330
  };

  public static final int[] attrs89     = new int[] {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };

  public static final int[] attrs90     = new int[] {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
    16843235, 16843236, 16843237, 16843375, 2130903070, 2130903090, 2130903092, 2130903102, 2130903396,
    2130903669, 2130903670, 2130903977, 2130904116, 2130904352
  };

  public static final int[] attrs91     = new int[] {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904034, 2130904180
  };

  public static final int[] attrs92     = new int[] {
    2130903911, 2130903912, 2130903913, 2130903914, 2130903915, 2130903916
  };

  public static final int[] attrs93     = new int[] {
    2130903104, 2130903107, 2130903485, 2130903956, 2130903958, 2130904005, 2130904040, 2130904041,
    2130904042, 2130904373
  };

  public static final int[] attrs94     = new int[] {
    2130903980, 2130903983
  };

  public static final int[] attrs95     = new int[] {
    2130903110, 2130903437, 2130903740, 2130903917, 2130903957, 2130904121
  };

  public static final int[] attrs96     = new int[] {
    2130903457, 2130903741
  };

  public static final int[] attrs97     = new int[] {
    2130904230, 2130904231, 2130904232
  };

  public static final int[] attrs98     = new int[] {
    16843093, 16843097, 16843173, 2130903838, 2130904102
  };

  public static final int[] attrs99     = new int[] {
    2130903093, 2130903137, 2130903506, 2130903698, 2130903699, 2130903704, 2130903705, 2130903709,
    2130903710, 2130903711, 2130903723, 2130903724, 2130903725, 2130903726, 2130903734, 2130903900
  };

  public static final int[] attrs100    = new int[] {
    2130903633, 2130903707, 2130903902, 2130903989, 2130903994, 2130903996, 2130904102, 2130904110
  };

  public static final int[] attrs101    = new int[] {
    16842931, 16842964, 16842973, 16843039, 2130903180, 2130903477, 2130903478, 2130903496,
    2130903506, 2130903633, 2130903699, 2130903701, 2130903703, 2130903704, 2130903705, 2130903706,
    2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718,
    2130903722, 2130903724, 2130903726, 2130903727, 2130903900, 2130904102, 2130904110, 2130904181,
    2130904182, 2130904183, 2130904184, 2130904353
  };

  public static final int[] attrs102    = new int[] {
    2130903286, 2130904228
  };

  public static final int[] attrs103    = new int[] {
    2130903117, 2130903482, 2130903483, 2130903484, 2130903815, 2130903889, 2130903897, 2130903962,
    2130903971, 2130903985, 2130904065, 2130904146, 2130904147, 2130904148, 2130904149, 2130904150,
    2130904354, 2130904355, 2130904356
  };

  public static final int[] attrs104    = new int[] {
    16843126, 16843465, 2130903986
  };

  public static final int[] attrs105    = new int[] {
    2130904162
  };

  public static final int[] attrs106    = new int[] {
    16842972, 16843551, 2130903782, 2130903957, 2130904395
  };

  public static final int[] attrs107    = new int[] {
    2130903870
  };

  public static final int[] attrs108    = new int[] {
    2130903907, 2130904387
  };

  public static final int[] attrs109    = new int[] {
    2130903988, 2130903995
  };

  public static final int[] attrs110    = new int[] {
    16842948, 16842987, 16842993, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570,
    2130903742, 2130904063, 2130904140, 2130904152
  };

  public static final int[] attrs111    = new int[] {
    2130903692
  };

  public static final int[] attrs112    = new int[] {
    2130903168
  };

  public static final int[] attrs113    = new int[] {
    16842804, 16843087, 16843088, 2130903137, 2130903458, 2130903460, 2130903506, 2130903621,
    2130903648, 2130903967, 2130904178, 2130904179, 2130904328
  };

  public static final int[] attrs114    = new int[] {
    16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903105, 2130903106,
    2130903119, 2130903126, 2130903137, 2130903291, 2130903386, 2130903459, 2130903628, 2130903633,
    2130903648, 2130903671, 2130903739, 2130904043, 2130904044, 2130904092, 2130904093, 2130904094,
    2130904185, 2130904194, 2130904385, 2130904396
  };

  public static final int[] attrs115    = new int[] {
    2130903419, 2130903420, 2130903421, 2130903422, 2130903423, 2130903425, 2130903426, 2130903427,
    2130903428, 2130903429
  };

  public static final int[] attrs116    = new int[] {
    2130903403, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130904102,
    2130904110, 2130904178, 2130904179
  };

  /**
   * Has eight entries, and the attrs117Index constants name positions 2 to 6.
   */
  public static final int[] attrs117    = new int[] {
    16843039, 16843040, 16843840, 2130903137, 2130903163, 2130903418, 2130904102, 2130904110
  };

  public static final int[] attrs118    = new int[] {
    16842766, 16842788, 16843078, 16843486, 16843487, 2130903631, 2130903632, 2130903732, 2130903733,
    2130903909, 2130904301, 2130904302, 2130904303, 2130904308, 2130904309, 2130904310, 2130904314,
    2130904315, 2130904316, 2130904317, 2130904318, 2130904322, 2130904323, 2130904324, 2130904358,
    2130904359, 2130904360, 2130904365, 2130904366, 2130904367
  };

  public static final int[] attrs119    = new int[] {
    2130904137, 2130904138, 2130904139
  };

  /**
   * Has ten entries, and each has an attrs120Index constant.
   */
  public static final int[] attrs120    = new int[] {
    16843039, 2130903091, 2130903108, 2130903134, 2130903137, 2130903138, 2130903506, 2130903890,
    2130904102, 2130904110
  };

  public static final int[] attrs121    = new int[] {
    16842930, 16843126, 16843131, 16843362, 2130904027
  };

  public static final int[] attrs122    = new int[] {
    16842960, 2130903394
  };

  /**
   * Holds the same ids in the same order as textAppearanceAttrs, as a separate array object.
   */
  public static final int[] attrs123    = new int[] {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  public static final int[] attrs124    = new int[] {
    16843161
  };

  public static final int[] attrs125    = new int[] {
    2130903461
  };

  public static final int[] attrs126    = new int[] {
    16843044, 16843045, 16843074, 2130904122, 2130904145, 2130904195, 2130904196, 2130904198,
    2130904311, 2130904312, 2130904313, 2130904357, 2130904369, 2130904370
  };

  public static final int[] attrs127    = new int[] {
    2130904386
  };

  public static final int[] attrs128    = new int[] {
    16842754, 16842994, 16843087
  };

  public static final int[] attrs129    = new int[] {
    2130904199, 2130904200, 2130904201, 2130904202, 2130904203, 2130904204, 2130904205, 2130904206,
    2130904207, 2130904208, 2130904209, 2130904210, 2130904211, 2130904212, 2130904213, 2130904214,
    2130904215, 2130904216, 2130904217, 2130904218, 2130904219, 2130904220, 2130904222, 2130904223,
    2130904225, 2130904226, 2130904227
  };

  /**
   * Has 16 entries. The attrs130Index constants name positions 0 to 10, 12 and 14.
   */
  public static final int[] attrs130    = new int[] {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
    16843108, 16843692, 16844165, 2130903609, 2130903618, 2130904234, 2130904289
  };

  public static final int[] attrs131    = new int[] {
    2130904284
  };

  /**
   * Has 74 entries, seven framework-range ids followed by 67 app-range ids. Most positions have an
   * attrs132Index constant.
   */
  public static final int[] attrs132    = new int[] {
    16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903185, 2130903186,
    2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194,
    2130903195, 2130903430, 2130903431, 2130903432, 2130903433, 2130903434, 2130903435, 2130903438,
    2130903439, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518,
    2130903519, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532, 2130903534,
    2130903535, 2130903539, 2130903635, 2130903636, 2130903637, 2130903638, 2130903654, 2130903655,
    2130903656, 2130903657, 2130904000, 2130904001, 2130904002, 2130904003, 2130904004, 2130904013,
    2130904014, 2130904015, 2130904031, 2130904032, 2130904033, 2130904102, 2130904110, 2130904155,
    2130904156, 2130904157, 2130904158, 2130904159, 2130904160, 2130904161, 2130904191, 2130904192,
    2130904193
  };

  /**
   * Has three entries, and each has an attrs133Index constant.
   */
  public static final int[] attrs133    = new int[] {
    16842804, 2130903522, 2130903523
  };

  public static final int[] attrs134    = new int[] {
    16842927, 16843072, 2130903209, 2130903299, 2130903300, 2130903397, 2130903398, 2130903399,
    2130903400, 2130903401, 2130903402, 2130903834, 2130903836, 2130903891, 2130903900, 2130903965,
    2130903966, 2130904027, 2130904186, 2130904188, 2130904189, 2130904329, 2130904333, 2130904334,
    2130904335, 2130904336, 2130904337, 2130904338, 2130904340, 2130904341
  };

  public static final int[] attrs135    = new int[] {
    16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903137, 2130904119
  };

  public static final int[] attrs136    = new int[] {
    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
    16843770, 16843840, 2130904371
  };

  public static final int[] attrs137    = new int[] {
    16842960, 2130903125, 2130903390, 2130903391, 2130903501, 2130903741, 2130903954, 2130904005,
    2130904153, 2130904372, 2130904374
  };

  public static final int[] attrs138    = new int[] {
    2130903394, 2130904056, 2130904057, 2130904058, 2130904059
  };

  public static final int[] attrs139    = new int[] {
    16842752, 16842970, 2130903990, 2130903993, 2130904299
  };

  /**
   * Holds the same three ids that attrs74 holds at positions 0, 6 and 7, but packed into positions
   * 0 to 2.
   */
  public static final int[] attrs140    = new int[] {
    16842964, 2130903137, 2130903138
  };

  public static final int[] attrs141    = new int[] {
    16842948
  };

  /**
   * Has three entries. 16842960 at position 0 is also colorAttrs[0], attrs122[0] and attrs137[0].
   */
  public static final int[] attrs142    = new int[] {
    16842960, 16842994, 16842995
  };
}
