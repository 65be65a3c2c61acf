/*
 * Holds constant data and no behavior: 322 int constants with values from 0 to 71, and a series of
 * int arrays, all public static final and read by code elsewhere. Nothing here ties a given index
 * constant to a given array, so callers must pair them. An index is usable only when it is below
 * the length of the array it is applied to. The int constants are compile-time constants, so Java
 * copies their values into each class that reads them; a changed value reaches those classes only
 * after they are recompiled. The arrays are not copied that way: every reader shares one array
 * object, and final fixes only the reference, so a write to an element is seen by all readers.
 */
package app.resources;

/**
 * Styleable attribute arrays and the indices of attributes within them.
 */
public final class ResourceIndex {
    // ---- index ----

    public static final int AttrIndex1 = 3;
    /**
     * Values in this block repeat freely; AttrIndex1 and AttrIndex9 both hold 3, and AttrIndex2
     * and AttrIndex29 both hold 2. An equal value says nothing about which array each constant is
     * meant for. No constant here is negative, so none fails Java's lower array bound, but each
     * can still exceed the upper bound of a short array.
     */
    public static final int AttrIndex2 = 2;
    public static final int AttrIndex3 = 8;
    /**
     * An index of 0 selects the first element, so it works on any non-empty array here. It throws
     * ArrayIndexOutOfBoundsException on the two zero-length arrays, AttrSet2 and AttrSet12.
     */
    public static final int AttrIndex4 = 0;
    public static final int AttrIndex5 = 9;
    public static final int AttrIndex6 = 17;
    /**
     * 71 is the largest value among these constants. As an index it needs an array of at least 72
     * elements. AttrSet17, with 127 elements, meets that and returns its 72nd value.
     * GridEntriesListView, with 29 elements, does not, and reading element 71 there throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int AttrIndex7 = 71;
    public static final int AttrIndex8 = 4;
    public static final int AttrIndex9 = 3;
    public static final int AttrIndex10 = 9;
    public static final int AttrIndex11 = 10;
    public static final int AttrIndex12 = 18;
    public static final int AttrIndex13 = 5;
    public static final int AttrIndex14 = 4;
    public static final int AttrIndex15 = 10;
    public static final int AttrIndex16 = 11;
    public static final int AttrIndex17 = 19;
    public static final int AttrIndex18 = 0;
    public static final int AttrIndex19 = 6;
    public static final int AttrIndex20 = 5;
    public static final int AttrIndex21 = 12;
    public static final int AttrIndex22 = 20;
    public static final int AttrIndex23 = 1;
    public static final int AttrIndex24 = 7;
    public static final int AttrIndex25 = 6;
    public static final int AttrIndex26 = 0;
    public static final int AttrIndex27 = 13;
    public static final int AttrIndex28 = 21;
    public static final int AttrIndex29 = 2;
    public static final int AttrIndex30 = 8;
    public static final int AttrIndex31 = 7;
    public static final int AttrIndex32 = 1;
    public static final int AttrIndex33 = 14;
    /**
     * 22 is within range for an array of 23 or more elements, such as AttrSet88 (23, where 22 is
     * the last slot) or AttrSet22 (24). It is out of range for AttrSet16, whose 22 elements stop
     * at index 21.
     */
    public static final int AttrIndex34 = 22;
    public static final int AttrIndex35 = 0;
    public static final int AttrIndex36 = 9;
    public static final int AttrIndex37 = 8;
    public static final int AttrIndex38 = 0;
    public static final int AttrIndex39 = 2;
    public static final int AttrIndex40 = 15;
    public static final int AttrIndex41 = 23;
    public static final int AttrIndex42 = 1;
    public static final int AttrIndex43 = 10;
    public static final int AttrIndex44 = 9;
    public static final int AttrIndex45 = 1;
    public static final int AttrIndex46 = 3;
    public static final int AttrIndex47 = 16;
    public static final int AttrIndex48 = 24;
    public static final int AttrIndex49 = 0;
    public static final int AttrIndex50 = 2;
    public static final int AttrIndex51 = 11;
    public static final int AttrIndex52 = 10;
    public static final int AttrIndex53 = 4;
    public static final int AttrIndex54 = 17;
    public static final int AttrIndex55 = 25;
    public static final int AttrIndex56 = 1;
    public static final int AttrIndex57 = 3;
    public static final int AttrIndex58 = 12;
    public static final int AttrIndex59 = 11;
    public static final int AttrIndex60 = 0;
    public static final int AttrIndex61 = 5;
    public static final int AttrIndex62 = 18;
    public static final int AttrIndex63 = 26;
    public static final int AttrIndex64 = 2;
    public static final int AttrIndex65 = 4;
    public static final int AttrIndex66 = 13;
    public static final int AttrIndex67 = 12;
    public static final int AttrIndex68 = 1;
    public static final int AttrIndex69 = 6;
    public static final int AttrIndex70 = 19;
    public static final int AttrIndex71 = 27;
    public static final int AttrIndex72 = 3;
    public static final int AttrIndex73 = 5;
    public static final int AttrIndex74 = 14;
    public static final int AttrIndex75 = 13;
    public static final int AttrIndex76 = 7;
    public static final int AttrIndex77 = 20;
    /**
     * 28 is the last valid position of the 29-element GridEntriesListView, so
     * GridEntriesListView[28] reads 2130969627. One higher, as with AttrIndex86 below, would throw
     * there.
     */
    public static final int AttrIndex78 = 28;
    public static final int AttrIndex79 = 4;
    public static final int AttrIndex80 = 6;
    public static final int AttrIndex81 = 15;
    public static final int AttrIndex82 = 0;
    public static final int AttrIndex83 = 14;
    public static final int AttrIndex84 = 8;
    public static final int AttrIndex85 = 21;
    /**
     * 29 equals the length of GridEntriesListView, one past its last slot, so this value is only
     * valid on arrays longer than 29 elements. Examples are AttrSet27 (42), AttrSet99 (35),
     * AttrSet132 (30), AttrSet64 (67) or AttrSet17 (127).
     */
    public static final int AttrIndex86 = 29;
    public static final int AttrIndex87 = 5;
    public static final int AttrIndex88 = 7;
    public static final int AttrIndex89 = 16;
    public static final int AttrIndex90 = 1;
    public static final int AttrIndex91 = 15;
    public static final int AttrIndex92 = 0;
    public static final int AttrIndex93 = 9;
    public static final int AttrIndex94 = 22;
    public static final int AttrIndex95 = 30;
    public static final int AttrIndex96 = 6;
    public static final int AttrIndex97 = 8;
    public static final int AttrIndex98 = 17;
    public static final int AttrIndex99 = 16;
    public static final int AttrIndex100 = 1;
    public static final int AttrIndex101 = 23;
    public static final int AttrIndex102 = 31;
    public static final int AttrIndex103 = 7;
    public static final int AttrIndex104 = 9;
    public static final int AttrIndex105 = 18;
    public static final int AttrIndex106 = 19;
    public static final int AttrIndex107 = 2;
    public static final int AttrIndex108 = 24;
    public static final int AttrIndex109 = 32;
    public static final int AttrIndex110 = 10;
    public static final int AttrIndex111 = 19;
    public static final int AttrIndex112 = 0;
    public static final int AttrIndex113 = 20;
    public static final int AttrIndex114 = 2;
    public static final int AttrIndex115 = 25;
    public static final int AttrIndex116 = 33;
    public static final int AttrIndex117 = 11;
    public static final int AttrIndex118 = 20;
    public static final int AttrIndex119 = 21;
    public static final int AttrIndex120 = 0;
    public static final int AttrIndex121 = 3;
    public static final int AttrIndex122 = 26;
    public static final int AttrIndex123 = 34;
    public static final int AttrIndex124 = 21;
    public static final int AttrIndex125 = 1;
    public static final int AttrIndex126 = 4;
    public static final int AttrIndex127 = 35;
    public static final int AttrIndex128 = 22;
    public static final int AttrIndex129 = 0;
    public static final int AttrIndex130 = 2;
    public static final int AttrIndex131 = 5;
    /**
     * Several constants near here hold 0, 1 or 2. Those fit even the two-element arrays such as
     * AttrSet4 or AttrSet24, where index 2 would already throw.
     */
    public static final int AttrIndex132 = 0;
    public static final int AttrIndex133 = 36;
    public static final int AttrIndex134 = 23;
    public static final int AttrIndex135 = 1;
    public static final int AttrIndex136 = 6;
    public static final int AttrIndex137 = 1;
    public static final int AttrIndex138 = 37;
    public static final int AttrIndex139 = 24;
    public static final int AttrIndex140 = 0;
    public static final int AttrIndex141 = 2;
    public static final int AttrIndex142 = 2;
    public static final int AttrIndex143 = 38;
    public static final int AttrIndex144 = 0;
    public static final int AttrIndex145 = 25;
    public static final int AttrIndex146 = 1;
    public static final int AttrIndex147 = 3;
    public static final int AttrIndex148 = 0;
    public static final int AttrIndex149 = 3;
    public static final int AttrIndex150 = 39;
    public static final int AttrIndex151 = 1;
    public static final int AttrIndex152 = 26;
    public static final int AttrIndex153 = 2;
    public static final int AttrIndex154 = 1;
    public static final int AttrIndex155 = 4;
    public static final int AttrIndex156 = 40;
    public static final int AttrIndex157 = 2;
    public static final int AttrIndex158 = 27;
    public static final int AttrIndex159 = 1;
    public static final int AttrIndex160 = 2;
    public static final int AttrIndex161 = 0;
    public static final int AttrIndex162 = 5;
    public static final int AttrIndex163 = 41;
    public static final int AttrIndex164 = 3;
    public static final int AttrIndex165 = 28;
    public static final int AttrIndex166 = 2;
    public static final int AttrIndex167 = 3;
    public static final int AttrIndex168 = 1;
    public static final int AttrIndex169 = 6;
    public static final int AttrIndex170 = 42;
    public static final int AttrIndex171 = 4;
    public static final int AttrIndex172 = 29;
    public static final int AttrIndex173 = 3;
    public static final int AttrIndex174 = 4;
    public static final int AttrIndex175 = 2;
    public static final int AttrIndex176 = 7;
    public static final int AttrIndex177 = 43;
    public static final int AttrIndex178 = 5;
    public static final int AttrIndex179 = 30;
    public static final int AttrIndex180 = 4;
    public static final int AttrIndex181 = 3;
    public static final int AttrIndex182 = 8;
    public static final int AttrIndex183 = 44;
    public static final int AttrIndex184 = 6;
    public static final int AttrIndex185 = 31;
    public static final int AttrIndex186 = 6;
    public static final int AttrIndex187 = 4;
    public static final int AttrIndex188 = 9;
    public static final int AttrIndex189 = 45;
    public static final int AttrIndex190 = 7;
    public static final int AttrIndex191 = 32;
    public static final int AttrIndex192 = 7;
    public static final int AttrIndex193 = 5;
    public static final int AttrIndex194 = 10;
    public static final int AttrIndex195 = 46;
    public static final int AttrIndex196 = 8;
    public static final int AttrIndex197 = 33;
    public static final int AttrIndex198 = 8;
    public static final int AttrIndex199 = 6;
    public static final int AttrIndex200 = 12;
    public static final int AttrIndex201 = 47;
    public static final int AttrIndex202 = 9;
    public static final int AttrIndex203 = 34;
    public static final int AttrIndex204 = 9;
    public static final int AttrIndex205 = 7;
    public static final int AttrIndex206 = 14;
    public static final int AttrIndex207 = 48;
    public static final int AttrIndex208 = 10;
    public static final int AttrIndex209 = 35;
    public static final int AttrIndex210 = 8;
    public static final int AttrIndex211 = 49;
    public static final int AttrIndex212 = 11;
    public static final int AttrIndex213 = 36;
    public static final int AttrIndex214 = 0;
    public static final int AttrIndex215 = 9;
    public static final int AttrIndex216 = 0;
    public static final int AttrIndex217 = 50;
    public static final int AttrIndex218 = 12;
    public static final int AttrIndex219 = 37;
    public static final int AttrIndex220 = 1;
    public static final int AttrIndex221 = 51;
    public static final int AttrIndex222 = 13;
    /**
     * 39 is above the last index of every array here with 35 or fewer elements; AttrSet99, for
     * instance, ends at index 34. It is in range for AttrSet27 (42 elements), where element 39 is
     * 2130969438.
     */
    public static final int AttrIndex223 = 39;
    public static final int AttrIndex224 = 2;
    public static final int AttrIndex225 = 0;
    public static final int AttrIndex226 = 52;
    public static final int AttrIndex227 = 14;
    public static final int AttrIndex228 = 40;
    public static final int AttrIndex229 = 3;
    public static final int AttrIndex230 = 1;
    public static final int AttrIndex231 = 53;
    public static final int AttrIndex232 = 0;
    public static final int AttrIndex233 = 15;
    public static final int AttrIndex234 = 41;
    public static final int AttrIndex235 = 4;
    public static final int AttrIndex236 = 2;
    public static final int AttrIndex237 = 54;
    public static final int AttrIndex238 = 1;
    public static final int AttrIndex239 = 16;
    public static final int AttrIndex240 = 5;
    public static final int AttrIndex241 = 3;
    public static final int AttrIndex242 = 55;
    public static final int AttrIndex243 = 2;
    public static final int AttrIndex244 = 17;
    public static final int AttrIndex245 = 6;
    public static final int AttrIndex246 = 4;
    public static final int AttrIndex247 = 56;
    public static final int AttrIndex248 = 3;
    public static final int AttrIndex249 = 18;
    public static final int AttrIndex250 = 7;
    public static final int AttrIndex251 = 5;
    public static final int AttrIndex252 = 57;
    public static final int AttrIndex253 = 4;
    public static final int AttrIndex254 = 19;
    public static final int AttrIndex255 = 0;
    public static final int AttrIndex256 = 8;
    public static final int AttrIndex257 = 6;
    public static final int AttrIndex258 = 58;
    public static final int AttrIndex259 = 5;
    public static final int AttrIndex260 = 20;
    public static final int AttrIndex261 = 1;
    public static final int AttrIndex262 = 9;
    public static final int AttrIndex263 = 7;
    public static final int AttrIndex264 = 59;
    public static final int AttrIndex265 = 6;
    public static final int AttrIndex266 = 21;
    public static final int AttrIndex267 = 0;
    public static final int AttrIndex268 = 0;
    public static final int AttrIndex269 = 8;
    /**
     * 62 exceeds every array here except the largest ones. AttrSet17 (127), AttrSet130 (82) and
     * AttrSet64 (67) accept it, while a 42-element array such as AttrSet27 throws on it.
     */
    public static final int AttrIndex270 = 62;
    public static final int AttrIndex271 = 7;
    public static final int AttrIndex272 = 23;
    public static final int AttrIndex273 = 0;
    public static final int AttrIndex274 = 1;
    public static final int AttrIndex275 = 1;
    public static final int AttrIndex276 = 9;
    public static final int AttrIndex277 = 63;
    public static final int AttrIndex278 = 8;
    public static final int AttrIndex279 = 1;
    public static final int AttrIndex280 = 2;
    public static final int AttrIndex281 = 0;
    public static final int AttrIndex282 = 2;
    public static final int AttrIndex283 = 10;
    public static final int AttrIndex284 = 64;
    public static final int AttrIndex285 = 2;
    public static final int AttrIndex286 = 3;
    public static final int AttrIndex287 = 1;
    public static final int AttrIndex288 = 0;
    public static final int AttrIndex289 = 3;
    public static final int AttrIndex290 = 11;
    public static final int AttrIndex291 = 65;
    public static final int AttrIndex292 = 4;
    public static final int AttrIndex293 = 2;
    public static final int AttrIndex294 = 4;
    public static final int AttrIndex295 = 12;
    public static final int AttrIndex296 = 66;
    public static final int AttrIndex297 = 0;
    public static final int AttrIndex298 = 5;
    public static final int AttrIndex299 = 3;
    public static final int AttrIndex300 = 5;
    public static final int AttrIndex301 = 13;
    public static final int AttrIndex302 = 67;
    public static final int AttrIndex303 = 1;
    public static final int AttrIndex304 = 0;
    public static final int AttrIndex305 = 4;
    public static final int AttrIndex306 = 6;
    public static final int AttrIndex307 = 14;
    public static final int AttrIndex308 = 68;
    public static final int AttrIndex309 = 2;
    public static final int AttrIndex310 = 0;
    public static final int AttrIndex311 = 1;
    public static final int AttrIndex312 = 0;
    public static final int AttrIndex313 = 6;
    public static final int AttrIndex314 = 7;
    public static final int AttrIndex315 = 15;
    public static final int AttrIndex316 = 69;
    public static final int AttrIndex317 = 1;
    public static final int AttrIndex318 = 1;
    public static final int AttrIndex319 = 7;
    public static final int AttrIndex320 = 8;
    public static final int AttrIndex321 = 16;
    /**
     * Ends the index block; the value 70 is one below the overall maximum of 71. Adding a constant
     * after this line shifts no existing value, since each constant is a literal and none is
     * computed from another.
     */
    public static final int AttrIndex322 = 70;

