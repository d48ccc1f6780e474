/*
 * Holds the app's integer resource ids, grouped by kind into nested classes, plus the attribute
 * arrays and index constants used to read styled attribute sets. Each id is the hex number in its
 * field name, written in decimal. App ids start with the byte 0x7f, and the second byte is shared
 * by every field of one nested class. Each StyleableIds IndexN constant is a position into the
 * array with the same suffix, so a value is picked with array[index]. Every field gets its value
 * in a static initializer; nothing is computed.
 */
package app.res;

/**
 * Resource id constants. Each field is named after its resource id in hex.
 */
public final class ResourceIds {

    /**
     * Attribute ids share the 0x7f04 prefix; for example 0x7f040031 is 0x7f000000 (2130706432)
     * plus 0x040031 (262193), giving 2130968625. Many of these values reappear as elements of the
     * StyleableIds arrays.
     */
    public static final class AttrIds {
        /**
         * Fields here and in every nested class are static but not final, so they are not
         * compile-time constants: they cannot be switch case labels, and an assignment to one
         * changes the id seen by every later reader.
         */
        public static int attr7f040031 = 2130968625;
        public static int attr7f040157 = 2130968919;
        public static int attr7f040210 = 2130969104;
        public static int attr7f040212 = 2130969106;
        public static int attr7f040213 = 2130969107;
        public static int attr7f040214 = 2130969108;
        public static int attr7f040215 = 2130969109;
        public static int attr7f040216 = 2130969110;
        public static int attr7f040217 = 2130969111;
        public static int attr7f040219 = 2130969113;
        public static int attr7f04021a = 2130969114;
        public static int attr7f04021b = 2130969115;
        public static int attr7f040293 = 2130969235;
        public static int attr7f0402a0 = 2130969248;
        public static int attr7f0402a1 = 2130969249;
        public static int attr7f0402a2 = 2130969250;
        public static int attr7f0402d3 = 2130969299;
        public static int attr7f0402dd = 2130969309;
        public static int attr7f0402de = 2130969310;
        public static int attr7f04044b = 2130969675;
        public static int attr7f040517 = 2130969879;
    }

    /**
     * Bool ids use the 0x7f06 prefix: 0x7f060309 is 2130706432 + 393993 = 2131100425.
     */
    public static final class BoolIds {
        public static int bool7f060309 = 2131100425;
        public static int bool7f06030a = 2131100426;
        public static int bool7f060317 = 2131100439;
        public static int bool7f06031a = 2131100442;
    }

    /**
     * Dimension ids use the 0x7f07 prefix; within a run such as 0x7f070315 to 0x7f070323 the name
     * and the decimal value both step by one, giving 2131165973 through 2131165987.
     */
    public static final class DimenIds {
        public static int dimen7f07005a = 2131165274;
        public static int dimen7f07005b = 2131165275;
        public static int dimen7f07005c = 2131165276;
        public static int dimen7f07005d = 2131165277;
        public static int dimen7f07005e = 2131165278;
        public static int dimen7f07005f = 2131165279;
        public static int dimen7f070060 = 2131165280;
        public static int dimen7f070315 = 2131165973;
        public static int dimen7f070316 = 2131165974;
        public static int dimen7f070317 = 2131165975;
        public static int dimen7f070318 = 2131165976;
        public static int dimen7f070319 = 2131165977;
        public static int dimen7f07031a = 2131165978;
        public static int dimen7f07031b = 2131165979;
        public static int dimen7f07031c = 2131165980;
        public static int dimen7f07031d = 2131165981;
        public static int dimen7f07031e = 2131165982;
        public static int dimen7f07031f = 2131165983;
        public static int dimen7f070320 = 2131165984;
        public static int dimen7f070321 = 2131165985;
        public static int dimen7f070322 = 2131165986;
        public static int dimen7f070323 = 2131165987;
    }

