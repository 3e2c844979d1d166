package com.ixnovio.channel;

public final class R {
    public static final class string {
        public static final int k9_common_is_alipay = 0x7f040001;
        public static final int k9_common_is_threenet = 0x7f040000;
        public static final int k9_hide_dashboard = 0x7f040002;
        public static final int k9_hide_recharge = 0x7f040004;
        public static final int k9_hide_snslogin = 0x7f040003;
        public static final int k9_show_snsqq = 0x7f040005;
    }
}