    // ---- array ----

    public static final int[] GridEntriesListView = {
            2130968641, 2130968648, 2130968649, 2130968832, 2130968833, 2130968834,
            2130968835, 2130968836, 2130968837, 2130968876, 2130968896, 2130968897,
            2130968928, 2130969046, 2130969054, 2130969060, 2130969061, 2130969065,
            2130969076, 2130969098, 2130969214, 2130969333, 2130969380, 2130969387,
            2130969388, 2130969492, 2130969496, 2130969613, 2130969627};

    /**
     * A single element, so 0 is its only valid index. The value 16842931 is also the first element
     * of AttrSet41, AttrSet66 and AttrSet99, so reading index 0 from any of those four arrays
     * yields the same number.
     */
    public static final int[] LinearLayoutCompat_LayoutParams = {
            16842931};

    /**
     * The single value 16843071 also appears in AttrSet25, AttrSet36, AttrSet37, AttrSet39,
     * AttrSet130 and AttrSet133, but not always at the same position. It is index 0 here and in
     * AttrSet25, yet index 4 in AttrSet133 (after 16842804, 16842904, 16842965 and 16842998), so a
     * position found in one array cannot be carried over to another.
     */
    public static final int[] AttrSet1 = {16843071};

    /**
     * Zero length: a for-each loop over it runs no iterations, length reads 0, and any indexed
     * read, including index 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] AttrSet2 = {};

    /**
     * Six elements, indices 0 to 5. 2130968641, 2130968648, 2130969046, 2130969496 and 2130969627
     * also occur in GridEntriesListView, at different positions. For example, 2130969627 is index
     * 5 here but index 28 there.
     */
    public static final int[] AttrSet3 = {2130968641, 2130968648, 2130968769, 2130969046, 2130969496, 2130969627};