    /**
     * Drawable ids use the 0x7f08 prefix; the decimal values track the names exactly, so the jump
     * from 0x7f08013a to 0x7f08013c appears as 2131231034 to 2131231036.
     */
    public static final class DrawableIds {
        public static int drawable7f080133 = 2131231027;
        public static int drawable7f080134 = 2131231028;
        public static int drawable7f080135 = 2131231029;
        public static int drawable7f080136 = 2131231030;
        public static int drawable7f080137 = 2131231031;
        public static int drawable7f080138 = 2131231032;
        public static int drawable7f080139 = 2131231033;
        public static int drawable7f08013a = 2131231034;
        public static int drawable7f08013c = 2131231036;
        public static int drawable7f08013d = 2131231037;
        public static int drawable7f08013e = 2131231038;
        public static int drawable7f08013f = 2131231039;
    }

    /**
     * View ids use the 0x7f0a prefix. The 0x7f0a0014 to 0x7f0a002d run is interleaved among higher
     * ids rather than listed in numeric order, which has no effect because each field is read by
     * name.
     */
    public static final class ViewIds {
        public static int view7f0a002e = 2131361838;
        public static int view7f0a002f = 2131361839;
        public static int view7f0a0030 = 2131361840;
        public static int view7f0a0031 = 2131361841;
        public static int view7f0a0032 = 2131361842;
        public static int view7f0a0033 = 2131361843;
        public static int view7f0a0034 = 2131361844;
        public static int view7f0a0040 = 2131361856;
        public static int view7f0a0042 = 2131361858;
        public static int view7f0a0043 = 2131361859;
        public static int view7f0a0049 = 2131361865;
        public static int view7f0a004a = 2131361866;
        public static int view7f0a005f = 2131361887;
        public static int view7f0a0076 = 2131361910;
        public static int view7f0a0078 = 2131361912;
        public static int view7f0a009d = 2131361949;
        public static int view7f0a00cd = 2131361997;
        public static int view7f0a00f1 = 2131362033;
        public static int view7f0a010e = 2131362062;
        public static int view7f0a012b = 2131362091;
        public static int view7f0a012c = 2131362092;
        public static int view7f0a013e = 2131362110;
        public static int view7f0a0144 = 2131362116;
        public static int view7f0a014c = 2131362124;
        public static int view7f0a0150 = 2131362128;
        public static int view7f0a0151 = 2131362129;
        public static int view7f0a0014 = 2131361812;
        public static int view7f0a01ba = 2131362234;
        public static int view7f0a0015 = 2131361813;
        public static int view7f0a01bd = 2131362237;
        public static int view7f0a0016 = 2131361814;
        public static int view7f0a01bf = 2131362239;
        public static int view7f0a0017 = 2131361815;
        public static int view7f0a01c0 = 2131362240;
        public static int view7f0a0018 = 2131361816;
        public static int view7f0a01c1 = 2131362241;
        public static int view7f0a0019 = 2131361817;
        public static int view7f0a0213 = 2131362323;
        public static int view7f0a001a = 2131361818;
        public static int view7f0a0215 = 2131362325;
        public static int view7f0a001b = 2131361819;
        public static int view7f0a0216 = 2131362326;
        public static int view7f0a001c = 2131361820;
        public static int view7f0a0262 = 2131362402;
        public static int view7f0a001d = 2131361821;
        public static int view7f0a0275 = 2131362421;
        public static int view7f0a001e = 2131361822;
        public static int view7f0a0276 = 2131362422;
        public static int view7f0a001f = 2131361823;
        public static int view7f0a0277 = 2131362423;
        public static int view7f0a0020 = 2131361824;
        public static int view7f0a0278 = 2131362424;
        public static int view7f0a0021 = 2131361825;
        public static int view7f0a027c = 2131362428;
        public static int view7f0a0022 = 2131361826;
        public static int view7f0a027e = 2131362430;
        public static int view7f0a0023 = 2131361827;
        public static int view7f0a027f = 2131362431;
        public static int view7f0a0024 = 2131361828;
        public static int view7f0a0280 = 2131362432;
        public static int view7f0a0025 = 2131361829;
        public static int view7f0a0283 = 2131362435;
        public static int view7f0a0026 = 2131361830;
        public static int view7f0a0284 = 2131362436;
        public static int view7f0a0027 = 2131361831;
        public static int view7f0a029d = 2131362461;
        public static int view7f0a0028 = 2131361832;
        public static int view7f0a029f = 2131362463;
        public static int view7f0a0029 = 2131361833;
        public static int view7f0a02a4 = 2131362468;
        public static int view7f0a002a = 2131361834;
        public static int view7f0a002b = 2131361835;
        public static int view7f0a002c = 2131361836;
        public static int view7f0a002d = 2131361837;
    }

