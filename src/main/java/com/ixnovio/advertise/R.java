package com.ixnovio.advertise;

public final class R {
    public static final class string {
        public static final int k9_appcpa_enable = 0x7f040016;
        public static final int k9_production = 0x7f040015;
        public static final int k9_talkingdata_appcpa_key = 0x7f040017;
    }
}