    /**
     * Two elements: index 0 reads 2130968955, index 1 reads 2130969082, and index 2 or any higher
     * constant throws.
     */
    public static final int[] AttrSet4 = {2130968955, 2130969082};

    /**
     * Eight elements, indices 0 to 7. Its first value, 16842994, also sits at index 1 of both
     * AttrSet126 and AttrSet140.
     */
    public static final int[] AttrSet5 = {16842994, 2130968702, 2130968705, 2130969203, 2130969204, 2130969329,
            2130969441, 2130969449};

    /**
     * Holds the same six values in the same order as AttrSet121, but the two initializers create
     * separate array objects. == between them is false while Arrays.equals is true, and writing an
     * element of one leaves the other unchanged.
     */
    public static final int[] AttrSet6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * 16843161 is at index 1 here but at index 0 in AttrSet8 and in the one-element AttrSet122,
     * another case where a shared value has no shared position.
     */
    public static final int[] AttrSet7 = {16842960, 16843161};

    public static final int[] AttrSet8 = {16843161, 16843849, 16843850, 16843851};

    /**
     * Nine elements, indices 0 to 8, kept in ascending numeric order. 2130968928, at index 3 here,
     * also appears in GridEntriesListView, AttrSet20, AttrSet44, AttrSet45 and AttrSet47.
     */
    public static final int[] AttrSet9 = {16842964, 16843919, 16844096, 2130968928, 2130968956, 2130969192,
            2130969193, 2130969194, 2130969482};

