/*
 * Holds fixed int resource ids, with one nested holder class per kind: colour, drawable, layout,
 * menu and string. Every member is a static final compile-time constant, so Java inlines its value
 * into each caller, and a changed value needs those callers recompiled.
 */
package unnamed;

public final class ResourceIds {
    public static final class ColorIds {
        public static final int colorPrimary = 2131034112;
    }

    public static final class DrawableIds {
        public static final int drawableFirst = 2130837504;
        public static final int drawableSecond = 2130837505;
    }

    public static final class LayoutIds {
        public static final int layoutFirst = 2130903040;
        public static final int layoutSecond = 2130903041;
    }

    public static final class MenuIds {
        public static final int menuMain = 2130968576;
    }

    /**
     * Declares no constants at all.
     */
    public static final class PlaceholderIds {
    }

    /**
     * These fields are listed by name rather than by value, so their order here does not follow
     * their numbers.
     */
    public static final class StringIds {
        public static final int stringFifth = 2131099651;
        public static final int stringFirst = 2131099648;
        public static final int stringFourth = 2131099649;
        public static final int stringSecond = 2131099652;
        public static final int stringThird = 2131099650;
    }

}