    /**
     * Layout ids use the 0x7f0b prefix: 0x7f0b0009 gives 2130706432 + 720905 = 2131427337.
     */
    public static final class LayoutIds {
        public static int layout7f0b0009 = 2131427337;
        public static int layout7f0b0045 = 2131427397;
    }

    /**
     * Menu ids use the 0x7f0d prefix: 0x7f0d003e gives 2130706432 + 852030 = 2131558462.
     */
    public static final class MenuIds {
        public static int menu7f0d003e = 2131558462;
        public static int menu7f0d0091 = 2131558545;
        public static int menu7f0d0092 = 2131558546;
        public static int menu7f0d0099 = 2131558553;
        public static int menu7f0d009a = 2131558554;
        public static int menu7f0d009e = 2131558558;
        public static int menu7f0d009f = 2131558559;
    }

    /**
     * Color ids here use the 0x7f12 prefix: 0x7f120008 is 2130706432 + 1179656 = 2131886088.
     */
    public static final class ColorIds {
        public static int color7f120008 = 2131886088;
    }

    /**
     * String ids use the 0x7f13 prefix: 0x7f13003a is 2130706432 + 1245242 = 2131951674.
     */
    public static final class StringIds {
        public static int string7f13003a = 2131951674;
        public static int string7f1300d7 = 2131951831;
    }

    /**
     * Style ids use the 0x7f14 prefix: 0x7f1401d3 is 2130706432 + 1311187 = 2132017619.
     */
    public static final class StyleIds {
        public static int style7f1401d3 = 2132017619;
        public static int style7f1401d4 = 2132017620;
        public static int style7f1401d6 = 2132017622;
        public static int style7f1401d9 = 2132017625;
        public static int style7f1401db = 2132017627;
        public static int style7f140345 = 2132017989;
        public static int style7f140346 = 2132017990;
        public static int style7f14047b = 2132018299;
    }