    public static final int[] AttrSet10 = {2130969473, 2130969474, 2130969478, 2130969479};

    /**
     * Three consecutive values, so element k equals 2130969189 + k for k from 0 to 2, and index 3
     * throws.
     */
    public static final int[] AttrSet11 = {2130969189, 2130969190, 2130969191};

    /**
     * A second zero-length array, equal in content to AttrSet2 but a distinct object. Every
     * indexed read throws, and == against AttrSet2 is false.
     */
    public static final int[] AttrSet12 = {};

    public static final int[] AttrSet13 = {16843033, 2130969462, 2130969610, 2130969611};

    public static final int[] AttrSet14 = {16843074, 2130969606, 2130969607, 2130969608};

    /**
     * Seven elements. Its first value, 16842804, is also the first element of AttrSet16,
     * AttrSet27, AttrSet84, AttrSet111, AttrSet112, AttrSet131 and AttrSet133, so index 0 reads
     * the same number from all eight arrays.
     */
    public static final int[] AttrSet15 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    /**
     * 22 elements, indices 0 to 21. Its last four values, 2130969024, 2130969033, 2130969539 and
     * 2130969588, are also the last four of AttrSet128, but there they sit at indices 12 to 15
     * rather than 18 to 21.
     */
    public static final int[] AttrSet16 = {16842804, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639,
            2130968909, 2130968910, 2130968911, 2130968912, 2130968914, 2130968915, 2130968916, 2130968917,
            2130968932, 2130968988, 2130969024, 2130969033, 2130969124, 2130969196, 2130969539, 2130969588};

