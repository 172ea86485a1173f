package pl.evtario.shadowlib;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int shadowLibBlur = 0x7f030268;
        public static final int shadowLibColor = 0x7f030269;
        public static final int shadowLibDx = 0x7f03026a;
        public static final int shadowLibDy = 0x7f03026b;
        public static final int shadowLibSpread = 0x7f03026c;
        public static final int shadowLayoutBlur = 0x7f030263;
        public static final int shadowLayoutColor = 0x7f030264;
        public static final int shadowLayoutDx = 0x7f030265;
        public static final int shadowLayoutDy = 0x7f030266;
        public static final int shadowLayoutSpread = 0x7f030267;
        public static final int isShadowed = 0x7f03015f;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0f0059;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] ShadowLayout = {
                0x7f03015f, 0x7f030263, 0x7f030264, 0x7f030265, 0x7f030266, 0x7f030267
        };
        public static final int ShadowLayout_isShadowed = 0;
        public static final int ShadowLayout_shadowLayoutBlur = 1;
        public static final int ShadowLayout_shadowLayoutColor = 2;
        public static final int ShadowLayout_shadowLayoutDx = 3;
        public static final int ShadowLayout_shadowLayoutDy = 4;
        public static final int ShadowLayout_shadowLayoutSpread = 5;
    }
}