    /**
     * Attribute arrays and the indices into them. An array is named after its first app
     * attribute, or its first framework attribute where it holds none.
     */
    public static final class StyleableIds {
        /**
         * Indices 0 to 9 cover the ten entries of styleable7f040210. Its first app attribute,
         * 0x7f040210 (2130969104), sits at index 5 after five framework ids, so the array takes
         * its name from an element that is not first.
         */
        public static int styleable7f040210Index0 = 0;
        public static int styleable7f040210Index1 = 1;
        public static int styleable7f040210Index2 = 2;
        public static int styleable7f040210Index3 = 3;
        public static int styleable7f040210Index4 = 4;
        public static int styleable7f040210Index5 = 5;
        public static int styleable7f040210Index6 = 6;
        public static int styleable7f040210Index7 = 7;
        public static int styleable7f040210Index8 = 8;
        public static int styleable7f040210Index9 = 9;
        /**
         * styleable0101019d holds only framework ids, so it is named after its first element
         * 16843165, which is 0x0101019d; its twelve entries give indices 0 to 11.
         */
        public static int styleable0101019dIndex0 = 0;
        public static int styleable0101019dIndex1 = 1;
        public static int styleable0101019dIndex2 = 2;
        public static int styleable0101019dIndex3 = 3;
        public static int styleable0101019dIndex4 = 4;
        public static int styleable0101019dIndex5 = 5;
        public static int styleable0101019dIndex6 = 6;
        public static int styleable0101019dIndex7 = 7;
        public static int styleable0101019dIndex8 = 8;
        public static int styleable0101019dIndex9 = 9;
        public static int styleable0101019dIndex10 = 10;
        public static int styleable0101019dIndex11 = 11;
        /**
         * The first element of styleable010101a5, 16843173, is also the first element of
         * styleable7f040031. A shared id gets its own index constant in each array, and an index
         * is only meaningful against the array whose suffix it carries.
         */
        public static int styleable010101a5Index0 = 0;
        public static int styleable010101a5Index1 = 1;
        /**
         * In styleable7f040031 the app attribute 2130968625 (attr7f040031) is at index 3, after
         * three framework ids, so Index3 rather than Index0 selects it.
         */
        public static int styleable7f040031Index0 = 0;
        public static int styleable7f040031Index1 = 1;
        public static int styleable7f040031Index2 = 2;
        public static int styleable7f040031Index3 = 3;
        public static int styleable7f040031Index4 = 4;
        /**
         * styleable7f040293 holds two app ids: attr7f040293 at index 0 and attr7f04044b
         * (2130969675) at index 1.
         */
        public static int styleable7f040293Index0 = 0;
        public static int styleable7f040293Index1 = 1;
        /**
         * In styleable7f0402a0 one framework id takes index 0. Indices 1 to 3 then hold
         * attr7f0402a0 to attr7f0402a2, index 4 holds attr7f0402d3 (2130969299), and indices 5 and
         * 6 hold attr7f0402dd and attr7f0402de.
         */
        public static int styleable7f0402a0Index0 = 0;
        public static int styleable7f0402a0Index1 = 1;
        public static int styleable7f0402a0Index2 = 2;
        public static int styleable7f0402a0Index3 = 3;
        public static int styleable7f0402a0Index4 = 4;
        public static int styleable7f0402a0Index5 = 5;
        public static int styleable7f0402a0Index6 = 6;
        /**
         * styleable7f040212 holds only app ids, so index 0 is attr7f040212 itself and indices 1 to
         * 5 follow attr7f040213 to attr7f040217 in order.
         */
        public static int styleable7f040212Index0 = 0;
        public static int styleable7f040212Index1 = 1;
        public static int styleable7f040212Index2 = 2;
        public static int styleable7f040212Index3 = 3;
        public static int styleable7f040212Index4 = 4;
        public static int styleable7f040212Index5 = 5;
        public static int styleable7f040212Index6 = 6;

        /**
         * Every array is in ascending numeric order, with framework ids (0x0101 prefix) before app
         * ids (0x7f prefix). The IndexN constants depend on that order, so inserting or reordering
         * an element shifts which attribute each later index names, and those constants must be
         * renumbered to match.
         */
        public static int[] styleable7f040031 = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969236};

        public static int[] styleable7f040293 = new int[]{2130969235, 2130969675};

        public static int[] styleable7f0402a0 = new int[]{16842931, 2130969248, 2130969249, 2130969250, 2130969299, 2130969309, 2130969310};

        public static int[] styleable7f040212 = new int[]{2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112};

        /**
         * Ten elements: five framework ids, then attr7f040210, attr7f040219, attr7f04021a,
         * attr7f04021b and attr7f040517 (2130969879) at indices 5 to 9.
         */
        public static int[] styleable7f040210 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969104, 2130969113, 2130969114, 2130969115, 2130969879};

        /**
         * Twelve framework ids in ascending order, matching Index0 to Index11 above.
         */
        public static int[] styleable0101019d = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        /**
         * Two framework ids; Index0 and Index1 above address them.
         */
        public static int[] styleable010101a5 = new int[]{16843173, 16844052};
    }
}