    /**
     * The longest array here at 127 elements (indices 0 to 126), in ascending order. Every index
     * constant in this class, up to 71, lands inside it.
     */
    public static final int[] AttrSet17 = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579,
            2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
            2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596,
            2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
            2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968614, 2130968615, 2130968616,
            2130968617, 2130968633, 2130968675, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698,
            2130968706, 2130968707, 2130968723, 2130968734, 2130968782, 2130968783, 2130968784, 2130968786,
            2130968787, 2130968788, 2130968789, 2130968808, 2130968810, 2130968820, 2130968847, 2130968893,
            2130968894, 2130968895, 2130968899, 2130968904, 2130968921, 2130968922, 2130968925, 2130968926,
            2130968927, 2130969060, 2130969074, 2130969199, 2130969200, 2130969201, 2130969202, 2130969205,
            2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
            2130969358, 2130969359, 2130969360, 2130969379, 2130969381, 2130969392, 2130969394, 2130969395,
            2130969396, 2130969414, 2130969416, 2130969417, 2130969418, 2130969459, 2130969460, 2130969503,
            2130969562, 2130969564, 2130969565, 2130969566, 2130969568, 2130969569, 2130969570, 2130969571,
            2130969577, 2130969578, 2130969630, 2130969631, 2130969633, 2130969634, 2130969668, 2130969678,
            2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686,
            2130969687};

    /**
     * Twelve elements, indices 0 to 11, in ascending order.
     */
    public static final int[] AttrSet18 = {2130968642, 2130968652, 2130968653, 2130968655, 2130968656, 2130968657,
            2130969062, 2130969063, 2130969270, 2130969340, 2130969666, 2130969667};

    /**
     * Nine elements, indices 0 to 8.
     */
    public static final int[] AttrSet19 = {16843065, 2130969051, 2130969077, 2130969281, 2130969434, 2130969436,
            2130969642, 2130969645, 2130969650};

    /**
     * 17 elements, indices 0 to 16. 2130968974 through 2130968980 form a consecutive run at
     * indices 3 to 9, so element k for k from 3 to 9 equals 2130968971 + k.
     */
    public static final int[] AttrSet20 = {2130968613, 2130968650, 2130968928, 2130968974, 2130968975, 2130968976,
            2130968977, 2130968978, 2130968979, 2130968980, 2130969055, 2130969278, 2130969332, 2130969351,
            2130969353, 2130969354, 2130969402};

    /**
     * Three elements. 16843072, at index 0 here, is index 1 in AttrSet25 and AttrSet132 and index
     * 5 in AttrSet133.
     */
    public static final int[] AttrSet21 = {16843072, 2130968824, 2130969092};

    /**
     * 24 elements, indices 0 to 23. The seven values of AttrSet58 appear here as one consecutive
     * run, followed by 2130969421, 2130969429 and 2130969433.
     */
    public static final int[] AttrSet22 = {16843039, 16843040, 16843840, 2130968650, 2130968664, 2130968665,
            2130968666, 2130968667, 2130968668, 2130968670, 2130968671, 2130968672, 2130968673, 2130969040,
            2130969219, 2130969220, 2130969221, 2130969351, 2130969353, 2130969354, 2130969357, 2130969421,
            2130969429, 2130969433};

    /**
     * One element, so only index 0 is valid.
     */
    public static final int[] AttrSet23 = {2130968618};

    public static final int[] AttrSet24 = {2130969391, 2130969432};

    /**
     * 13 elements, indices 0 to 12. 2130968838, 2130968839, 2130968841, 2130968842 and 2130968844
     * are also in AttrSet114, which additionally holds 2130968840 and 2130968843; positions in the
     * two arrays therefore differ.
     */
    public static final int[] AttrSet25 = {16843071, 16843072, 2130968710, 2130968711, 2130968712, 2130968714,
            2130968715, 2130968716, 2130968838, 2130968839, 2130968841, 2130968842, 2130968844};

    public static final int[] AttrSet26 = {16843016, 2130968720, 2130968721, 2130968722};

    /**
     * 42 elements, indices 0 to 41. The first seven values come first because the order is
     * ascending throughout.
     */
    public static final int[] AttrSet27 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968726, 2130968727, 2130968731, 2130968732, 2130968735, 2130968736, 2130968737, 2130968739,
            2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968750, 2130968751,
            2130968752, 2130968754, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767,
            2130968768, 2130968944, 2130969052, 2130969066, 2130969070, 2130969404, 2130969421, 2130969429,
            2130969438, 2130969579, 2130969589};

    /**
     * Seven elements. 2130969419 and 2130969451, at indices 4 and 6 here, are also at indices 2
     * and 3 of AttrSet73.
     */
    public static final int[] AttrSet28 = {2130968725, 2130968746, 2130968747, 2130968748, 2130969419, 2130969450,
            2130969451};

    public static final int[] AttrSet29 = {2130969078, 2130969080, 2130969081};

    public static final int[] AttrSet30 = {2130968758, 2130968761};

    public static final int[] AttrSet31 = {2130968759, 2130969250, 2130969420};

    /**
     * 24 elements, indices 0 to 23, in ascending order.
     */
    public static final int[] AttrSet32 = {2130968773, 2130968774, 2130968775, 2130968845, 2130968958, 2130968959,
            2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968973, 2130969035,
            2130969273, 2130969408, 2130969410, 2130969483, 2130969613, 2130969615, 2130969616, 2130969623,
            2130969626, 2130969629};

    public static final int[] AttrSet33 = {2130969133, 2130969134};

    public static final int[] AttrSet34 = {16843173, 16843551, 16844359, 2130968619, 2130969120};

    /**
     * Four elements. 16843015, 2130968699 and 2130968708 are also in AttrSet77, at indices 0, 1
     * and 5 there, but at indices 0, 1 and 2 here.
     */
    public static final int[] AttrSet35 = {16843015, 2130968699, 2130968708, 2130968709};

    /**
     * AttrSet39 holds these same values plus 16843189, 16843190 and 2130968892, and lacks this
     * array's final 2130969669. Positions match only up to index 12. 16843551 is at index 13 here
     * but at index 15 in AttrSet39, because the two extra values are placed before it there.
     */
    public static final int[] AttrSet36 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968624, 2130968659, 2130968660, 2130968661, 2130968719, 2130968828, 2130968908, 2130969004,
            2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012,
            2130969013, 2130969014, 2130969015, 2130969016, 2130969018, 2130969019, 2130969020, 2130969021,
            2130969022, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
            2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149,
            2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
            2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165,
            2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173,
            2130969174, 2130969175, 2130969176, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182,
            2130969183, 2130969184, 2130969185, 2130969323, 2130969324, 2130969366, 2130969373, 2130969654,
            2130969656, 2130969669};

    /**
     * Shares most values with AttrSet36, but it also carries 16842965 through 16842969 and others
     * that AttrSet36 lacks. Its ascending order thus places shared values at different indices,
     * and indices from one cannot be reused on the other.
     */
    public static final int[] AttrSet37 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968659, 2130968660,
            2130968661, 2130968719, 2130968825, 2130968828, 2130969004, 2130969005, 2130969006, 2130969007,
            2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015,
            2130969016, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969127, 2130969135,
            2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
            2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
            2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
            2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175,
            2130969176, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184,
            2130969185, 2130969188};

    public static final int[] AttrSet38 = {2130968830, 2130969377};

    public static final int[] AttrSet39 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968624, 2130968659, 2130968660, 2130968661, 2130968719, 2130968828,
            2130968892, 2130968908, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009,
            2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969018,
            2130969019, 2130969020, 2130969021, 2130969022, 2130969135, 2130969136, 2130969137, 2130969138,
            2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146,
            2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
            2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162,
            2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
            2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969178, 2130969179,
            2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969323, 2130969324,
            2130969366, 2130969373, 2130969654, 2130969656};

    public static final int[] AttrSet40 = {2130969119, 2130969481};

    /**
     * Seven elements. It begins with 16842931, the only value of LinearLayoutCompat_LayoutParams.
     */
    public static final int[] AttrSet41 = {16842931, 2130969130, 2130969131, 2130969132, 2130969177, 2130969186,
            2130969187};

    public static final int[] AttrSet42 = {2130968631, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874,
            2130968875, 2130968877, 2130968878};

    public static final int[] AttrSet43 = {2130968629, 2130968630, 2130968658, 2130968781, 2130968913, 2130969039,
            2130969458, 2130969591};

    /**
     * One element, 2130968928, which sits at index 12 of GridEntriesListView and at index 1 of
     * AttrSet45.
     */
    public static final int[] AttrSet44 = {2130968928};

    public static final int[] AttrSet45 = {2130968772, 2130968928, 2130968966, 2130968967, 2130969052, 2130969438,
            2130969442};

    /**
     * Two elements. Its first value, 2130968662, is also the sole element of AttrSet48, so index 0
     * reads the same number from both.
     */
    public static final int[] AttrSet46 = {2130968662, 2130968663};

    /**
     * 17 elements, indices 0 to 16.
     */
    public static final int[] AttrSet47 = {16842766, 2130968650, 2130968651, 2130968674, 2130968928, 2130968944,
            2130968981, 2130968982, 2130969052, 2130969064, 2130969272, 2130969386, 2130969404, 2130969421,
            2130969429, 2130969438, 2130969662};

    public static final int[] AttrSet48 = {2130968662};

    public static final int[] AttrSet49 = {2130969109, 2130969197};

    /**
     * Seven consecutive values, so element k equals 2130969025 + k for k from 0 to 6. For example,
     * index 3 reads 2130969028, and index 7 throws.
     */
    public static final int[] AttrSet50 = {2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030,
            2130969031};

    public static final int[] AttrSet51 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969023, 2130969032,
            2130969033, 2130969034, 2130969661};

    public static final int[] AttrSet52 = {16843017, 16843264, 2130969037};

    /**
     * 16842961 is index 2 here but index 1 in AttrSet54, which omits 16842960.
     */
    public static final int[] AttrSet53 = {16842755, 16842960, 16842961};

    public static final int[] AttrSet54 = {16842755, 16842961};

    public static final int[] AttrSet55 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] AttrSet56 = {16843173, 16844052};

    public static final int[] AttrSet57 = {2130968621, 2130968693, 2130968846, 2130968867, 2130969349, 2130969405,
            2130969406, 2130969407, 2130969671};

    /**
     * Seven elements. Each also appears in AttrSet22 starting at its index 14, so element k here
     * equals element k + 14 of AttrSet22 for k from 0 to 6. For example, index 3 gives 2130969351
     * in both readings.
     */
    public static final int[] AttrSet58 = {2130969219, 2130969220, 2130969221, 2130969351, 2130969353, 2130969354,
            2130969357};

    /**
     * 18 elements, indices 0 to 17. It includes 16843552 and 16843553, which AttrSet60 and
     * AttrSet62 leave out, so shared values are offset by up to two positions between them.
     */
    public static final int[] AttrSet59 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968869, 2130969038, 2130969323, 2130969325,
            2130969654, 2130969656};

    /**
     * 20 elements. Its first 16 values match AttrSet62 position by position. At indices 16 to 19
     * it holds 2130969673 to 2130969676, while AttrSet62 holds 2130969672 to 2130969675, so each
     * of those four entries here is one greater.
     */
    public static final int[] AttrSet60 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968869, 2130969038, 2130969323, 2130969325, 2130969654, 2130969656,
            2130969673, 2130969674, 2130969675, 2130969676};

    /**
     * Twelve elements, indices 0 to 11.
     */
    public static final int[] AttrSet61 = {2130968869, 2130968908, 2130969038, 2130969117, 2130969325, 2130969366,
            2130969368, 2130969369, 2130969370, 2130969371, 2130969452, 2130969654};

    public static final int[] AttrSet62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968869, 2130969038, 2130969323, 2130969325, 2130969654, 2130969656,
            2130969672, 2130969673, 2130969674, 2130969675};

    public static final int[] AttrSet63 = {2130969038, 2130969325, 2130969326, 2130969327, 2130969342, 2130969344,
            2130969345, 2130969658, 2130969659, 2130969660};

    /**
     * 67 elements, indices 0 to 66. 2130969135 sits at index 14, and the following run skips
     * 2130969166 and 2130969177. So 2130969165 is at index 44 but 2130969167 is at index 45, not
     * 46 as straight counting would give.
     */
    public static final int[] AttrSet64 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968659, 2130968660, 2130968661, 2130968719, 2130968828, 2130969135,
            2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
            2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
            2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969167, 2130969168,
            2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
            2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185,
            2130969271, 2130969275, 2130969280, 2130969284};

    /**
     * Nine elements. 16842948 is at index 1 here, while it is index 0 of AttrSet108 and of the
     * one-element AttrSet139.
     */
    public static final int[] AttrSet65 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968897, 2130968902,
            2130969276, 2130969437};

    public static final int[] AttrSet66 = {16842931, 16842996, 16842997, 16843137};

    public static final int[] AttrSet67 = {2130969075, 2130969079};

    public static final int[] AttrSet68 = {16843436, 16843437};

    public static final int[] AttrSet69 = {2130968643, 2130968644, 2130968645, 2130968646};

    public static final int[] AttrSet70 = {2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227};

    public static final int[] AttrSet71 = {16843296, 16843916, 2130969445, 2130969446, 2130969447, 2130969448};

    /**
     * 22 elements, indices 0 to 21. Its values at indices 1 to 4, 16843191 to 16843194, are the
     * first four elements of AttrSet75.
     */
    public static final int[] AttrSet72 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968650,
            2130968651, 2130968855, 2130968928, 2130969065, 2130969067, 2130969068, 2130969069, 2130969071,
            2130969072, 2130969404, 2130969421, 2130969429, 2130969484, 2130969485, 2130969628};

    public static final int[] AttrSet73 = {16842766, 2130968724, 2130969419, 2130969451};

    public static final int[] AttrSet74 = {16843277, 2130968879, 2130968880, 2130968881, 2130968882, 2130969338,
            2130969393, 2130969688, 2130969689, 2130969690};

    /**
     * Ten elements. The first four match indices 1 to 4 of AttrSet72, so index k here equals index
     * k + 1 there for k from 0 to 3.
     */
    public static final int[] AttrSet75 = {16843191, 16843192, 16843193, 16843194, 2130969090, 2130969102,
            2130969103, 2130969110, 2130969111, 2130969115};

    public static final int[] AttrSet76 = {16843237, 2130968713, 2130968726, 2130968728, 2130968729, 2130968730,
            2130968731, 2130969404, 2130969421, 2130969429, 2130969475, 2130969484, 2130969485};

    /**
     * Eleven elements, indices 0 to 10. Both values of AttrSet80, 2130968708 and 2130969664, occur
     * here, at indices 5 and 10.
     */
    public static final int[] AttrSet77 = {16843015, 2130968699, 2130968701, 2130968703, 2130968704, 2130968708,
            2130968718, 2130968733, 2130968945, 2130968952, 2130969664};

    public static final int[] AttrSet78 = {2130969476, 2130969477};

    public static final int[] AttrSet79 = {2130968898, 2130968900, 2130968901, 2130968903, 2130969125};

    public static final int[] AttrSet80 = {2130968708, 2130969664};

    /**
     * The pair 2130969421 and 2130969429 also appears in AttrSet22, AttrSet27, AttrSet47,
     * AttrSet72, AttrSet76, AttrSet99, AttrSet114, AttrSet115, AttrSet118 and AttrSet130. In each
     * it sits at a different offset, so index 0 and 1 hold these values only here.
     */
    public static final int[] AttrSet81 = {2130969421, 2130969429};

    public static final int[] AttrSet82 = {2130969594, 2130969595, 2130969596, 2130969646, 2130969647, 2130969648};

    /**
     * The last two values match AttrSet84; only index 0 differs, 16843958 here against 16842804
     * there.
     */
    public static final int[] AttrSet83 = {16843958, 16844159, 2130969196};

    public static final int[] AttrSet84 = {16842804, 16844159, 2130969196};

    public static final int[] AttrSet85 = {2130968760, 2130969118};

    public static final int[] AttrSet86 = {2130969215, 2130969217, 2130969332, 2130969493, 2130969614};

    public static final int[] AttrSet87 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    /**
     * 23 elements, indices 0 to 22. It contains all six values of AttrSet87 and more, so those
     * values sit at higher indices here than there wherever extra values precede them.
     */
    public static final int[] AttrSet88 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611,
            2130968620, 2130968831, 2130969071, 2130969072, 2130969341, 2130969435, 2130969636};

    public static final int[] AttrSet89 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969385, 2130969486};

    /**
     * Six consecutive values: element k equals 2130969285 + k for k from 0 to 5.
     */
    public static final int[] AttrSet90 = {2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290};

    public static final int[] AttrSet91 = {2130968624, 2130968908, 2130969322, 2130969324, 2130969366, 2130969654};

    public static final int[] AttrSet92 = {2130969343, 2130969346};

    public static final int[] AttrSet93 = {2130968627, 2130968868, 2130969127, 2130969291, 2130969323, 2130969439};

    public static final int[] AttrSet94 = {2130968883, 2130969128};

    public static final int[] AttrSet95 = {2130969536, 2130969537, 2130969538};

    public static final int[] AttrSet96 = {16843093, 16843097, 16843173, 2130969218, 2130969421};

    /**
     * 14 elements, indices 0 to 13.
     */
    public static final int[] AttrSet97 = {2130968650, 2130968928, 2130969088, 2130969089, 2130969094, 2130969095,
            2130969099, 2130969100, 2130969101, 2130969113, 2130969114, 2130969115, 2130969123, 2130969277};

    public static final int[] AttrSet98 = {2130969044, 2130969097, 2130969279, 2130969351, 2130969357};

    /**
     * 35 elements, indices 0 to 34. Index 35 or above, including the constants with 39 or 71,
     * throws here.
     */
    public static final int[] AttrSet99 = {16842931, 16842964, 16842973, 16843039, 2130968677, 2130968900,
            2130968901, 2130968919, 2130968928, 2130969044, 2130969089, 2130969091, 2130969093, 2130969094,
            2130969095, 2130969096, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106,
            2130969107, 2130969108, 2130969112, 2130969115, 2130969116, 2130969277, 2130969421, 2130969429,
            2130969487, 2130969488, 2130969489, 2130969490, 2130969637};

    public static final int[] AttrSet100 = {2130968757, 2130969535};

    public static final int[] AttrSet101 = {2130968905, 2130968906, 2130968907, 2130969195, 2130969267, 2130969274,
            2130969328, 2130969336, 2130969347, 2130969638, 2130969639, 2130969640};

    public static final int[] AttrSet102 = {16843126, 16843465, 2130969348};

    public static final int[] AttrSet103 = {2130969472};

    public static final int[] AttrSet104 = {16842972, 16843551, 2130969166, 2130969323, 2130969669};

    /**
     * One element, 2130969250, which is index 1 of AttrSet31.
     */
    public static final int[] AttrSet105 = {2130969250};

    public static final int[] AttrSet106 = {2130969282, 2130969665};

    public static final int[] AttrSet107 = {2130969350, 2130969356};

    /**
     * Twelve elements, indices 0 to 11. 16842948 is at its first position.
     */
    public static final int[] AttrSet108 = {16842948, 16842987, 16842993, 2130968983, 2130968984, 2130968985,
            2130968986, 2130968987, 2130969129, 2130969403, 2130969457, 2130969463};

    public static final int[] AttrSet109 = {2130969083};

    public static final int[] AttrSet110 = {2130968669};

    public static final int[] AttrSet111 = {16842804, 16843087, 16843088, 2130968884, 2130968886, 2130968928,
            2130969036, 2130969053, 2130969332, 2130969484, 2130969485, 2130969612};

    /**
     * 27 elements, indices 0 to 26, in ascending order.
     */
    public static final int[] AttrSet112 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968622, 2130968623, 2130968634, 2130968762, 2130968823, 2130968885, 2130969041, 2130969044,
            2130969053, 2130969073, 2130969126, 2130969389, 2130969390, 2130969411, 2130969412, 2130969413,
            2130969491, 2130969500, 2130969663, 2130969670};

    public static final int[] AttrSet113 = {2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968856,
            2130968857, 2130968858, 2130968859, 2130968860};

    /**
     * Eleven elements. 2130968838 through 2130968844 are consecutive at indices 0 to 6, so element
     * k there equals 2130968838 + k.
     */
    public static final int[] AttrSet114 = {2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843,
            2130968844, 2130969421, 2130969429, 2130969484, 2130969485};

    public static final int[] AttrSet115 = {16843039, 16843040, 16843840, 2130968650, 2130968664, 2130968849,
            2130969421, 2130969429};

    /**
     * 23 elements, indices 0 to 22.
     */
    public static final int[] AttrSet116 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969042,
            2130969043, 2130969121, 2130969122, 2130969283, 2130969592, 2130969593, 2130969597, 2130969598,
            2130969599, 2130969603, 2130969604, 2130969605, 2130969609, 2130969642, 2130969643, 2130969644,
            2130969649};

    /**
     * Three consecutive values: element k equals 2130969454 + k for k from 0 to 2.
     */
    public static final int[] AttrSet117 = {2130969454, 2130969455, 2130969456};

    public static final int[] AttrSet118 = {16843039, 2130968610, 2130968625, 2130968647, 2130968650, 2130968651,
            2130968928, 2130969268, 2130969421, 2130969429};

    public static final int[] AttrSet119 = {16842930, 16843126, 16843131, 16843362, 2130969380};

    public static final int[] AttrSet120 = {16842960, 2130968829};

    /**
     * Same content as AttrSet6 but a separate array object; editing one does not change the other.
     */
    public static final int[] AttrSet121 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] AttrSet122 = {16843161};

    public static final int[] AttrSet123 = {2130968887};

    /**
     * 14 elements, indices 0 to 13.
     */
    public static final int[] AttrSet124 = {16843044, 16843045, 16843074, 2130969440, 2130969461, 2130969501,
            2130969502, 2130969504, 2130969600, 2130969601, 2130969602, 2130969641, 2130969651, 2130969652};

    public static final int[] AttrSet125 = {2130969664};

    public static final int[] AttrSet126 = {16842754, 16842994, 16843087};

    /**
     * 27 elements. The run from 2130969505 skips 2130969527 and 2130969530. Element k equals
     * 2130969505 + k only for k up to 21; index 22 reads 2130969528.
     */
    public static final int[] AttrSet127 = {2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510,
            2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518,
            2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526,
            2130969528, 2130969529, 2130969531, 2130969532, 2130969533};

    /**
     * 16 elements, indices 0 to 15. Its last four values match the last four of AttrSet16.
     */
    public static final int[] AttrSet128 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969024, 2130969033, 2130969539, 2130969588};

    public static final int[] AttrSet129 = {2130969583};

    /**
     * 82 elements, indices 0 to 81, the second-longest array here. Every index constant up to 71
     * fits inside it.
     */
    public static final int[] AttrSet130 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689,
            2130968690, 2130968691, 2130968692, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865,
            2130968866, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940,
            2130968941, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968953,
            2130968954, 2130968957, 2130969047, 2130969048, 2130969049, 2130969050, 2130969056, 2130969057,
            2130969058, 2130969059, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969374,
            2130969375, 2130969376, 2130969382, 2130969383, 2130969384, 2130969421, 2130969429, 2130969465,
            2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969497, 2130969498,
            2130969499};

    public static final int[] AttrSet131 = {16842804, 2130968942, 2130968943};

    /**
     * 30 elements, indices 0 to 29. 2130968832 to 2130968837 appear here at indices 5 to 10 but at
     * indices 3 to 8 of GridEntriesListView.
     */
    public static final int[] AttrSet132 = {16842927, 16843072, 2130968700, 2130968770, 2130968771, 2130968832,
            2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130969214, 2130969216, 2130969269,
            2130969277, 2130969330, 2130969331, 2130969380, 2130969492, 2130969494, 2130969495, 2130969613,
            2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969624, 2130969625};

    public static final int[] AttrSet133 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968650};

    /**
     * Eleven elements, 16843552 to 16843560 followed by 16843770 and 16843840. Element k equals
     * 16843552 + k only for k from 0 to 8.
     */
    public static final int[] AttrSet134 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840};

    /**
     * Eleven elements, indices 0 to 10.
     */
    public static final int[] AttrSet135 = {16842960, 2130968640, 2130968826, 2130968827, 2130968923, 2130969128,
            2130969320, 2130969366, 2130969464, 2130969653, 2130969655};

    public static final int[] AttrSet136 = {2130968829, 2130969398, 2130969399, 2130969400, 2130969401};

    public static final int[] AttrSet137 = {16842752, 16842970, 2130969352, 2130969355, 2130969590};

    public static final int[] AttrSet138 = {16842964, 2130968650, 2130968651};

    /**
     * One element, 16842948, which is also the first element of AttrSet36, AttrSet37, AttrSet39,
     * AttrSet64 and AttrSet108.
     */
    public static final int[] AttrSet139 = {16842948};

    /**
     * Three elements. 16842994 sits at index 1 here, as in AttrSet126, while it is index 0 of
     * AttrSet5.
     */
    public static final int[] AttrSet140 = {16842960, 16842994, 16842995};

}
