/*
 * Holds constant tables of integer attribute IDs as public static arrays, with no logic of their
 * own. Every array is written in ascending numeric order. Many IDs appear in more than one array,
 * but each array is its own literal, so editing one leaves the others unchanged. The final
 * modifier fixes only each array reference, not its elements.
 */
package unnamed;

public abstract class StyleableAttributes {

    /**
     * Ascending list of 29 IDs. Six consecutive values, 2130969020 through 2130969025, sit at
     * indexes 3 to 8; attrIdsAlpha holds the same six values.
     */
    public static final int[] attrIdsA = new int[] {
        2130968675,
        2130968682,
        2130968683,
        2130969020,
        2130969021,
        2130969022,
        2130969023,
        2130969024,
        2130969025,
        2130969069,
        2130969112,
        2130969113,
        2130969153,
        2130969385,
        2130969393,
        2130969403,
        2130969404,
        2130969412,
        2130969445,
        2130969477,
        2130969628,
        2130969825,
        2130969936,
        2130969955,
        2130969956,
        2130970155,
        2130970160,
        2130970333,
        2130970348 };

    /**
     * Single-entry table; index 0 is its only valid position.
     */
    public static final int[] attrIdsB = new int[] { 16842931 };

    /**
     * Single-entry table, like attrIdsB.
     */
    public static final int[] attrIdsC = new int[] { 16843071 };

    /**
     * Five of these six IDs also occur in attrIdsA. 2130968907 occurs only here.
     */
    public static final int[] attrIdsD = new int[] {
       2130968675,
       2130968682,
       2130968907,
       2130969385,
       2130970160,
       2130970348 };

    public static final int[] attrIdsE = new int[] { 2130969187, 2130969455 };

    /**
     * Opens with 16842994, which attrIdsDelta also holds at index 1.
     */
    public static final int[] attrIdsF = new int[] {
        16842994,
        2130968770,
        2130968773,
        2130969606,
        2130969617,
        2130969821,
        2130970076,
        2130970097 };

    public static final int[] attrIdsG = new int[] {
        16843033,
        2130970119,
        2130970330,
        2130970331 };

    public static final int[] attrIdsH = new int[] {
        16843074,
        2130970320,
        2130970321,
        2130970322 };

    /**
     * Index 0 holds 16842804, the same first entry as attrIdsJ and attrIdsW; the rest appear in no
     * other table.
     */
    public static final int[] attrIdsI = new int[] {
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667 };

    /**
     * Ascending list of 22 IDs. Its last four values match the last four of attrIdsZ. Inserting an
     * entry shifts the index of every later entry.
     */
    public static final int[] attrIdsJ = new int[] {
        16842804,
        2130968667,
        2130968668,
        2130968669,
        2130968670,
        2130968671,
        2130969131,
        2130969132,
        2130969133,
        2130969134,
        2130969136,
        2130969137,
        2130969138,
        2130969139,
        2130969157,
        2130969241,
        2130969293,
        2130969303,
        2130969511,
        2130969597,
        2130970213,
        2130970284 };

    /**
     * The largest table. Its first two values are below 2130000000, and everything after them is
     * in the 2130968592 to 2130970446 range, still in ascending order.
     */
    public static final int[] attrIdsK = new int[] {
        16842839,
        16842926,
        2130968592,
        2130968593,
        2130968594,
        2130968595,
        2130968596,
        2130968597,
        2130968598,
        2130968599,
        2130968600,
        2130968601,
        2130968602,
        2130968603,
        2130968604,
        2130968606,
        2130968607,
        2130968608,
        2130968609,
        2130968610,
        2130968611,
        2130968612,
        2130968613,
        2130968614,
        2130968615,
        2130968616,
        2130968617,
        2130968618,
        2130968619,
        2130968620,
        2130968621,
        2130968622,
        2130968623,
        2130968624,
        2130968630,
        2130968636,
        2130968637,
        2130968638,
        2130968639,
        2130968665,
        2130968731,
        2130968762,
        2130968763,
        2130968764,
        2130968765,
        2130968766,
        2130968776,
        2130968777,
        2130968854,
        2130968865,
        2130968925,
        2130968926,
        2130968927,
        2130968931,
        2130968932,
        2130968933,
        2130968934,
        2130968960,
        2130968962,
        2130968984,
        2130969037,
        2130969103,
        2130969108,
        2130969109,
        2130969115,
        2130969120,
        2130969144,
        2130969145,
        2130969149,
        2130969150,
        2130969152,
        2130969403,
        2130969428,
        2130969600,
        2130969601,
        2130969602,
        2130969603,
        2130969618,
        2130969619,
        2130969620,
        2130969621,
        2130969622,
        2130969623,
        2130969624,
        2130969625,
        2130969626,
        2130969878,
        2130969879,
        2130969880,
        2130969935,
        2130969937,
        2130969963,
        2130969965,
        2130969966,
        2130969967,
        2130970024,
        2130970032,
        2130970034,
        2130970035,
        2130970111,
        2130970112,
        2130970176,
        2130970248,
        2130970250,
        2130970251,
        2130970252,
        2130970254,
        2130970255,
        2130970256,
        2130970257,
        2130970272,
        2130970273,
        2130970353,
        2130970354,
        2130970356,
        2130970357,
        2130970413,
        2130970437,
        2130970438,
        2130970439,
        2130970440,
        2130970441,
        2130970442,
        2130970443,
        2130970444,
        2130970445,
        2130970446 };

