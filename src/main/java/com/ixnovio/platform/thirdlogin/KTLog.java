package com.ixnovio.platform.thirdlogin;

import com.ixnovio.channel.helper.KCLog;

/**
 * The third-party login and share log helper: the same levels as KCLog.
 */
public class KTLog extends KCLog {
}
