/*
 * Holds integer constants for view ids, attribute ids and styleable attribute arrays, grouped into
 * nested static classes. The StyleableIds arrays list the same values that appear in AttrIds, and
 * each index constant gives one attribute's position inside its array.
 */
package app.resource;

public final class ResourceIds {

    public static final class ViewIds {
        /**
         * Each value here must match the id assigned to the matching view in the layouts that use
         * it.
         */
        public static int animationView = 2131361879;
        public static int contentLayout = 2131362135;
        public static int labelText = 2131362142;
        public static int rootLayout = 2131362333;
    }

    public static final class StyleableIds {
        /**
         * Its two entries equal AttrIds.cardCornerRadius and AttrIds.cardElevation, which is why
         * their index constants are 0 and 1.
         */
        public static int[] CardView = {2130968616, 2130968618};
        /**
         * Index constants are positions in the array above, not attribute ids.
         */
        public static int CardView_cardCornerRadius = 0;
        public static int CardView_cardElevation = 1;

        public static int[] ImageFilterView = {2130968628};
        public static int ImageFilterView_altSrc = 0;

        public static int[] TextInputLayout = {2130969554, 2130969595, 2130969596};
        public static int TextInputLayout_endIconMode = 0;
        public static int TextInputLayout_endIconTint = 1;
        public static int TextInputLayout_hintTextColor = 2;

        /**
         * Every array lists its ids in ascending order, and each index constant follows that
         * order.
         */
        public static int[] AnimatedButtonLayout = {2130968804, 2130969067, 2130969068, 2130969644, 2130969645, 2130969646, 2130969647};
        public static int AnimatedButtonLayout_layoutBackground = 0;
        public static int AnimatedButtonLayout_layoutCornerRadius = 1;
        public static int AnimatedButtonLayout_layoutElevation = 2;
        public static int AnimatedButtonLayout_buttonAnimationDuration = 3;
        public static int AnimatedButtonLayout_buttonIdlePadding = 4;
        public static int AnimatedButtonLayout_buttonLabelFadeDuration = 5;
        public static int AnimatedButtonLayout_buttonPressInscribeDepth = 6;

        /**
         * The last four ids are shared with AnimatedButtonLayout but sit at indexes 1 to 4 here,
         * so each array needs its own index constants.
         */
        public static int[] AnimatedButton = {2130969534, 2130969644, 2130969645, 2130969646, 2130969647};
        public static int AnimatedButton_buttonAnimationDrawable = 0;
        public static int AnimatedButton_buttonAnimationDuration = 1;
        public static int AnimatedButton_buttonIdlePadding = 2;
        public static int AnimatedButton_buttonLabelFadeDuration = 3;
        public static int AnimatedButton_buttonPressInscribeDepth = 4;
    }

    public static final class AttrIds {
        /**
         * Each attribute id here appears in one or more StyleableIds arrays above.
         */
        public static int cardCornerRadius         = 2130968616;
        public static int cardElevation            = 2130968618;
        public static int altSrc                   = 2130968628;
        public static int layoutBackground         = 2130968804;
        public static int layoutCornerRadius       = 2130969067;
        public static int layoutElevation          = 2130969068;
        public static int buttonAnimationDrawable  = 2130969534;
        public static int endIconMode              = 2130969554;
        public static int endIconTint              = 2130969595;
        public static int hintTextColor            = 2130969596;
        public static int buttonAnimationDuration  = 2130969644;
        public static int buttonIdlePadding        = 2130969645;
        public static int buttonLabelFadeDuration  = 2130969646;
        public static int buttonPressInscribeDepth = 2130969647;
    }
}
