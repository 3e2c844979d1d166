package com.ixnovio.platform.helper;

import com.ixnovio.channel.helper.KCLog;

/**
 * The platform's log helper: the same levels as KCLog.
 */
public class KLog extends KCLog {
}
