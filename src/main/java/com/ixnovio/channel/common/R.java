package com.ixnovio.channel.common;

public final class R {
    public static final class string {
        public static final int k9_common_is_alipay = 0x7f040001;
        public static final int k9_common_is_threenet = 0x7f040000;
    }
}