    /**
     * Single-entry table.
     */
    public static final int[] attrIdsL = new int[] { 2130968643 };

    public static final int[] attrIdsM = new int[] {
        16843016,
        2130968851,
        2130968852,
        2130968853 };

    public static final int[] attrIdsN = new int[] {
        16843015,
        2130968767,
        2130968778,
        2130968779 };

    public static final int[] attrIdsO = new int[] {
        2130968658,
        2130968660,
        2130968704,
        2130968924,
        2130969135,
        2130969312,
        2130970110,
        2130970297 };

    public static final int[] attrIdsP = new int[] {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130969113,
        2130969118,
        2130969734,
        2130970070 };

    public static final int[] attrIdsQ = new int[] { 16843436, 16843437 };

    /**
     * Every entry except 16843232 also appears in attrIdsS.
     */
    public static final int[] attrIdsR = new int[] {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232 };

    /**
     * Ascending list of 23 IDs that shares five values with attrIdsR. Thirteen smaller IDs come
     * before ten larger ones.
     */
    public static final int[] attrIdsS = new int[] {
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130968605,
        2130968625,
        2130968627,
        2130968645,
        2130969019,
        2130969420,
        2130969421,
        2130969836,
        2130970067,
        2130970359 };

    public static final int[] attrIdsT = new int[] {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130969951,
        2130970148 };

    /**
     * Starts with 16843126, which is also index 1 of attrIdsX.
     */
    public static final int[] attrIdsU = new int[] {
        16843126,
        16843465,
        2130969864 };

    public static final int[] attrIdsV = new int[] { 2130969869, 2130969876 };

    public static final int[] attrIdsW = new int[] {
        16842804,
        16842970,
        16843039,
        16843087,
        16843088,
        16843296,
        16843364,
        2130968648,
        2130968649,
        2130968666,
        2130968674,
        2130968684,
        2130968900,
        2130968991,
        2130969000,
        2130969084,
        2130969121,
        2130969314,
        2130969381,
        2130969392,
        2130969422,
        2130969513,
        2130969960,
        2130969961,
        2130970016,
        2130970017,
        2130970023,
        2130970154,
        2130970166,
        2130970404,
        2130970419 };

    public static final int[] attrIdsX = new int[] {
        16842930,
        16843126,
        16843131,
        16843362,
        2130969936 };

    public static final int[] attrIdsY = new int[] {
        16843044,
        16843045,
        16843074,
        2130970075,
        2130970113,
        2130970172,
        2130970173,
        2130970177,
        2130970308,
        2130970309,
        2130970310,
        2130970365,
        2130970387,
        2130970388 };

    /**
     * Starts with a run of four consecutive IDs, 16842901 to 16842904; its tail matches the tail
     * of attrIdsJ.
     */
    public static final int[] attrIdsZ = new int[] {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130969293,
        2130969303,
        2130970213,
        2130970284 };

    /**
     * Ascending list of 30 IDs. Index 0 equals index 0 of attrIdsP, and it shares several values
     * with attrIdsA, such as 2130969628 and 2130970333.
     */
    public static final int[] attrIdsAlpha = new int[] {
        16842927,
        16843072,
        2130968768,
        2130968909,
        2130968910,
        2130969020,
        2130969021,
        2130969022,
        2130969023,
        2130969024,
        2130969025,
        2130969628,
        2130969630,
        2130969725,
        2130969752,
        2130969822,
        2130969823,
        2130969936,
        2130970155,
        2130970158,
        2130970159,
        2130970333,
        2130970337,
        2130970338,
        2130970339,
        2130970340,
        2130970341,
        2130970342,
        2130970345,
        2130970346 };

    public static final int[] attrIdsBeta = new int[] {
        16842752,
        16842970,
        2130969871,
        2130969874,
        2130970296 };

    /**
     * Index 1, 2130968684, is also an entry of attrIdsW.
     */
    public static final int[] attrIdsGamma = new int[] { 16842964, 2130968684, 2130968685 };

    /**
     * 16842960 also occurs in attrIdsR and attrIdsS, and 16842994 in attrIdsF.
     */
    public static final int[] attrIdsDelta = new int[] { 16842960, 16842994, 16842995 };
}
